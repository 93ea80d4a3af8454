package nl.garnolin.mcdpg.amalia.model

/**
 * List of built-in SDK providing locale
 */
enum class AmaliaSdkLocale(val language: String) {
    NL("nl"),

    FR("fr");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "NL" or "nl-BE" gives null instead of a locale.
         */
        fun fromLanguage(language: String): AmaliaSdkLocale? = values().find { it.language == language }
    }
}
