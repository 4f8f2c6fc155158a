package com.lanvalin.official.fragment

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter for name fields: emoji typed or pasted are dropped and every other character is
 * kept. It is appended to a field's existing filters, so length limits set elsewhere still apply.
 */
class ValidEmojiFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder(end - start)
        var index = start
        while (index < end) {
            val codePoint = Character.codePointAt(source, index)
            if (!isEmoji(codePoint)) {
                kept.appendCodePoint(codePoint)
            }
            index += Character.charCount(codePoint)
        }
        // null keeps the source as typed when nothing was dropped.
        return if (kept.length == end - start) null else kept
    }

    /**
     * Pictographs outside the basic plane, the symbol blocks of the basic plane that hold emoji,
     * and the joiner, variation selectors and keycap mark that build emoji sequences.
     */
    private fun isEmoji(codePoint: Int): Boolean {
        if (codePoint >= 0x10000) {
            val type = Character.getType(codePoint)
            return type == Character.OTHER_SYMBOL.toInt() || type == Character.MODIFIER_SYMBOL.toInt()
        }
        return codePoint in 0x2300..0x23FF ||
            codePoint in 0x2600..0x27BF ||
            codePoint in 0x2B00..0x2BFF ||
            codePoint == 0x200D ||
            codePoint == 0x20E3 ||
            codePoint == 0xFE0E ||
            codePoint == 0xFE0F
    }
}
