package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * A link shown near the end of a production.
 *
 * @property timeOffsetMs How long before the end the clickout shows, in milliseconds.
 */
@Serializable
data class Clickout(
    val title: String = "",
    val url: String = "",
    val timeOffsetMs: Long = 0,
) : java.io.Serializable, Emittable {

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "title" to title,
            "url" to url,
            "timeOffsetMs" to timeOffsetMs,
        )
    }

    /**
     * Equal for clickouts with the same values.
     */
    fun toHash(): Int = hashCode()
}
