package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks

import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.AmaliaPlayerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper.toAmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper.toExoTrackType
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType.Audio
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType.Subtitle
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType.Unknown
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType.Video

@OptIn(UnstableApi::class)
internal class TrackManagerLegacy(
    private val playerManager: PlayerManagerLegacy,
    val trackManagerPrefs: TrackManagerPreferences,
    private val trackInfoFactory: AmaliaTrackInfoFactory
) {

    private val amaliaPlayer: AmaliaPlayerLegacy? get() = playerManager.player

    private val tracks: Tracks
        get() = amaliaPlayer?.getCurrentTracks() ?: Tracks.EMPTY

    private val subtitleTracks: Tracks
        get() =
            if (trackManagerPrefs.isHlsSubtitlesEnabled()) {
                // With HLS subtitles disabled no subtitle groups are exposed, so listing and
                // selected lookup both come up empty.
                Tracks(tracks.groups.filter { it.type == AmaliaTrackInfoType.Subtitle.toExoTrackType() })
            } else {
                Tracks.EMPTY
            }
    private val audioTracks: Tracks
        get() = Tracks(tracks.groups.filter { it.type == AmaliaTrackInfoType.Audio.toExoTrackType() })

    private val videoTracks: Tracks
        get() =
            if (trackManagerPrefs.isVideoQualitySwitchEnabled()) {
                Tracks(tracks.groups.filter { it.type == AmaliaTrackInfoType.Video.toExoTrackType() })
            } else {
                Tracks.EMPTY
            }

    fun getSubtitleTrackInfos(): List<AmaliaTrackInfo> {
        return subtitleTracks.toTrackInfos()
    }

    /**
     * Sorting by bitrate first makes distinctBy keep the highest-bitrate track of each resolution
     * name.
     */
    fun getVideoTrackInfos(): List<AmaliaTrackInfo> =
        videoTracks.toTrackInfos()
            .sortedByDescending { it.bitrate }
            .distinctBy { it.name }

    fun getOverrides(type: AmaliaTrackInfoType): Map<AmaliaTrackInfoType, TrackSelectionOverride> {
        // Retrieve the current overrides from the player
        return amaliaPlayer?.let { player ->
            val overridesMap = mutableMapOf<AmaliaTrackInfoType, TrackSelectionOverride>()

            // Get the current overrides from the player
            val trackOverrides = player.trackOverrides

            // Every kept entry maps to the same requested type, so the resulting map holds at most
            // one entry, the last override in iteration order.
            val filteredOverrides = trackOverrides.entries
                .filter { (trackGroup, _) ->
                    trackGroup.type.toAmaliaTrackInfoType() == type
                }
                .associate { (trackGroup, override) ->
                    trackGroup to override
                }

            filteredOverrides.forEach { (trackGroup, override) ->
                val amaliaTrackType = trackGroup.type.toAmaliaTrackInfoType()
                overridesMap[amaliaTrackType] = override
            }

            overridesMap
        } ?: emptyMap()
    }


    fun selectTrack(trackInfo: AmaliaTrackInfo) {
        when (trackInfo.type) {
            Video -> selectVideoTrack(trackInfo)
            Subtitle -> selectSubtitleTrack(trackInfo)
            else -> Unit
        }
    }

    fun disableTrack(trackInfoType: AmaliaTrackInfoType) {
        amaliaPlayer?.disableTrack(trackInfoType)
        if (trackInfoType == Subtitle) {
            // "off" is stored so the preference records subtitles switched off rather than left
            // empty.
            trackManagerPrefs.preferredSubtitleLocale = "off"
        }
    }

    fun selectAdaptiveVideo() {
        amaliaPlayer?.setVideoTrackAuto()
        // "auto" marks adaptive selection; a manual pick stores the bitrate as a string instead.
        trackManagerPrefs.preferredVideoBitrate = "auto"
    }

    private fun selectVideoTrack(trackInfo: AmaliaTrackInfo) {
        amaliaPlayer?.overrideTrack(trackInfo)
        trackManagerPrefs.preferredVideoBitrate = trackInfo.bitrate.toString()
    }

    private fun selectSubtitleTrack(trackInfo: AmaliaTrackInfo) {
        amaliaPlayer?.overrideTrack(trackInfo)
        trackManagerPrefs.preferredSubtitleLocale = trackInfo.locale
    }

    fun getSelectedTrackInfo(type: AmaliaTrackInfoType): AmaliaTrackInfo? {
        return when (type) {
            Video -> amaliaPlayer?.currentVideoFormat?.let { format ->
                videoTracks.getSelectedPlayingTrackInfo(
                    format
                )
            }

            Audio -> amaliaPlayer?.currentAudioFormat?.let { format ->
                audioTracks.getSelectedPlayingTrackInfo(
                    format
                )
            }

            Subtitle -> subtitleTracks.getSelectedSubtitleTrackInfo()
            Unknown -> null
        }
    }

    /**
     * Matches on Format.id; when several tracks share an id, the last one wins.
     */
    private fun Tracks.getSelectedPlayingTrackInfo(playingFormat: Format): AmaliaTrackInfo? {
        var trackInfo: AmaliaTrackInfo? = null
        forEach { index, group, format ->
            if (playingFormat.id == format.id) {
                trackInfo = trackInfoFactory.createTrackInfo(index, group, format)
            }
        }
        return trackInfo
    }

    /**
     * Reads the player's selection flags instead of the current format, since the player exposes
     * no current subtitle format; with several selected, the last wins.
     */
    private fun Tracks.getSelectedSubtitleTrackInfo(): AmaliaTrackInfo? {
        var trackInfo: AmaliaTrackInfo? = null
        forEach { index, group, format ->
            if (group.isTrackSelected(index)) {
                trackInfo = trackInfoFactory.createTrackInfo(index, group, format)
            }
        }
        return trackInfo
    }

    private fun Tracks.toTrackInfos(): List<AmaliaTrackInfo> {
        val trackInfos = mutableListOf<AmaliaTrackInfo>()
        forEach { index, group, format ->
            trackInfos += trackInfoFactory.createTrackInfo(index, group, format)
        }
        return trackInfos
    }

    /**
     * Visits every track in every group, passing the index within its group, not a global index.
     */
    private fun Tracks.forEach(action: (Int, Tracks.Group, Format) -> Unit) {
        groups.forEach { group ->
            for (index in 0 until group.length) {
                group.getTrackFormat(index).also { format ->
                    action(index, group, format)
                }
            }
        }
    }

    class Factory {
        fun create(playerManager: PlayerManagerLegacy): TrackManagerLegacy {
            return TrackManagerLegacy(
                playerManager = playerManager,
                trackManagerPrefs = TrackManagerPreferences(),
                trackInfoFactory = AmaliaTrackInfoFactory()
            )
        }
    }
}
