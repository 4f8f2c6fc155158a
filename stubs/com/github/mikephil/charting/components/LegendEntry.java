// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** One item of a custom legend: a coloured mark and its text. */
public class LegendEntry {
    public String label;
    public int formColor;

    public LegendEntry() {
    }
}
