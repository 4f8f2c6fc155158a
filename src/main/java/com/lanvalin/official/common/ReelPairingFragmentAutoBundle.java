/*
 * Moves a list of BleDevice objects into and out of an Android argument Bundle for
 * ReelPairingFragment, always under the key "bluetoothDevices". The Builder stores the list when a
 * fragment is created. bind reads it back through the fragment's setter. pack writes the
 * fragment's current list into a caller-supplied Bundle.
 */
package com.lanvalin.official.common;

import android.os.Bundle;

import com.lanvalin.official.entity.BleDevice;

import java.util.ArrayList;

public final class ReelPairingFragmentAutoBundle {

  public static Builder builder(ArrayList<BleDevice> bluetoothDevices) {
    return new Builder(bluetoothDevices);
  }

  /**
   * A fragment with no arguments is left untouched and raises no error, unlike the two-argument
   * bind when the key is absent.
   */
  public static void bind(ReelPairingFragment arg) {
    Bundle args = arg.getArguments();
    if (args != null)
      bind(arg, args);
  }

  /**
   * @noinspection ConstantConditions
   */
  public static void bind(ReelPairingFragment arg, Bundle args) {
    // Bundle.containsKey is true for a key mapped to null, so a null list stored by the Builder
    // passes this check and reaches the setter as null.
    if (!args.containsKey("bluetoothDevices")) {
      throw new IllegalStateException("bluetoothDevices is required, but not found in the bundle.");
    }
    arg.setBluetoothDevices((ArrayList<BleDevice>) args.getSerializable("bluetoothDevices"));
  }

  public static void pack(ReelPairingFragment arg, Bundle args) {
    // Refuses a null list so that a later bind on the packed Bundle finds the key.
    if (arg.getBluetoothDevices() == null) {
      throw new IllegalStateException("bluetoothDevices must not be null.");
    }
    args.putSerializable("bluetoothDevices", arg.getBluetoothDevices());
  }

  public static final class Builder {
    /**
     * Builder puts its list here at construction, and every build call hands this same Bundle
     * instance to the fragment.
     */
    private final Bundle mArguments = new Bundle();

    public Builder(ArrayList<BleDevice> bluetoothDevices) {
          mArguments.putSerializable("bluetoothDevices", bluetoothDevices);
    }

    public ReelPairingFragment build() {
      ReelPairingFragment fragment = new ReelPairingFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public ReelPairingFragment build(ReelPairingFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    /**
     * Returns bundle for built Fragment
     */
    public Bundle bundle() {
      return mArguments;
    }
  }
}
