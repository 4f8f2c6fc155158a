/*
 * Extensions on chart entries that read the MReelLineData stored in an entry's data slot and tint
 * the entry's icon. The member function, the property and the top-level function all end in the
 * same cast. select and deselect follow the same steps on the main thread and differ only in
 * colour: the app's orange or white, both applied with MULTIPLY.
 */
package com.lanvalin.official.mreel.linechart

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.lanvalin.official.R
import com.github.mikephil.charting.data.Entry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entryからラインデータを取得します
 */
fun Entry.getLineData(): MReelLineData {
    // The cast throws if data is null or holds another type, so call this only on entries built
    // with MReelLineData.
    return data as MReelLineData
}

/**
 * Entryのラインデータ（getLineData()と同じ）
 */
val Entry.lineData: MReelLineData
    /**
     * The JVM name keeps this getter from clashing with getLineData(Entry), which has the same JVM
     * signature.
     */
    @JvmName("lineDataProperty") get() = getLineData()

/**
 * getLineData()をEntryを引数に取る形で呼ぶためのもの
 */
@JvmName("lineDataOf")
fun getLineData(entry: Entry): MReelLineData = entry.getLineData()

/**
 * Entryのアイコンを色づけします
 * @param context 呼び出し元のコンテキスト
 */
fun Entry.select(context: Context) {
    // Entries without an icon are left unchanged.
    val icon = icon ?: return

    // Main.immediate runs the block at once when the caller is already on the main thread.
    // mutate() keeps the tint off other drawables that share the same state.
    CoroutineScope(Dispatchers.Main.immediate).launch {
        val wrappedDrawable = DrawableCompat.wrap(icon).mutate()
        val color = ContextCompat.getColor(
            context, R.color.mreel_orange
        )
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.MULTIPLY)
        DrawableCompat.setTint(wrappedDrawable, color)
    }
}

/**
 * Entryのアイコンの色づけを解除します
 */
fun Entry.deselect(context: Context) {
    val icon = icon ?: return

    CoroutineScope(Dispatchers.Main.immediate).launch {
        val wrappedDrawable = DrawableCompat.wrap(icon).mutate()
        val color = ContextCompat.getColor(
            context, android.R.color.white
        )
        // MULTIPLY by white leaves every pixel as it was, which undoes the orange tint from
        // select.
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.MULTIPLY)
        DrawableCompat.setTint(wrappedDrawable, color)
    }
}
