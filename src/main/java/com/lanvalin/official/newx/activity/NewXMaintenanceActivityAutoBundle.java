/*
 * Carries message, period and showBackButton between NewXMaintenanceActivity and a Bundle: Builder
 * puts them into a Bundle and adds it to an Intent as extras, bind reads them back from the
 * intent's extras through the activity's setters, and pack writes the current values out. All
 * three keys must be present when binding.
 */
package com.lanvalin.official.newx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class NewXMaintenanceActivityAutoBundle {

  public static Builder builder(String message, String period, boolean showBackButton) {
    return new Builder(message, period, showBackButton);
  }

  /**
   * When the intent carries no extras, bind returns without error and the activity's fields are
   * left as they were.
   */
  public static void bind(NewXMaintenanceActivity target, Intent intent) {
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  /**
   * Keys are checked one at a time before each setter, so a bundle missing period still sets
   * message first.
   */
  public static void bind(NewXMaintenanceActivity target, Bundle bundle) {
    if (!bundle.containsKey("message")) {
      throw new IllegalStateException("message is required, but not found in the bundle.");
    }
    target.setMessage(bundle.getString("message"));
    if (!bundle.containsKey("period")) {
      throw new IllegalStateException("period is required, but not found in the bundle.");
    }
    target.setPeriod(bundle.getString("period"));
    if (!bundle.containsKey("showBackButton")) {
      throw new IllegalStateException("showBackButton is required, but not found in the bundle.");
    }
    target.setShowBackButton(bundle.getBoolean("showBackButton"));
  }

  public static void pack(NewXMaintenanceActivity target, Bundle bundle) {
    if (target.getMessage() == null) {
      throw new IllegalStateException("message must not be null.");
    }
    bundle.putString("message", target.getMessage());
    if (target.getPeriod() == null) {
      throw new IllegalStateException("period must not be null.");
    }
    bundle.putString("period", target.getPeriod());
    // No null check for the boolean, unlike the two strings.
    bundle.putBoolean("showBackButton", target.getShowBackButton());
  }

  public static final class Builder {
    private final Bundle mBundle = new Bundle();

    public Builder(String message, String period, boolean showBackButton) {
      mBundle.putString("message", message);
      mBundle.putString("period", period);
      mBundle.putBoolean("showBackButton", showBackButton);
    }

    public Intent build(Context context) {
      Intent intent = new Intent(context, NewXMaintenanceActivity.class);
      intent.putExtras(mBundle);
      return intent;
    }

    public Intent build(Intent intent) {
      intent.putExtras(mBundle);
      return intent;
    }

    public Bundle bundle() {
      return mBundle;
    }
  }
}
