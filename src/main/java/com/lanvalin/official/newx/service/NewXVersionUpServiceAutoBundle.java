/*
 * Carries the four arguments a NewXVersionUpService needs through an Intent's extras: tackle ID,
 * tackle name, encrypted firmware File and NewXMyTackleEntity. A caller fills a Builder and starts
 * the service with the Intent from build. The service calls bind to copy the values onto its
 * setters, and pack writes them back from its getters into a Bundle. The key strings must match
 * across Builder, bind and pack, or bind throws for a missing key.
 */
package com.lanvalin.official.newx.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity;

import java.io.File;

public final class NewXVersionUpServiceAutoBundle {
  public static Builder builder(String tackleId, String tackleName, File encryptedFirmwareFile,
      NewXMyTackleEntity myTackle) {
    return new Builder(tackleId, tackleName, encryptedFirmwareFile, myTackle);
  }

  public static void bind(NewXVersionUpService target, Intent intent) {
    // An Intent with no extras is ignored, so the target keeps its earlier values instead of
    // failing.
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  /**
   * Each check tests only whether the key is present, so a key stored with a null value passes and
   * its setter receives null. A missing later key throws after the earlier setters have run, which
   * leaves the target partly bound.
   */
  public static void bind(NewXVersionUpService target, Bundle parameters) {
    if (!parameters.containsKey("tackleId")) {
      throw new IllegalStateException("tackleId is required, but not found in the bundle.");
    }
    target.setTackleId(parameters.getString("tackleId"));
    if (!parameters.containsKey("tackleName")) {
      throw new IllegalStateException("tackleName is required, but not found in the bundle.");
    }
    target.setTackleName(parameters.getString("tackleName"));
    if (!parameters.containsKey("encryptedFirmwareFile")) {
      throw new IllegalStateException("encryptedFirmwareFile is required, but not found in the bundle.");
    }
    target.setEncryptedFirmwareFile((File) parameters.getSerializable("encryptedFirmwareFile"));
    if (!parameters.containsKey("myTackle")) {
      throw new IllegalStateException("myTackle is required, but not found in the bundle.");
    }
    target.setMyTackle((NewXMyTackleEntity) parameters.getSerializable("myTackle"));
  }

  /**
   * Each field is checked for null just before it is written, so after an exception the Bundle
   * still holds the keys written before it.
   */
  public static void pack(NewXVersionUpService target, Bundle parameters) {
    if (target.getTackleId() == null) {
      throw new IllegalStateException("tackleId must not be null.");
    }
    parameters.putString("tackleId", target.getTackleId());
    if (target.getTackleName() == null) {
      throw new IllegalStateException("tackleName must not be null.");
    }
    parameters.putString("tackleName", target.getTackleName());
    if (target.getEncryptedFirmwareFile() == null) {
      throw new IllegalStateException("encryptedFirmwareFile must not be null.");
    }
    parameters.putSerializable("encryptedFirmwareFile", target.getEncryptedFirmwareFile());
    if (target.getMyTackle() == null) {
      throw new IllegalStateException("myTackle must not be null.");
    }
    parameters.putSerializable("myTackle", target.getMyTackle());
  }

  public static final class Builder {
    /**
     * bundle() returns this same object, so changes made through it show up in later build calls.
     */
    private final Bundle mArguments = new Bundle();

    /**
     * Arguments are stored without null checks; bind then accepts those nulls because their keys
     * exist.
     */
    public Builder(String tackleId, String tackleName, File encryptedFirmwareFile,
        NewXMyTackleEntity myTackle) {
      mArguments.putString("tackleId", tackleId);
      mArguments.putString("tackleName", tackleName);
      mArguments.putSerializable("encryptedFirmwareFile", encryptedFirmwareFile);
      mArguments.putSerializable("myTackle", myTackle);
    }

    public Intent build(Context context) {
      final Intent intent = new Intent(context, NewXVersionUpService.class);
      intent.putExtras(mArguments);
      return intent;
    }

    /**
     * The caller's Intent keeps whatever target it already has, and any extras under the same keys
     * are overwritten.
     */
    public Intent build(Intent intent) {
      intent.putExtras(mArguments);
      return intent;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
