package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrackingParameters

/**
 * Sealed so a receiver can handle every variant in an exhaustive when. Parcelable so an intent can
 * travel in a Bundle or Intent extra.
 */
sealed interface VideoMediaIntent : Parcelable {
    /**
     * Parcelize generates the Parcelable code from the constructor properties, so every property
     * must stay parcelable.
     */
    @Parcelize
    data class Url(
        val id: String,
        val streamUrl: String,
        val imageUrl: String?,
        val title: String?,
        val description: String?,
        val subtitle: String?,
        val isPremium: Boolean,
        val isLive: Boolean,
        val type: PlaybackType.Video,
        val shareUrl: String?,
        val publicationTimestamp: Long?,
        val duration: Long?,
        val trackingParameters: AmaliaVideoTrackingParameters?,
    ) : VideoMediaIntent

    /**
     * Carries a MyChannels id with options instead of a stream URL; any resolution to a stream is
     * left to whoever receives it.
     */
    @Parcelize
    data class MyChannelsVideo(
        val embedType: EmbedType,
        val mcId: String,
        val controlOptions: ControlOptions,
        val playbackOptions: PlaybackOptions,
        val trackingParameters: AmaliaVideoTrackingParameters?,
    ) : VideoMediaIntent {
        /**
         * Each constant keeps a fixed lowercase string in its private value, separate from the
         * Kotlin name.
         */
        enum class EmbedType(private val value: String) {
            Video("video"),
            FoxSportsVideo("fox-sports-video"),
        }
    }
}
