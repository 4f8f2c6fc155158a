/*
 * Inflates activity_history and binds six required child views by id, including the annotation
 * text that the favorite screen's binding lacks, into final fields under a ConstraintLayout root.
 * Both inflate forms inflate without attaching and finish in bind, and the three-argument form
 * adds the root to the parent when asked. bind checks the views in field order and throws
 * NullPointerException naming the first id it cannot find, so a mismatched layout fails as soon as
 * it is bound.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_history.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView annotationText;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button deleteCompleteButton;

  @NonNull
  public final LinearLayout deleteCompleteButtonLayout;

  @NonNull
  public final TextView historyCountText;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView annotationText, @NonNull Button deleteButton, @NonNull Button deleteCompleteButton, @NonNull LinearLayout deleteCompleteButtonLayout, @NonNull TextView historyCountText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.annotationText = annotationText;
    this.deleteButton = deleteButton;
    this.deleteCompleteButton = deleteCompleteButton;
    this.deleteCompleteButtonLayout = deleteCompleteButtonLayout;
    this.historyCountText = historyCountText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is responsible for adding getRoot to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added afterwards only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the message after the labeled block names the view
    // that was not found.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.annotationText;
      TextView annotationText = ViewBindings.findChildViewById(rootView, id);
      if (annotationText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteCompleteButton;
      Button deleteCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCompleteButton == null) {
        break missingId;
      }

      id = R.id.deleteCompleteButtonLayout;
      LinearLayout deleteCompleteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteCompleteButtonLayout == null) {
        break missingId;
      }

      id = R.id.historyCountText;
      TextView historyCountText = ViewBindings.findChildViewById(rootView, id);
      if (historyCountText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, annotationText, deleteButton, deleteCompleteButton, deleteCompleteButtonLayout, historyCountText, recyclerView);
    }
    // Converts the failing id to its package:type/name string, such as
    // com.lanvalin.official:id/annotationText, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
