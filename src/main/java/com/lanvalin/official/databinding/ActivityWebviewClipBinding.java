/*
 * Binds the activity_webview_clip layout: six buttons, a title text view and a WebView under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which finds each child by id,
 * returns a binding once all eight are found, and throws naming the first missing one otherwise.
 * The binding only hands out the views; it does not configure the WebView or attach listeners to
 * the buttons.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_webview_clip.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityWebviewClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button browserButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button favoriteButton;

  @NonNull
  public final Button forwardButton;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * The WebView is required like the rest; if the layout lacks it, bind fails rather than leaving
   * this field null.
   */
  @NonNull
  public final WebView webView;

  /**
   * Argument order matches bind's lookup order, which is alphabetical by id.
   */
  private ActivityWebviewClipBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton, @NonNull Button browserButton, @NonNull Button closeButton, @NonNull Button favoriteButton, @NonNull Button forwardButton, @NonNull Button reloadButton, @NonNull TextView titleTextView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.browserButton = browserButton;
    this.closeButton = closeButton;
    this.favoriteButton = favoriteButton;
    this.forwardButton = forwardButton;
    this.reloadButton = reloadButton;
    this.titleTextView = titleTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewClipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): returns an unattached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root and not the parent; the parent
    // is added to only when attachToParent is set, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_webview_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewClipBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // backButton is tried first; when it is missing the exception names it even if webView is
      // missing too.
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.browserButton;
      Button browserButton = ViewBindings.findChildViewById(rootView, id);
      if (browserButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      Button favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      Button forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.webView;
      // The declared type supplies the generic type of findChildViewById; a view with this id of
      // another class fails with ClassCastException instead of the missing-view message.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ActivityWebviewClipBinding((ConstraintLayout) rootView, backButton, browserButton, closeButton, favoriteButton, forwardButton, reloadButton, titleTextView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
