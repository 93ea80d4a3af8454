/*
 * Turns a play audio action into a playable and starts it. handle launches a coroutine on the main
 * dispatcher and runs resolve on the IO dispatcher. On success it plays the coordinator's player
 * for the result back on main. Podcast actions go through the intent resolver, and article actions
 * through the repository and then the mapper. Each branch starts tracking first and reports a
 * failure before it returns null.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Resolves the audio of a play audio action and starts playing it. The work outlives the auth gate
 * activity that hands the action over.
 */
internal class PlayAudioActionHandler(
    private val resolver: AmaliaPodcastIntentResolver,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val coordinator: AudioPlayerCoordinator,
    private val tracking: PlayAudioActionResolverTracking,
    private val articleAudioRepository: AmaliaArticleAudioRepository,
    private val articleAudioMapper: AmaliaArticleAudioMapper,
) {
    fun handle(action: AmaliaAuthAction.PlayAudio) {
        // A new scope on each call, not bound to any lifecycle, so finishing the calling activity
        // does not cancel the work.
        CoroutineScope(mainDispatcher).launch {
            // A null result skips playback; resolve has already tracked the failure.
            val playable = withContext(ioDispatcher) { resolve(action) } ?: return@launch
            coordinator.getPlayer(playable).play()
        }
    }

    /**
     * Null when the audio could not be resolved; the failure is tracked.
     */
    private suspend fun resolve(action: AmaliaAuthAction.PlayAudio): AmaliaAudioPlayable? = when (action) {
        is AmaliaAuthAction.PlayAudio.Podcast -> {
            // Tracking starts before the lookup so that onError, called on failure, reports to the
            // reducer made for this id.
            tracking.onInit(action.intent.id, action.intent.trackingParameters, PlaybackType.Audio.Podcast)
            when (val result = resolver.resolve(action.intent)) {
                is AmaliaPodcastIntentResolveResult.Success -> result.playable
                is AmaliaPodcastIntentResolveResult.Failure -> null.also { tracking.onError(result.exception) }
            }
        }
        is AmaliaAuthAction.PlayAudio.Article -> {
            val metadata = action.metadata
            // Articles are tracked by their publication id, the same id fetched on the next line.
            tracking.onInit(metadata.publicationId, action.trackingParameters, PlaybackType.Audio.Article)
            when (val result = articleAudioRepository.fetchArticleAudioItem(metadata.publicationId)) {
                is AmaliaResult.Success -> articleAudioMapper.itemToPlayable(metadata, result.value, action.trackingParameters)
                is AmaliaResult.Failure -> null.also { tracking.onError(result.e) }
            }
        }
    }
}
