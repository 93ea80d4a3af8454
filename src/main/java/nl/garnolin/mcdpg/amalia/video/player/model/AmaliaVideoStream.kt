package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * [AmaliaVideoStream] is a data class that represents a video stream.
 *
 * -property url - The URL to the video stream.
 * -property type - The type of the stream.
 * -property quality - The quality of the stream.
 */
@Serializable
@Parcelize
public data class AmaliaVideoStream(
  val url: String,
  val type: String,
  val quality: String,
) : Parcelable
