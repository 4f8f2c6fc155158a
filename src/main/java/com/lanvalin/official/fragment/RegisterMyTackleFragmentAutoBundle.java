/*
 * Passes five values to RegisterMyTackleFragment through a Bundle: a main unit information
 * request, a device name, a device address, an image resource id and a reel type. Builder stores
 * them under keys matching their names, with the request and the reel type as Serializable values.
 * bind reads them back through the fragment's setters in that order, and pack writes the
 * fragment's current values into a Bundle in the same order.
 */
package com.lanvalin.official.fragment;

import android.os.Bundle;

import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType;
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest;

public final class RegisterMyTackleFragmentAutoBundle {
  public static Builder builder(
      NewXReelRequest.MainUnitInformationTransMissionRequest mainUnitInformation, String deviceName,
      String deviceAddress, int deviceImageResId, NewXMyTackleReelType reelType) {
    return new Builder(mainUnitInformation, deviceName, deviceAddress, deviceImageResId, reelType);
  }

  public static void bind(RegisterMyTackleFragment target) {
    // bind is a no-op for a fragment without arguments, so its five fields stay as they were.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Keys are checked one at a time, so setters that ran before a missing key keep their new
   * values. For example, a Bundle lacking deviceAddress has already set mainUnitInformation and
   * deviceName when the exception is thrown.
   */
  public static void bind(RegisterMyTackleFragment target, Bundle source) {
    if (!source.containsKey("mainUnitInformation")) {
      throw new IllegalStateException("mainUnitInformation is required, but not found in the bundle.");
    }
    // getSerializable returns Object, so the cast restores the request type and throws
    // ClassCastException if another type was stored under this key.
    target.setMainUnitInformation((NewXReelRequest.MainUnitInformationTransMissionRequest) source.getSerializable("mainUnitInformation"));
    if (!source.containsKey("deviceName")) {
      throw new IllegalStateException("deviceName is required, but not found in the bundle.");
    }
    target.setDeviceName(source.getString("deviceName"));
    if (!source.containsKey("deviceAddress")) {
      throw new IllegalStateException("deviceAddress is required, but not found in the bundle.");
    }
    target.setDeviceAddress(source.getString("deviceAddress"));
    // The presence check is what makes this value required. getInt would otherwise return 0 for an
    // absent key.
    if (!source.containsKey("deviceImageResId")) {
      throw new IllegalStateException("deviceImageResId is required, but not found in the bundle.");
    }
    target.setDeviceImageResId(source.getInt("deviceImageResId"));
    if (!source.containsKey("reelType")) {
      throw new IllegalStateException("reelType is required, but not found in the bundle.");
    }
    target.setReelType((NewXMyTackleReelType) source.getSerializable("reelType"));
  }

  /**
   * Each null check runs just before its own put, so a failure leaves the earlier keys already
   * written. A null deviceName, for example, throws after mainUnitInformation is in args.
   */
  public static void pack(RegisterMyTackleFragment source, Bundle args) {
    if (source.getMainUnitInformation() == null) {
      throw new IllegalStateException("mainUnitInformation must not be null.");
    }
    args.putSerializable("mainUnitInformation", source.getMainUnitInformation());
    if (source.getDeviceName() == null) {
      throw new IllegalStateException("deviceName must not be null.");
    }
    args.putString("deviceName", source.getDeviceName());
    if (source.getDeviceAddress() == null) {
      throw new IllegalStateException("deviceAddress must not be null.");
    }
    args.putString("deviceAddress", source.getDeviceAddress());
    // A primitive int cannot be null, so this is the one value written without a check.
    args.putInt("deviceImageResId", source.getDeviceImageResId());
    if (source.getReelType() == null) {
      throw new IllegalStateException("reelType must not be null.");
    }
    args.putSerializable("reelType", source.getReelType());
  }

  public static final class Builder {
    private final Bundle args;

    public Builder(NewXReelRequest.MainUnitInformationTransMissionRequest mainUnitInformation,
        String deviceName, String deviceAddress, int deviceImageResId,
        NewXMyTackleReelType reelType) {
      // Values are stored as given, without the null checks pack applies. A null here is still
      // found by containsKey in bind and is passed on as null.
      args = new Bundle();
      args.putSerializable("mainUnitInformation", mainUnitInformation);
      args.putString("deviceName", deviceName);
      args.putString("deviceAddress", deviceAddress);
      args.putInt("deviceImageResId", deviceImageResId);
      args.putSerializable("reelType", reelType);
    }

    public RegisterMyTackleFragment build() {
      RegisterMyTackleFragment fragment = new RegisterMyTackleFragment();
      // The fragment receives the Builder's Bundle object, the same object bundle returns.
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * Sets this Builder's arguments on a fragment the caller created, replacing any arguments it
     * already had.
     */
    public RegisterMyTackleFragment build(RegisterMyTackleFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }

    public Bundle bundle() {
      return this.args;
    }
  }
}
