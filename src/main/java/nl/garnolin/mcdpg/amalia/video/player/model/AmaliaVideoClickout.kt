package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serializable and Parcelable, so it can go both into JSON and into a Bundle; timeOffsetMs is in
 * milliseconds.
 */
@Serializable
@Parcelize
class AmaliaVideoClickout(
    val title: String,
    val url: String,
    val timeOffsetMs: Long
) : Parcelable
