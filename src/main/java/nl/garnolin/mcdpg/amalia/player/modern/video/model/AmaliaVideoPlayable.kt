package nl.garnolin.mcdpg.amalia.player.modern.video.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable

/**
 * Parcelize serializes every constructor property, private ones too, so each type here must be
 * parcelable or Parcelize-supported.
 */
@Parcelize
data class AmaliaVideoPlayable(
    override val mediaId: String,
    override val title: String?,
    override val subtitle: String?,
    override val imageUrl: String?,
    override val isLive: Boolean,
    override val isPremium: Boolean,
    override val type: PlaybackType.Video,
    private val playableContent: PlayableContent,
    private val playbackOptions: PlaybackOptions,
    private val duration: Long,
    private val skinType: AmaliaVideoSkinType,
    private val authLevel: AuthLevel?,
    private val production: ProductionInfo?,
    private val trackingParameters: AmaliaVideoTrackingParameters?,
) : AmaliaPlayable {
    /**
     * Content is either a standalone ad or a video with an optional ad tag; the video branch
     * allows a null ad tag, the ad branch does not.
     */
    sealed interface PlayableContent : Parcelable {
        @Parcelize
        data class Ad(private val adTagUrl: String) : PlayableContent

        @Parcelize
        data class Video(private val videoUrl: String, private val adTagUrl: String?) : PlayableContent
    }
}
