/*
 * Moves a selected tackle id and a latest firmware version string into and out of a Bundle for
 * VersionUpFragment. Builder puts both strings under their own keys and sets that Bundle as a new
 * or given fragment's arguments. bind reads the keys back through the fragment's setters, and pack
 * copies the fragment's two values into a Bundle. Both keys are required by bind, and both values
 * must be non-null for pack.
 */
package com.lanvalin.official.fragment;

import android.os.Bundle;

public final class VersionUpFragmentAutoBundle {
  public static Builder builder(String selectedTackleId,
      String latestFirmwareVersion) {
    return new Builder(selectedTackleId, latestFirmwareVersion);
  }

  public static void bind(VersionUpFragment target) {
    // Without arguments there is nothing to read, so the fragment's fields are not touched.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * The checks run in order, so a Bundle holding only selectedTackleId sets that id before failing
   * on latestFirmwareVersion.
   */
  public static void bind(VersionUpFragment target, Bundle source) {
    if (!source.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(source.getString("selectedTackleId"));
    if (!source.containsKey("latestFirmwareVersion")) {
      throw new IllegalStateException("latestFirmwareVersion is required, but not found in the bundle.");
    }
    target.setLatestFirmwareVersion(source.getString("latestFirmwareVersion"));
  }

  public static void pack(VersionUpFragment source, Bundle args) {
    // Checks and puts alternate, so a null firmware version throws after selectedTackleId has
    // already been put into args.
    if (source.getSelectedTackleId() == null) {
      throw new IllegalStateException("selectedTackleId must not be null.");
    }
    args.putString("selectedTackleId", source.getSelectedTackleId());
    if (source.getLatestFirmwareVersion() == null) {
      throw new IllegalStateException("latestFirmwareVersion must not be null.");
    }
    args.putString("latestFirmwareVersion", source.getLatestFirmwareVersion());
  }

  public static final class Builder {
    private final Bundle args;

    public Builder(String selectedTackleId, String latestFirmwareVersion) {
      // Both strings are stored as given, null included. bind accepts a key mapped to null,
      // because containsKey is still true for it.
      args = new Bundle();
      args.putString("selectedTackleId", selectedTackleId);
      args.putString("latestFirmwareVersion", latestFirmwareVersion);
    }

    public VersionUpFragment build() {
      VersionUpFragment fragment = new VersionUpFragment();
      // The fragment is given this Builder's Bundle object itself, the same object bundle returns.
      fragment.setArguments(args);
      return fragment;
    }

    public VersionUpFragment build(VersionUpFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }

    public Bundle bundle() {
      return this.args;
    }
  }
}
