// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

/** A data set of a radar chart. */
public interface IRadarDataSet extends IDataSet<RadarEntry> {
}
