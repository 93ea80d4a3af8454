package nl.pellatix.edition.article.domain.model

import com.q42.tolbaaken.logW

sealed class ArticleStyle {

    data object Advertorial : ArticleStyle()
    data object Basic : ArticleStyle()
    data object Column : ArticleStyle()
    data object Luxury : ArticleStyle()

    /**
     * Overlay groups its two variants so callers can match both with one `is Overlay` check.
     */
    sealed class Overlay : ArticleStyle() {
        data object Default : Overlay()
        data object Opinion : Overlay()
    }

    data object Uam : ArticleStyle()

    companion object {
        /**
         * Maps an incoming style string to a style; matching is exact and case-sensitive, so
         * "luxury" falls through to Basic like any unknown value.
         */
        fun fromValue(value: String): ArticleStyle {
            return when (value) {
                "LUXURY" -> Luxury
                "DEFAULT" -> Basic
                "OPINION" -> Overlay.Opinion
                "OVERLAY" -> Overlay.Default
                "UAM" -> Uam
                "ADVERTORIAL" -> Advertorial
                "COLUMN" -> Column
                else -> {
                    // Unknown values never throw: they are logged as a warning and rendered as
                    // Basic.
                    logW { "Unknown article style $value, defaulting to Basic" }
                    Basic
                }
            }
        }
    }
}
