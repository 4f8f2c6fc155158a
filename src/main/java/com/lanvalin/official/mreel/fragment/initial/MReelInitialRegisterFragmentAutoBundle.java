/*
 * Moves five values for a MReelInitialRegisterFragment through an argument Bundle: the main-unit
 * information request, device name, device address, device image resource id and reel type. The
 * Builder fills a Bundle at construction and attaches it to a fragment, bind copies each value
 * back through the fragment's setters, and pack writes the fragment's getters into a caller's
 * Bundle. The two object types travel as Serializable entries, the two strings as String entries
 * and the resource id as an int entry.
 */
package com.lanvalin.official.mreel.fragment.initial;

import android.os.Bundle;

import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest;
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType;

public final class MReelInitialRegisterFragmentAutoBundle {
  public static Builder builder(MReelReelRequest.MainUnitInformationTransMissionRequest mainUnitInformation,
      String deviceName, String deviceAddress, int deviceImageResId, NewXMyTackleReelType reelType) {
    return new Builder(mainUnitInformation, deviceName, deviceAddress, deviceImageResId, reelType);
  }

  /**
   * With no arguments Bundle this is a no-op, and every field keeps whatever value the fragment
   * already had.
   */
  public static void bind(MReelInitialRegisterFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      bind(target, args);
    }
  }

  /**
   * Keys are checked and set one at a time in a fixed order, so a missing later key throws after
   * earlier setters have already run. For example, with no deviceAddress, the main-unit
   * information and device name are already set when the exception is raised.
   */
  public static void bind(MReelInitialRegisterFragment target, Bundle args) {
    if (!args.containsKey("mainUnitInformation")) {
      throw new IllegalStateException("mainUnitInformation is required, but not found in the bundle.");
    }
    // The cast assumes the stored Serializable has this type; a value of another type under this
    // key fails with ClassCastException.
    target.setMainUnitInformation((MReelReelRequest.MainUnitInformationTransMissionRequest) args.getSerializable("mainUnitInformation"));
    if (!args.containsKey("deviceName")) {
      throw new IllegalStateException("deviceName is required, but not found in the bundle.");
    }
    target.setDeviceName(args.getString("deviceName"));
    if (!args.containsKey("deviceAddress")) {
      throw new IllegalStateException("deviceAddress is required, but not found in the bundle.");
    }
    target.setDeviceAddress(args.getString("deviceAddress"));
    // This check matters because getInt returns 0 for a missing key instead of failing, so an
    // absent id would otherwise pass unnoticed.
    if (!args.containsKey("deviceImageResId")) {
      throw new IllegalStateException("deviceImageResId is required, but not found in the bundle.");
    }
    target.setDeviceImageResId(args.getInt("deviceImageResId"));
    if (!args.containsKey("reelType")) {
      throw new IllegalStateException("reelType is required, but not found in the bundle.");
    }
    target.setReelType((NewXMyTackleReelType) args.getSerializable("reelType"));
  }

  public static void pack(MReelInitialRegisterFragment source, Bundle args) {
    // Each object value is checked just before it is written, so a null reelType throws only after
    // the first four entries are already in args.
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
    // An int cannot be null, so this entry is written with no check.
    args.putInt("deviceImageResId", source.getDeviceImageResId());
    if (source.getReelType() == null) {
      throw new IllegalStateException("reelType must not be null.");
    }
    args.putSerializable("reelType", source.getReelType());
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    /**
     * Stores each argument as given with no null check, so a null here is caught only later by
     * pack's checks, not by bind.
     */
    public Builder(MReelReelRequest.MainUnitInformationTransMissionRequest mainUnitInformation,
        String deviceName, String deviceAddress, int deviceImageResId, NewXMyTackleReelType reelType) {
      mArguments.putSerializable("mainUnitInformation", mainUnitInformation);
      mArguments.putString("deviceName", deviceName);
      mArguments.putString("deviceAddress", deviceAddress);
      mArguments.putInt("deviceImageResId", deviceImageResId);
      mArguments.putSerializable("reelType", reelType);
    }

    public MReelInitialRegisterFragment build() {
      MReelInitialRegisterFragment fragment = new MReelInitialRegisterFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelInitialRegisterFragment build(MReelInitialRegisterFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
