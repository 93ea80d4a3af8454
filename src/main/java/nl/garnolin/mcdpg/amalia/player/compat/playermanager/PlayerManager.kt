package nl.garnolin.mcdpg.amalia.player.compat.playermanager

import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

/**
 * The player handed to the app and the video ui; every call goes to its delegate.
 */
class PlayerManager(
    private val delegate: PlayerManagerDelegate,
) : PlayerManagerDelegate by delegate {

    fun hasVideoTracks(): Boolean = getTrackManager().getVideoTrackInfos().isNotEmpty()

    fun hasSubtitleTracks(): Boolean = getTrackManager().getSubtitleTrackInfos().isNotEmpty()

    fun areSubtitlesOn(): Boolean = getTrackManager().getSelectedTrackInfo(AmaliaTrackInfoType.Subtitle) != null
}
