package nl.pellatix.common.extensions

/**
 * An image url with the type and size read from its key, e.g. "url_square_240".
 */
sealed class UrlDescription {
    abstract val type: String
    abstract val url: String

    data class SquareUrlDescription(
        override val type: String,
        override val url: String,
        val size: Int,
    ) : UrlDescription()

    data class OtherUrlDescription(
        override val type: String,
        override val url: String,
        val size: String? = null,
    ) : UrlDescription()
}
