package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field has a default so the serializer can build a Stream from input that omits keys; an
 * absent type reads as "undefined", not as adaptive or progressive.
 */
@Serializable
@Keep
data class Stream(
    var type: String = "undefined",
    var url: String = "",
    var quality: String = ""
) : java.io.Serializable, Emittable {
    companion object {
        const val TYPE_ADAPTIVE = "adaptive"
        const val TYPE_PROGRESSIVE = "progressive"

        const val QUALITY_AUTO = "auto"
        const val QUALITY_1080P = "1080p"
        const val QUALITY_720P = "720p"
        const val QUALITY_540P = "540p"
        const val QUALITY_480P = "480p"
        const val QUALITY_360P = "360p"
        private const val QUALITY_POSTFIX = "p"
    }

    /**
     * Map keys match the property names, and each call builds a new map.
     */
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "type" to type,
            "url" to url,
            "quality" to quality
        )
    }
}
