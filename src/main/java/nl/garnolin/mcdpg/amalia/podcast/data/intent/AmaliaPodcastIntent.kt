package nl.garnolin.mcdpg.amalia.podcast.data.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters

/**
 * Parcelable so a podcast request can travel in a Bundle or Intent extra; only the episode id and
 * tracking parameters are carried, not the episode itself.
 */
@Parcelize
data class AmaliaPodcastIntent(
    val id: String,
    val trackingParameters: AmaliaAudioTrackingParameters,
) : Parcelable
