/*
 * Chooses the exception type by playback type and, for video, by the HTTP status found in the
 * failure's cause. Each result is given the original PlaybackException.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core.mapping

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaVideoExoException
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaVideoHttpNotFoundExoException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

/**
 * Maps a player failure to the Amalia exception of the playback type; a video stream answering
 * HTTP 404 gets its own exception.
 */
public class AmaliaPlaybackExceptionMapper {
    /**
     * Audio is matched with is, so every Audio subtype, such as Podcast, gets the audio exception,
     * even on a 404.
     */
    public fun mapToAmaliaException(playbackException: PlaybackException, type: PlaybackType): AmaliaException = when (type) {
        is PlaybackType.Audio -> AmaliaAudioExoException(playbackException)
        // Only the direct cause is checked. A cause of any other type casts to null, so the video
        // gets the generic exception, and so does a status such as 403.
        PlaybackType.Video -> if ((playbackException.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode == 404) {
            AmaliaVideoHttpNotFoundExoException(playbackException)
        } else {
            AmaliaVideoExoException(playbackException)
        }
    }
}
