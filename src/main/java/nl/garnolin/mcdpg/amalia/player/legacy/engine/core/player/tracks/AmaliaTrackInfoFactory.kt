package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks

import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper.toAmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType.Audio
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType.Subtitle
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType.Video

@OptIn(UnstableApi::class)
internal class AmaliaTrackInfoFactory {
    fun createTrackInfo(
        index: Int,
        group: Tracks.Group,
        format: Format
    ): AmaliaTrackInfo {
        // Subtitle, audio and video groups are accepted; any other group type throws
        // IllegalArgumentException, so callers must filter groups first. An audio track, like a
        // subtitle, is told apart by its language.
        return when (val type = group.type.toAmaliaTrackInfoType()) {
            Subtitle, Audio -> createSubtitleTrackInfo(index, group, format)
            Video -> createVideoTrackInfo(index, group, format)
            else -> throw IllegalArgumentException("Invalid type")
        }
    }

    private fun createSubtitleTrackInfo(
        index: Int,
        group: Tracks.Group,
        format: Format
    ): AmaliaTrackInfo {
        return AmaliaTrackInfo(
            type = group.type.toAmaliaTrackInfoType(),
            mediaTrackGroup = group.mediaTrackGroup!!,
            index = index,
            locale = format.language ?: "",
            name = format.toName(group.type.toAmaliaTrackInfoType()),
            bitrate = 0L,
            frameRate = 0f
        )
    }

    private fun createVideoTrackInfo(
        index: Int,
        group: Tracks.Group,
        format: Format
    ): AmaliaTrackInfo {
        return AmaliaTrackInfo(
            type = group.type.toAmaliaTrackInfoType(),
            mediaTrackGroup = group.mediaTrackGroup!!,
            index = index,
            locale = format.language ?: "",
            name = format.toName(group.type.toAmaliaTrackInfoType()),
            bitrate = format.averageBitrate.toLong(),
            frameRate = format.frameRate
        )
    }

    private fun Format.toName(type: AmaliaTrackInfoType): String = when (type) {
        // Names a video track by height alone, e.g. 720 gives "720p", so tracks of equal height
        // share a name.
        Video -> "${height}p"
        Subtitle -> {
            "${label ?: ""}${if (isClosedCaptions()) " CC" else ""}"
        }

        else -> ""
    }


    /**
     * True only for the three CEA-608/708 sample MIME types; other subtitle formats are never
     * marked CC.
     */
    private fun Format.isClosedCaptions(): Boolean {
        return sampleMimeType == MimeTypes.APPLICATION_CEA608 ||
            sampleMimeType == MimeTypes.APPLICATION_CEA708 ||
            sampleMimeType == MimeTypes.APPLICATION_MP4CEA608
    }

    companion object
}
