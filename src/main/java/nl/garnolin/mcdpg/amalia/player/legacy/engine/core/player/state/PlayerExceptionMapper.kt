/*
 * Chooses the sdk exception for a playback error from the kind of source and the HTTP cause, and
 * wraps the original error in every case.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaVideoExoException
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaVideoHttpNotFoundExoException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource

/**
 * Maps an error of the legacy player to the exception of the sdk, by the kind of source that was playing.
 */
internal class PlayerExceptionMapper {
    fun mapToAmaliaException(error: PlaybackException, source: AmaliaMediaSource?): AmaliaException {
        // Audio sources return here before the cause is read, so an audio 404 still maps to the
        // generic audio exception.
        if (source is AudioAmaliaMediaSource) return AmaliaAudioExoException(error)
        val cause = error.cause
        // Only a response code of exactly 404 gets the not-found type. A 403 or 500, a cause that
        // is not an HTTP error, or a null source all fall through to the generic video exception.
        return if (cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode == 404) {
            AmaliaVideoHttpNotFoundExoException(error)
        } else {
            AmaliaVideoExoException(error)
        }
    }
}
