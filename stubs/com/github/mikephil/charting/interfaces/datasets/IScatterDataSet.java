// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A data set of a scatter chart. */
public interface IScatterDataSet extends IDataSet<Entry> {
}
