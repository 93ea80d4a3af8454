package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * [AmaliaVideoTrackingParameters] is a Parcelable data class instance holding all necessary parameters to send a tracking call, or: beacon over the network.
 *
 * Some tracking parameters are optional whereas others are not.
 *
 * -property startingMethod - The AmaliaVideoStartingMethod indicating if the video either started by an `AutoPlay`, `AutoPlayNext`, or `ClickToPlay` action.
 * -property playerPlaybackMode - The `AmaliaVideoPlayerPlaybackMode` indicating the current player state as well as the type of playback which is ongoing.
 * -property playerSessionId - A unique identifier, or: id instance that can be used to identify the current instance, or: session of the Amalia player.
 * -property adProperties - The optional MCDPGAdTrackingProperties data class instance holding the ad related parameters for tracking calls.
 * -property subsequentPlay - An integer value holding the information of how often the user has already played a video.
 */
@Parcelize
public data class AmaliaVideoTrackingParameters(
  val startingMethod: AmaliaVideoStartingMethod,
  val playerPlaybackMode: AmaliaVideoPlayerPlaybackMode,
  val playerSessionId: String,
  val adProperties: MCDPGAdTrackingProperties?,
  val subsequentPlay: Int,
) : Parcelable
