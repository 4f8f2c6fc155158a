package com.lanvalin.official.mreel.fragment.myhistory

/*
 * The names MReelTheDayFragment gives the chart helpers it installs. Each one is the listener or
 * formatter written beside it in this package.
 */

/** Hit-marker (water-depth) chart: long press, drag sync to the action scope, tap to set the centre. */
typealias ChartGestureAfterLoad = GraphGestureListener

/** Action-scope chart: keeps the scroll view still and makes the water-depth chart follow. */
typealias ChartGestureAfterCenter = ScrollLockChartGestureListener

/** Hit-marker chart: moves the balloon and the time buttons to the tapped point. */
internal typealias ChartValueSelectedHandler = FishingMarkChartValueListener

/** X axis at the 10 s, 1 min and 5 min widths: HH:mm:ss. */
typealias XAxisLabelFormatterNarrow = TimeLabelFormatter

/** X axis at the 10 min and 60 min widths. */
typealias XAxisLabelFormatterWide = TimeLabelFormatterShort

/** Action-scope left Y axis: one decimal place. */
typealias AxisLeftLabelFormatter = OneDecimalFormatter

/** Action-scope right Y axis. */
typealias AxisRightLabelFormatter = RightAxisOneDecimalFormatter
