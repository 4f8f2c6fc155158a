/*
 * Moves a NewXMyTackleEntity between a MyDataTackleFragment and its arguments Bundle as a
 * Serializable under the key "selectedMyTackle". Builder puts the entity into a Bundle attached to
 * the fragment, bind reads it back through setSelectedMyTackle, and pack writes the fragment's
 * current entity into a given Bundle. A missing entity during bind, or a null one during pack,
 * throws IllegalStateException.
 */
package com.lanvalin.official.newx.fragment.mydata;

import android.os.Bundle;

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity;

public final class MyDataTackleFragmentAutoBundle {
  public static Builder builder(NewXMyTackleEntity selectedMyTackle) {
    return new Builder(selectedMyTackle);
  }

  public static void bind(MyDataTackleFragment target) {
    Bundle args = target.getArguments();
    if (null != args) {
      bind(target, args);
    }
  }

  public static void bind(MyDataTackleFragment target, Bundle args) {
    if (args.containsKey("selectedMyTackle")) {
      // The stored value is cast back to NewXMyTackleEntity, so a value of any other type under
      // this key fails here with ClassCastException.
      target.setSelectedMyTackle((com.lanvalin.official.newx.model.entity.NewXMyTackleEntity) args.getSerializable("selectedMyTackle"));
    } else {
      throw new IllegalStateException("selectedMyTackle is required, but not found in the bundle.");
    }
  }

  public static void pack(MyDataTackleFragment target, Bundle args) {
    if (null != target.getSelectedMyTackle()) {
      args.putSerializable("selectedMyTackle", target.getSelectedMyTackle());
    } else {
      throw new IllegalStateException("selectedMyTackle must not be null.");
    }
  }

  public static final class Builder {
    private final Bundle args = new Bundle();

    public Builder(NewXMyTackleEntity selectedMyTackle) {
      args.putSerializable("selectedMyTackle", selectedMyTackle);
    }

    public MyDataTackleFragment build() {
      MyDataTackleFragment fragment = new MyDataTackleFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public MyDataTackleFragment build(MyDataTackleFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }
    /**
     * Returns the Builder's own Bundle, so every fragment built from this Builder shares it, and
     * later puts into it show up in all of them.
     */
    public Bundle bundle() {
      return args;
    }
  }
}
