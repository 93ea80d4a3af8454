/*
 * Turns the repository's playlist fetch into a cold flow that runs on the I/O dispatcher. A
 * success emits the clip list once and completes. A failure emits nothing and completes, so
 * collectors see an empty flow while the error is sent to the state machine.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.Clips
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Fetches the clips of an Omny Studio playlist. A failure is reported to the state machine on the
 * main dispatcher and emits nothing.
 */
internal class OmnyStudioPlaylistCall(
    private val stateMachine: StateMachine,
    private val repository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Nothing is fetched until the flow is collected, and each collection fetches again.
     */
    fun execute(org: String, playlistId: String): Flow<Clips> = flow {
        // The repository takes the playlist id first and then the org, the reverse of this
        // method's parameter order.
        when (val result = repository.getPlaylistClips(playlistId, org)) {
            is AmaliaResult.Success -> emit(result.value)
            is AmaliaResult.Failure -> CoroutineScope(mainDispatcher).launch {
                stateMachine.onException(AmaliaAudioNetworkException())
            }
        }
    }.flowOn(ioDispatcher)
}
