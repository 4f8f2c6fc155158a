/*
 * Carries two required strings, selectedTackleId and latestFirmwareVersion, between
 * MReelVersionUpFragment and a Bundle: Builder stores both as fragment arguments, bind validates
 * and copies them onto the fragment in that order, and pack writes them back, rejecting null.
 */
package com.lanvalin.official.mreel.fragment.mytackle;

import android.os.Bundle;

public final class MReelVersionUpFragmentAutoBundle {

  public static Builder builder(String selectedTackleId, String latestFirmwareVersion) {
    return new Builder(selectedTackleId, latestFirmwareVersion);
  }

  public static void bind(MReelVersionUpFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Each key is checked just before its setter runs, so when only latestFirmwareVersion is missing
   * the fragment already holds the new selectedTackleId as the exception is thrown.
   */
  public static void bind(MReelVersionUpFragment target, Bundle bundle) {
    if (!bundle.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(bundle.getString("selectedTackleId"));
    if (!bundle.containsKey("latestFirmwareVersion")) {
      throw new IllegalStateException("latestFirmwareVersion is required, but not found in the "
          + "bundle.");
    }
    target.setLatestFirmwareVersion(bundle.getString("latestFirmwareVersion"));
  }

  /**
   * Same interleaving as bind: a null latestFirmwareVersion throws after selectedTackleId has
   * already been put into the bundle.
   */
  public static void pack(MReelVersionUpFragment target, Bundle bundle) {
    if (target.getSelectedTackleId() == null) {
      throw new IllegalStateException("selectedTackleId must not be null.");
    }
    bundle.putString("selectedTackleId", target.getSelectedTackleId());
    if (target.getLatestFirmwareVersion() == null) {
      throw new IllegalStateException("latestFirmwareVersion must not be null.");
    }
    bundle.putString("latestFirmwareVersion", target.getLatestFirmwareVersion());
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    /**
     * No null check here, unlike pack, so null values are stored, and bind accepts them because it
     * only tests containsKey.
     */
    public Builder(String selectedTackleId, String latestFirmwareVersion) {
      mArguments.putString("selectedTackleId", selectedTackleId);
      mArguments.putString("latestFirmwareVersion", latestFirmwareVersion);
    }

    public MReelVersionUpFragment build() {
      MReelVersionUpFragment fragment = new MReelVersionUpFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelVersionUpFragment build(MReelVersionUpFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
