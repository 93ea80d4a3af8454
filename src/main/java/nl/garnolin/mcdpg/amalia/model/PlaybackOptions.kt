package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * How the playback should behave; null means not set.
 *
 * @property autoPlay Automatically starts playback
 * @property autoMute Automatically mutes
 * @property singlePlay Only plays one media item at a time
 * @property sticky Keeps playing when the player leaves the viewport
 * @property loop Automatically loops
 * @property persistentPosition Resumes from the stored position
 * @property brand SSAI brand
 */
@Serializable
data class PlaybackOptions(
    val autoPlay: Boolean? = null,
    val autoMute: Boolean? = null,
    val singlePlay: Boolean? = null,
    val sticky: Boolean? = null,
    val loop: Boolean? = null,
    val persistentPosition: Boolean? = null,
    val brand: String? = null,
) : java.io.Serializable, Emittable {

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "autoPlay" to autoPlay,
            "autoMute" to autoMute,
            "singlePlay" to singlePlay,
            "sticky" to sticky,
            "loop" to loop,
            "persistentPosition" to persistentPosition,
            "brand" to brand,
        )
    }
}
