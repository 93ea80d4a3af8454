package nl.garnolin.mcdpg.amalia.player.modern.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Video tracking parameters.
 *
 * @param startingMethod The current [AmaliaVideoStartingMethod]
 * @param playerPlaybackMode The current [AmaliaVideoPlayerPlaybackMode]
 * @param playerSessionId The current player session id
 * @param adProperties Optional ad properties. See [MCDPGAdTrackingProperties]
 * @param subsequentPlay The subsequent play value
 */
@Parcelize
data class AmaliaVideoTrackingParameters(
    val startingMethod: AmaliaVideoStartingMethod,
    val playerPlaybackMode: AmaliaVideoPlayerPlaybackMode,
    val playerSessionId: String,
    val adProperties: MCDPGAdTrackingProperties?,
    val subsequentPlay: Int,
) : Parcelable
