/*
 * Binds the layout_the_day_footer layout, whose root must be a LinearLayout, to one TextView and
 * two Buttons found by id. inflate creates the view tree and passes it to bind, which looks up
 * each id in turn among the root's descendants and either builds the binding or throws, naming the
 * first id it could not find. Once built, the fields never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the layout_the_day_footer.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class LayoutTheDayFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three view fields are non-null once constructed, because bind throws before reaching the
   * constructor if any lookup returns null.
   */
  @NonNull
  public final TextView linkTextFaq;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final Button saveNoteButton;

  private LayoutTheDayFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView linkTextFaq, @NonNull Button returnButton, @NonNull Button saveNoteButton) {
    this.rootView = rootView;
    this.linkTextFaq = linkTextFaq;
    this.returnButton = returnButton;
    this.saveNoteButton = saveNoteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTheDayFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTheDayFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_the_day_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTheDayFooterBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break it still identifies the view that
    // was missing.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // The lookup order decides which id is reported when several are missing; with both buttons
      // absent, returnButton is named because it is searched first.
      id = R.id.linkTextFaq;
      TextView linkTextFaq = ViewBindings.findChildViewById(rootView, id);
      if (linkTextFaq == null) {
        break missingId;
      }

      id = R.id.returnButton;
      Button returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.saveNoteButton;
      Button saveNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (saveNoteButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when all
      // three views were found.
      return new LayoutTheDayFooterBinding((LinearLayout) rootView, linkTextFaq, returnButton, saveNoteButton);
    }
    // Reached only through a break, since the block otherwise returns; getResourceName turns the
    // numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
