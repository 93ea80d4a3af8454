package nl.garnolin.mcdpg.amalia.video.ui.auth

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.authLevel
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

class VideoAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val monitor: Monitor,
) {
    /**
     * Guards playVideo against re-entry; reset by the allowed-to-play callback, or when the
     * authorisation request ends without a response, so every other exit path after it is set must
     * invoke that callback or later calls return immediately.
     */
    private var isStarting = false

    suspend fun playVideo(playerManager: PlayerManager) {
        if (isStarting) return
        isStarting = true

        // The callback both acts on the response and clears isStarting, which ends the current
        // start attempt.
        val allowToPlayCallback = createAllowedToPlayCallback(playerManager)

        // An already prepared source skips the authorisation request and plays straight away.
        if (shouldSkipAuthorisationCheck(playerManager)) {
            allowToPlayCallback(MCDPGAuthProviderResponse.Success.Allowed)
            return
        }

        // On a missing ID the callback has already received a Failure, which resets isStarting, so
        // returning here leaves no stuck state.
        val contentId = getCurrentSourceContentId(playerManager, allowToPlayCallback) ?: return
        val authContent =
            getCurrentSourceAuthContentType(
                playerManager = playerManager,
                contentId = contentId,
                allowToPlayCallback = allowToPlayCallback,
            ) ?: return

        // Unlike checkIsAllowedToAutoPlay, this requests authorisation rather than only checking
        // it.
        try {
            val response = authProvider.requestPlaybackAuthorisation(authContent)
            allowToPlayCallback(response)
        } finally {
            isStarting = false
        }
    }

    /**
     * Read-only query: it does not touch isStarting and passes no callback, so failures only reach
     * the monitor and yield false.
     */
    suspend fun checkIsAllowedToAutoPlay(playerManager: PlayerManager): Boolean {
        val contentId = getCurrentSourceContentId(playerManager) ?: return false
        val authContent =
            getCurrentSourceAuthContentType(
                playerManager = playerManager,
                contentId = contentId,
            ) ?: return false
        return when (
            val response = authProvider.checkPlaybackAuthorisation(authContent)
        ) {
            MCDPGAuthProviderResponse.Success.Allowed -> true
            MCDPGAuthProviderResponse.Success.NotAllowed -> false
            is MCDPGAuthProviderResponse.Failure -> {
                monitor.sendException(response.exception)
                return false
            }
        }
    }

    // region private

    private fun createAllowedToPlayCallback(playerManager: PlayerManager) =
        { response: MCDPGAuthProviderResponse ->
            when (response) {
                MCDPGAuthProviderResponse.Success.Allowed -> playerManager.play()
                // Not allowed still falls through to clear isStarting so a later attempt can
                // start.
                MCDPGAuthProviderResponse.Success.NotAllowed -> { /* Not allowed? Do nothing */ }
                is MCDPGAuthProviderResponse.Failure -> monitor.sendException(response.exception)
            }
            isStarting = false
        }

    private fun shouldSkipAuthorisationCheck(playerManager: PlayerManager): Boolean = playerManager.contentState.isPrepared

    private fun getCurrentSourceContentId(
        playerManager: PlayerManager,
        allowToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? = null,
    ) = playerManager.src?.resolvedContentId ?: run {
        val error = AmaliaIllegalArgumentException("Content ID is not available")
        monitor.sendException(error)
        allowToPlayCallback?.invoke(
            MCDPGAuthProviderResponse.Failure(error),
        )
        null
    }

    private fun getCurrentSourceAuthContentType(
        playerManager: PlayerManager,
        contentId: String,
        allowToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? = null,
    ) = playerManager.src?.getAuthContentType(contentId) ?: run {
        val error = AmaliaIllegalArgumentException("Content type is not available")
        monitor.sendException(error)
        allowToPlayCallback?.invoke(
            MCDPGAuthProviderResponse.Failure(error),
        )
        null
    }

    /**
     * Only video sources map to auth content; any other source type gives null, which callers
     * report as an unavailable content type.
     */
    private fun AmaliaMediaSource.getAuthContentType(contentId: String) =
        when (this) {
            is VideoAmaliaMediaSource ->
                when (AuthLevel.fromName(authLevel)) {
                    is AuthLevel.Auth -> MCDPGVideoAuthContent.Authenticated(contentId)
                    is AuthLevel.Subscribed -> MCDPGVideoAuthContent.Subscribed(contentId)
                    is AuthLevel.Free -> MCDPGVideoAuthContent.Free(contentId)
                }
            else -> null
        }

    // endregion
}
