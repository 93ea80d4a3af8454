package nl.garnolin.mcdpg.amalia.player.compat.trackmanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.TrackManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

/**
 * The track choices of a player, handed to the ui through the compat layer.
 */
class TrackManagerDelegate internal constructor(
    private val trackManager: TrackManagerLegacy,
) {
    fun getVideoTrackInfos(): List<AmaliaTrackInfo> = trackManager.getVideoTrackInfos()

    fun getSubtitleTrackInfos(): List<AmaliaTrackInfo> = trackManager.getSubtitleTrackInfos()

    fun getSelectedTrackInfo(type: AmaliaTrackInfoType): AmaliaTrackInfo? = trackManager.getSelectedTrackInfo(type)

    /**
     * A type without a track override is on adaptive (auto) selection.
     */
    fun isAutoSelected(type: AmaliaTrackInfoType): Boolean = trackManager.getOverrides(type).isEmpty()

    fun selectTrack(trackInfo: AmaliaTrackInfo) = trackManager.selectTrack(trackInfo)

    fun selectAdaptiveVideo() = trackManager.selectAdaptiveVideo()

    fun disableTrack(type: AmaliaTrackInfoType) = trackManager.disableTrack(type)
}
