/*
 * Holds typed references to the views of the activity_digital_membership_card layout, each
 * resolved once when bind runs. inflate creates the tree and delegates to bind. bind looks up
 * fifteen children in a fixed order. Two of them, headerLayout and layout_logo_and_my_name, are
 * wrapped in nested bindings, built as soon as their root views are found. The first absent child
 * stops the process with an exception naming its resource id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class ActivityDigitalMembershipCardBinding implements ViewBinding {
  /**
   * Top view; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camelCase forms of the layout ids, for example R.id.event_list_title becomes
   * eventListTitle and R.id.nested_scrollView becomes nestedScrollView.
   */
  @NonNull
  public final TextView eventListTitle;

  @NonNull
  public final RecyclerView eventRecyclerView;

  /**
   * Nested binding for the view under R.id.headerLayout, built by
   * CellNewxHeaderHumburgerMenuBinding.bind during this binding's bind.
   */
  @NonNull
  public final CellNewxHeaderHumburgerMenuBinding headerLayout;

  /**
   * Typed as a ConstraintLayout, not a Button, so only layout and View methods are available
   * through this field.
   */
  @NonNull
  public final ConstraintLayout howToButton;

  @NonNull
  public final TextView howToUseMembership;

  /**
   * Nested binding built from the view under R.id.layout_logo_and_my_name.
   */
  @NonNull
  public final LayoutLogoAndMyNameBinding layoutLogoAndMyName;

  /**
   * Despite the layout-style name, this is an ImageView.
   */
  @NonNull
  public final ImageView layoutQrCode;

  @NonNull
  public final ConstraintLayout memberCard;

  @NonNull
  public final TextView memberCardText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final ConstraintLayout scrollContent;

  /**
   * Held as its own field so callers can reach the refresh container directly instead of searching
   * the tree.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Button topButton;

  @NonNull
  public final TextView zoomUpLabel;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument it passes is
   * non-null.
   */
  private ActivityDigitalMembershipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventListTitle, @NonNull RecyclerView eventRecyclerView,
      @NonNull CellNewxHeaderHumburgerMenuBinding headerLayout,
      @NonNull ConstraintLayout howToButton, @NonNull TextView howToUseMembership,
      @NonNull LayoutLogoAndMyNameBinding layoutLogoAndMyName, @NonNull ImageView layoutQrCode,
      @NonNull ConstraintLayout memberCard, @NonNull TextView memberCardText,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView questionIcon,
      @NonNull ConstraintLayout scrollContent,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Button topButton,
      @NonNull TextView zoomUpLabel) {
    this.rootView = rootView;
    this.eventListTitle = eventListTitle;
    this.eventRecyclerView = eventRecyclerView;
    this.headerLayout = headerLayout;
    this.howToButton = howToButton;
    this.howToUseMembership = howToUseMembership;
    this.layoutLogoAndMyName = layoutLogoAndMyName;
    this.layoutQrCode = layoutQrCode;
    this.memberCard = memberCard;
    this.memberCardText = memberCardText;
    this.nestedScrollView = nestedScrollView;
    this.questionIcon = questionIcon;
    this.scrollContent = scrollContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topButton = topButton;
    this.zoomUpLabel = zoomUpLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalMembershipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalMembershipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below attaches only when asked and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.activity_digital_membership_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalMembershipCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path reports the exact missing view.
    int id;
    // Fifteen lookups run in this order, and any null result breaks to the error path.
    missingId: {
      id = R.id.event_list_title;
      TextView eventListTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventListTitle == null) {
        break missingId;
      }

      id = R.id.event_recyclerView;
      RecyclerView eventRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventRecyclerView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // Found as a plain View, so its absence is reported under this binding's own id before the
      // nested binding is attempted.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // An exception from the nested bind leaves this method directly, and the later lookups are
      // skipped.
      CellNewxHeaderHumburgerMenuBinding binding_headerLayout = CellNewxHeaderHumburgerMenuBinding.bind(headerLayout);

      id = R.id.how_to_button;
      ConstraintLayout howToButton = ViewBindings.findChildViewById(rootView, id);
      if (howToButton == null) {
        break missingId;
      }

      id = R.id.how_to_use_membership;
      TextView howToUseMembership = ViewBindings.findChildViewById(rootView, id);
      if (howToUseMembership == null) {
        break missingId;
      }

      id = R.id.layout_logo_and_my_name;
      // Same two-step pattern as headerLayout: find the included root, then bind it.
      View layoutLogoAndMyName = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoAndMyName == null) {
        break missingId;
      }
      LayoutLogoAndMyNameBinding binding_layoutLogoAndMyName = LayoutLogoAndMyNameBinding.bind(layoutLogoAndMyName);

      id = R.id.layout_qr_code;
      ImageView layoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCode == null) {
        break missingId;
      }

      id = R.id.member_card;
      ConstraintLayout memberCard = ViewBindings.findChildViewById(rootView, id);
      if (memberCard == null) {
        break missingId;
      }

      id = R.id.member_card_text;
      TextView memberCardText = ViewBindings.findChildViewById(rootView, id);
      if (memberCardText == null) {
        break missingId;
      }

      id = R.id.nested_scrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.question_icon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.zoom_up_label;
      TextView zoomUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (zoomUpLabel == null) {
        break missingId;
      }

      // Runs only when every child and both nested bindings exist; the root cast assumes a
      // ConstraintLayout.
      return new ActivityDigitalMembershipCardBinding((ConstraintLayout) rootView, eventListTitle,
          eventRecyclerView, binding_headerLayout, howToButton, howToUseMembership,
          binding_layoutLogoAndMyName, layoutQrCode, memberCard, memberCardText, nestedScrollView,
          questionIcon, scrollContent, swipeRefreshLayout, topButton, zoomUpLabel);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
