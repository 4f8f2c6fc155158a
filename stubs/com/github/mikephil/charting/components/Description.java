// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description text. The app only switches it off and never gives it a text, so nothing is drawn for it. */
public class Description extends ComponentBase {
}
