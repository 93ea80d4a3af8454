package nl.garnolin.mcdpg.amalia.video.player.mapper

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi

/**
 * Opt-in covers the whole class, so Media3 unstable APIs can be used in any member without
 * per-call annotations.
 */
@OptIn(UnstableApi::class)
internal class VideoTrackMapper {

    companion object
}
