package be.pellatix.advertising.userprofile.builder

internal object EventsParameterBuilder : Builder<Map<String, Any?>, Map<String, String>> {

    private const val NULL_VALUE = "null"
    private const val UNDEFINED_VALUE = "undefined"
    private const val EMPTY_VALUE = ""
    private val CLEAN_TRAILING_QUOTE_REGEX = """^\"|\"$""".toRegex()

    /**
     * Drops null, "null" and "undefined", strips one leading and one trailing double quote, then
     * drops empty results. For example, "\"\"" becomes "" and is dropped.
     */
    override fun build(param: Map<String, Any?>): Map<String, String> {
        return param.filterNot { (_, value) ->
            value == UNDEFINED_VALUE || value == NULL_VALUE || value == null
        }.mapValues { (_, value) ->
            CLEAN_TRAILING_QUOTE_REGEX.replace(value.toString(), EMPTY_VALUE)
        }.filterNot { (_, value) ->
            value == EMPTY_VALUE
        }
    }

}
