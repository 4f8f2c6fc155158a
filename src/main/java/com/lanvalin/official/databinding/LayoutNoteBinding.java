/*
 * Binds a note layout: a LinearLayout root holding one EditText for the note and four Buttons
 * numbered one to four as presets. inflate builds the tree and optionally attaches it. bind then
 * fetches the five children by id, giving all-or-nothing construction, so code that wires the
 * buttons to the text field can rely on every reference being present.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutNoteBinding implements ViewBinding {
  /**
   * The root that bind received and cast to LinearLayout; getRoot exposes it for adding to a
   * container or a dialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final Button notePreset1Button;

  @NonNull
  public final Button notePreset2Button;

  @NonNull
  public final Button notePreset3Button;

  @NonNull
  public final Button notePreset4Button;

  /**
   * Private, and reached only after bind has confirmed all five children, so no field can be null.
   */
  private LayoutNoteBinding(@NonNull LinearLayout rootView, @NonNull EditText noteEditText,
                            @NonNull Button notePreset1Button, @NonNull Button notePreset2Button,
                            @NonNull Button notePreset3Button, @NonNull Button notePreset4Button) {
    this.rootView = rootView;
    this.noteEditText = noteEditText;
    this.notePreset1Button = notePreset1Button;
    this.notePreset2Button = notePreset2Button;
    this.notePreset3Button = notePreset3Button;
    this.notePreset4Button = notePreset4Button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the root's layout parameters but does not receive the view until the
    // explicit addView, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.layout_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteBinding bind(@NonNull View rootView) {
    int id;
    // The EditText is checked first and then the buttons in numeric order; a lookup that finds a
    // view of a different class fails the generic assignment with ClassCastException rather than
    // taking the break path.
    missingId: {
      id = R.id.noteEditText;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.notePreset1Button;
      Button notePreset1Button = ViewBindings.findChildViewById(rootView, id);
      if (notePreset1Button == null) {
        break missingId;
      }

      id = R.id.notePreset2Button;
      Button notePreset2Button = ViewBindings.findChildViewById(rootView, id);
      if (notePreset2Button == null) {
        break missingId;
      }

      id = R.id.notePreset3Button;
      Button notePreset3Button = ViewBindings.findChildViewById(rootView, id);
      if (notePreset3Button == null) {
        break missingId;
      }

      id = R.id.notePreset4Button;
      Button notePreset4Button = ViewBindings.findChildViewById(rootView, id);
      if (notePreset4Button == null) {
        break missingId;
      }

      return new LayoutNoteBinding((LinearLayout) rootView, noteEditText, notePreset1Button,
          notePreset2Button, notePreset3Button, notePreset4Button);
    }
    // id holds the first id whose lookup returned null, for example R.id.notePreset3Button when
    // buttons one and two were found, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
