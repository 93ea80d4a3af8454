package be.pellatix.tracking.snowplow

/**
 * Builds the error object that gets send to snowplow along side the original data.
 */
internal class SnowplowErrorBuilder(private val errorSchema: String) {

    /**
     * The text of each type is sent as the "error" value in the error payload.
     */
    sealed class ErrorType {
        abstract val text: String

        object Json : ErrorType() {
            override val text: String = "Json Parsing error"
        }

        object DeepLink : ErrorType() {
            override val text: String = "Deep link error"
        }

        object ContextConverter : ErrorType() {
            override val text: String = "Context converter error"
        }
    }

    /**
     * The schema is always the errorSchema given to the builder.
     */
    data class Error(val schema: String, val content: Map<String, Any>)

    fun build(
        errorType: ErrorType,
        method: String? = null,
        originalData: Map<String, Any>,
    ): Error {
        val map =
            buildMap<String, Any> {
                put("error", errorType.text)
                // An empty method is left out rather than sent as an empty string.
                if (!method.isNullOrEmpty()) {
                    put("originalMethod", method)
                }
                put("originalData", originalData)
            }

        return Error(
            schema = errorSchema,
            content = map
        )
    }

    companion object
}
