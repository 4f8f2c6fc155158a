// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** Something the chart draws over a highlighted value. */
public interface IMarker {
    /** Called with the highlighted entry before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Where the marker's top-left corner sits relative to the value's pixel position. */
    MPPointF getOffset();

    /** Draws the marker for the value at pixel position (posX, posY). */
    void draw(Canvas canvas, float posX, float posY);
}
