/*
 * Converts ExoPlayer's integer track type constants to the sdk's track type enum and back again.
 * Only text, video and audio survive a round trip. Any other integer becomes Unknown, which maps
 * back to C.TRACK_TYPE_UNKNOWN.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks

import androidx.media3.common.C
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

/**
 * Maps between ExoPlayer's track types (C.TRACK_TYPE_*) and [AmaliaTrackInfoType].
 */
internal object AmaliaTrackInfoTypeMapper {
    /**
     * For example, C.TRACK_TYPE_METADATA or C.TRACK_TYPE_IMAGE both become Unknown.
     */
    fun Int.toAmaliaTrackInfoType(): AmaliaTrackInfoType = when (this) {
        C.TRACK_TYPE_TEXT -> AmaliaTrackInfoType.Subtitle
        C.TRACK_TYPE_VIDEO -> AmaliaTrackInfoType.Video
        C.TRACK_TYPE_AUDIO -> AmaliaTrackInfoType.Audio
        else -> AmaliaTrackInfoType.Unknown
    }

    fun toExoTrackType(type: AmaliaTrackInfoType): Int = when (type) {
        AmaliaTrackInfoType.Subtitle -> C.TRACK_TYPE_TEXT
        AmaliaTrackInfoType.Video -> C.TRACK_TYPE_VIDEO
        AmaliaTrackInfoType.Audio -> C.TRACK_TYPE_AUDIO
        AmaliaTrackInfoType.Unknown -> C.TRACK_TYPE_UNKNOWN
    }

    /**
     * Without the JVM name, this extension and the function above would compile to the same JVM
     * signature, each taking one AmaliaTrackInfoType.
     */
    @JvmName("toExoTrackTypeOf")
    fun AmaliaTrackInfoType.toExoTrackType(): Int = toExoTrackType(this)
}
