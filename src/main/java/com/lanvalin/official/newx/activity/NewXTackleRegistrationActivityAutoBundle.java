/*
 * Carries one required boolean, presentMyTackleUnregisteredFlag, between
 * NewXTackleRegistrationActivity and a Bundle: Builder places it in Intent extras, bind reads it
 * back into the activity, and pack writes it out.
 */
package com.lanvalin.official.newx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class NewXTackleRegistrationActivityAutoBundle {

  public static Builder builder(boolean presentMyTackleUnregisteredFlag) {
    return new Builder(presentMyTackleUnregisteredFlag);
  }

  public static void bind(NewXTackleRegistrationActivity target, Intent intent) {
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  /**
   * containsKey is checked first because getBoolean would otherwise return false for a missing
   * key, hiding the absence.
   */
  public static void bind(NewXTackleRegistrationActivity target, Bundle bundle) {
    if (!bundle.containsKey("presentMyTackleUnregisteredFlag")) {
      throw new IllegalStateException("presentMyTackleUnregisteredFlag is required, but not found "
          + "in the bundle.");
    }
    target.setPresentMyTackleUnregisteredFlag(bundle.getBoolean("presentMyTackleUnregisteredFlag"
        ));
  }

  /**
   * Writes the flag unconditionally; there is no validation step as in the string-based pack
   * methods.
   */
  public static void pack(NewXTackleRegistrationActivity target, Bundle bundle) {
      bundle.putBoolean("presentMyTackleUnregisteredFlag", target.getPresentMyTackleUnregisteredFlag());
  }

  public static final class Builder {
    private final Bundle mBundle = new Bundle();

    public Builder(boolean presentMyTackleUnregisteredFlag) {
      mBundle.putBoolean("presentMyTackleUnregisteredFlag", presentMyTackleUnregisteredFlag);
    }

    public Intent build(Context context) {
      Intent intent = new Intent(context, NewXTackleRegistrationActivity.class);
      intent.putExtras(mBundle);
      return intent;
    }

    /**
     * Merges the flag into an existing intent's extras, for callers that already built the intent
     * themselves.
     */
    public Intent build(Intent intent) {
      intent.putExtras(mBundle);
      return intent;
    }

    public Bundle bundle() {
      return mBundle;
    }
  }
}
