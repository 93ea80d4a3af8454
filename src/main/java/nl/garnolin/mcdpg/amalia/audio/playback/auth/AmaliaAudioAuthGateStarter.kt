package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

/**
 * Gates audio playback behind an authorisation check and reports every outcome through onResult.
 */
class AmaliaAudioAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val authContentMapper: AuthAudioContentMapper,
    private val monitor: Monitor,
) {

    /**
     * Guards against overlapping starts; it is reset in handleResponse, or when obtaining the
     * response throws or is cancelled.
     */
    private var isStarting = false

    suspend fun playAudioContent(player: AmaliaAudioPlayer, onResult: (MCDPGAuthProviderResponse) -> Unit) {
        // Ignore calls while a start is already in progress
        if (isStarting) {
            return
        }
        isStarting = true
        // Content already loaded in the player skips authorisation and counts as Allowed.
        val response = try {
            if (shouldSkipAuthCheck(player)) {
                MCDPGAuthProviderResponse.Success.Allowed
            } else {
                authProvider.requestPlaybackAuthorisation(
                    authContentMapper.from(player.playable)
                )
            }
        } catch (e: Throwable) {
            isStarting = false
            throw e
        }

        handleResponse(player, onResult, response)
    }

    private fun handleResponse(
        player: AmaliaAudioPlayer,
        onResult: (MCDPGAuthProviderResponse) -> Unit,
        response: MCDPGAuthProviderResponse
    ) {
        when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> {
                player.play()
            }
            // NotAllowed still reaches onResult so the caller can react, but playback is not
            // started.
            MCDPGAuthProviderResponse.Success.NotAllowed -> Unit // Don't play content
            is MCDPGAuthProviderResponse.Failure -> {
                monitor.sendException(response.exception)
            }
        }
        // Cleared before onResult so a callback that starts playback again is not ignored.
        isStarting = false
        onResult(response)
    }

    /**
     * Only the Content and Inactive states exist, so this when is exhaustive without an else
     * branch.
     */
    private fun shouldSkipAuthCheck(player: AmaliaAudioPlayer): Boolean =
        when (player.state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content -> {
                // Skip auth check when content is already loaded
                true
            }

            is AmaliaAudioPlayerPlaybackState.Inactive -> {
                // Do an auth check for inactive content
                false
            }
        }
}
