package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Represents an ad.
 */
@Serializable
sealed class Ad(
    /**
     * The advertisement type.
     */
    var type: String = TYPE_UNDEFINED
) : java.io.Serializable, Emittable {
    companion object {
        /**
         * The type of ad is undecided.
         */
        const val TYPE_UNDEFINED = "undefined"
    }

    /**
     * The url of this advertisement.
     *
     * This function does not make any guarantees about the actual availability of the url itself. Therefore this value
     * should *never* be displayed to end-users. Note that depending on the [Ad] subtype the returned url may or may not be useful.
     *
     * @see Target.url
     */
    open fun url(): String {
        // Subtypes that don't override this get an empty string, never null.
        return ""
    }

    /**
     * An ad that points to a target url and its endpoint.
     */
    data class Target(
        val url: String,
        /**
         * The endpoint this target belongs to.
         */
        val targetEndpoint: TargetEndpoint,
    ) : Ad(TYPE) {
        companion object {
            const val TYPE = "tar.get()"
        }

        override fun url(): String {
            return url
        }

        /**
         * The map takes its type from the constant TYPE, not the mutable type property, so a
         * reassigned type is not reflected; targetEndpoint is left out.
         */
        override fun toMap(): HashMap<String, Any?> {
            return hashMapOf(
                "type" to TYPE,
                "url" to url,
            )
        }
    }

    /**
     * An ad that is given by a plain url.
     */
    data class Url(
        /**
         * The url of the ad.
         */
        var url: String
    ) : Ad(
        TYPE
    ) {
        companion object {
            const val TYPE = "url"
        }

        override fun url(): String {
            return url
        }

        /**
         * As with Target, the type key comes from TYPE whatever the type property holds.
         */
        override fun toMap(): HashMap<String, Any?> {
            return hashMapOf(
                "type" to TYPE,
                "url" to url
            )
        }
    }
}
