package nl.garnolin.mcdpg.amalia.player.modern.video.mapper

import androidx.annotation.OptIn

/**
 * Bare opt-in marker with no explicit API class given.
 */
@OptIn
class VideoTrackMapper {
    companion object {

    }
}
