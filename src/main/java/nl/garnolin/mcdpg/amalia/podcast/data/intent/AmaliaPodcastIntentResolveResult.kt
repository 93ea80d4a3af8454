package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/**
 * Outcome of resolving an intent; failures hold an AmaliaException rather than the raw repository
 * error.
 */
sealed interface AmaliaPodcastIntentResolveResult {
    data class Success(val playable: AmaliaAudioPlayable) : AmaliaPodcastIntentResolveResult
    data class Failure(val exception: AmaliaException) : AmaliaPodcastIntentResolveResult
}
