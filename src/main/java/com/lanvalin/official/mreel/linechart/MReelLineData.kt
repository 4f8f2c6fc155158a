/*
 * Per-point payload attached to chart entries: creation time, hit value, clutch state.
 */
package com.lanvalin.official.mreel.linechart

import com.github.mikephil.charting.data.LineData

class MReelLineData(val createdAt : Long = 0L,val hit : Int = 0,val clutchFlag : Boolean = false ) : LineData()
