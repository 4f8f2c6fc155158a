/*
 * Fixed integer ids, one per bindable name, so binding code can report a change to a property by
 * number instead of by name.
 */
package com.lanvalin.official;

/**
 * Ids of the bindable properties and variables, numbered as DataBinderMapperImpl's InnerBrLookup
 * names them. 0 (_all) means every property changed.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Ids follow the alphabetical order of the names, 1 to 22 with no gaps. They are static final
   * int constants, so javac copies the values into every class that reads them, and those classes
   * keep the numbers they were compiled with.
   */
  public static final int actionScopeEndHour = 1;

  public static final int actionScopeEndMinutes = 2;

  public static final int actionScopeEndSeconds = 3;

  public static final int actionScopeStartHour = 4;

  public static final int actionScopeStartMinutes = 5;

  public static final int actionScopeStartSeconds = 6;

  public static final int detail = 7;

  public static final int downloadingProgressPercent = 8;

  public static final int fishingMarkHour = 9;

  public static final int fishingMarkMinutes = 10;

  public static final int fishingMarkSeconds = 11;

  public static final int hitList = 12;

  public static final int image = 13;

  public static final int imageDescription = 14;

  public static final int imageVisibility = 15;

  public static final int isLoginSubmitButtonEnabled = 16;

  public static final int speedLabel = 17;

  public static final int title = 18;

  public static final int titleText = 19;

  public static final int unit = 20;

  public static final int unitText = 21;

  public static final int updatingProgressPercent = 22;
}
