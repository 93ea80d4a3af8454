package nl.garnolin.mcdpg.amalia.player.legacy.state.model.track

import androidx.media3.common.TrackGroup

/**
 * One selectable track of a player: the group it sits in, its index there, and what to show for it.
 */
public data class AmaliaTrackInfo(
    val type: AmaliaTrackInfoType,
    val mediaTrackGroup: TrackGroup,
    val index: Int,
    val locale: String,
    val name: String,
    val bitrate: Long,
    val frameRate: Float,
)
