// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.animation;

/**
 * The animation state a chart hands to its renderers. The app never starts an animation, so every value is
 * always drawn in full and this class carries no state.
 */
public class ChartAnimator {
}
