package com.lanvalin.official.mreel.model.entity

/**
 * Represents series id.
 *
 * @property seriesId The series indicator.
 */
enum class NewXMyDataSeriesId(val seriesId: String) {
    /** Casting */
    CASTING("IMZ"),

    /** IMZ100 */
    IMZ100("IMZ100"),

    /** VERTICAL */
    VERTICAL("TEMAKI_IC"),

    /** ELECTRIC */
    ELECTRIC(""),

    /** WAKASAGI */
    WAKASAGI("WAKASAGI");

    companion object {
        /**
         * Gets an enum by series id.
         *
         * @param id Series id.
         *
         * @return An enum, or null if none matches.
         */
        fun fromSeriesId(id: String): NewXMyDataSeriesId? {
            // Needs an exact, case-sensitive match; an unknown id gives null instead of throwing.
            return entries.firstOrNull { it.seriesId == id }
        }
    }
}
