package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Holds the options for how the playback should behave
 *
 * @param autoPlay Automatically starts playback
 * @param autoMute Automatically mutes (only on embedded views)
 * @param loop Automatically loops
 * @param sticky Keeps the video playing when the video element no longer in the viewport
 * @param singlePlay Only plays 1 video per instance at a time
 * @param brand SSAI Brand
 */
@Serializable
@Parcelize
data class MCDPGVideoPlaybackOptions(
    val autoPlay: Boolean = false,
    val autoMute: Boolean = false,
    val loop: Boolean = false,
    val sticky: Boolean = false,
    val singlePlay: Boolean = false,
    val brand: String = "default"
) : Parcelable
