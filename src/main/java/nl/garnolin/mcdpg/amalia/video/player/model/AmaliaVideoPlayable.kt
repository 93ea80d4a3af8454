package nl.garnolin.mcdpg.amalia.video.player.model

import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable

@Parcelize
public data class AmaliaVideoPlayable(
    override val mediaId: String,
    override val title: String?,
    override val subtitle: String?,
    override val imageUrl: String?,
    override val isLive: Boolean,
    override val isPremium: Boolean,
    override val type: PlaybackType.Video,
    private val duration: Long,
    private val aspectRatio: AmaliaAspectRatio,
    private val authLevel: AmaliaVideoAuthLevel,
    private val playableContent: AmaliaVideoPlayableContent,
    private val playbackOptions: MCDPGVideoPlaybackOptions,
    private val trackingParameters: AmaliaVideoTrackingParameters,
    private val skinType: AmaliaVideoSkinType,
    private val production: AmaliaVideoProduction?,
) : AmaliaPlayable {
    public companion object
}
