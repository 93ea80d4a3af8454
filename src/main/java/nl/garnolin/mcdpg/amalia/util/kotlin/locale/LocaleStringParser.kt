package nl.garnolin.mcdpg.amalia.util.kotlin.locale

/**
 * Reads parts of Android resource locale strings such as "nl", "en-us" or "en-rUS".
 */
object LocaleStringParser {
    /**
     * The lower case language before the first '-' or '_', or null when there is none.
     */
    fun extractLanguageFromLocaleString(localeString: String): String? =
        localeString.substringBefore('-').substringBefore('_').trim().lowercase().ifEmpty { null }
}
