package be.pellatix.tracking.builder

internal object EventsParameterBuilder : Builder<Map<String, Any?>, Map<String, String>> {

    private val CLEAN_TRAILING_QUOTE_REGEX = Regex("^\"|\"$")

    override fun build(param: Map<String, Any?>): Map<String, String> {
        // Drops null and the literal strings "undefined" and "null", then strips one leading and
        // one trailing quote; a value of just "" ends up empty and is dropped.
        return param
            .filter { it.value != "undefined" && it.value != "null" && it.value != null }
            .mapValues { CLEAN_TRAILING_QUOTE_REGEX.replace(it.value.toString(), "") }
            .filter { it.value != "" }
    }
}
