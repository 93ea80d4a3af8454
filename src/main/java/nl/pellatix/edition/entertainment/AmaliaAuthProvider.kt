package nl.pellatix.edition.entertainment

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase

/**
 * Answers the player's playback checks by asking the paywall use case, and opens the paywall
 * screen when a podcast or game publication is locked.
 */
class AmaliaAuthProvider(
    private val getPayWallStateUseCase: GetPayWallStateUseCase,
    private val router: Router,
    private val activityProvider: () -> Activity?
) : MCDPGAuthProvider {

    /**
     * Never emits, so subscribers never see an auth change.
     */
    private val authChangesFlow: Flow<Unit> = emptyFlow()

    override suspend fun checkPlaybackAuthorisation(
        content: MCDPGAuthContent
    ): MCDPGAuthProviderResponse.Success {
        // A plain check always allows playback
        return MCDPGAuthProviderResponse.Success.Allowed
    }

    override suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent
    ): MCDPGAuthProviderResponse.Success {
        // Only podcasts and game publications can be paywalled; any other content is allowed
        // without a paywall lookup.
        return when (content) {
            is MCDPGAudioAuthContent.Podcast -> {
                requestPlaybackForPodcast(content)
            }
            is MCDPGGamePublicationAuthContent -> {
                requestPlaybackForGamePublication(content)
            }
            else -> {
                MCDPGAuthProviderResponse.Success.Allowed
            }
        }
    }

    private suspend fun requestPlaybackForPodcast(
        content: MCDPGAudioAuthContent,
    ): MCDPGAuthProviderResponse.Success {
        return if (hasTemptationPayWall(PayWallConfiguration.Podcast(content.contentId))) {
            // With no activity to show the paywall on, playback is still refused rather than let
            // through.
            val activity = activityProvider() ?: return MCDPGAuthProviderResponse.Success.NotAllowed
            router.navigateTo(
                activity = activity,
                destination = Router.Destination.PayWall(
                    PayWallContentType.Podcast(content.contentId)
                )
            )
            // Refused even after navigating: the paywall screen takes over, and playback is asked
            // for again after it.
            MCDPGAuthProviderResponse.Success.NotAllowed
        } else {
            MCDPGAuthProviderResponse.Success.Allowed
        }
    }

    private suspend fun requestPlaybackForGamePublication(
        content: MCDPGGamePublicationAuthContent
    ): MCDPGAuthProviderResponse.Success {
        // Games use the GameV2 paywall configuration, and the same GameV2 type is passed to the
        // paywall destination below.
        return if (hasTemptationPayWall(PayWallConfiguration.GameV2(content.contentId))) {
            val activity = activityProvider() ?: return MCDPGAuthProviderResponse.Success.NotAllowed
            router.navigateTo(
                activity = activity,
                destination = Router.Destination.PayWall(
                    PayWallContentType.GameV2(content.contentId)
                )
            )
            MCDPGAuthProviderResponse.Success.NotAllowed
        } else {
            MCDPGAuthProviderResponse.Success.Allowed
        }
    }

    /**
     * Only the Available state counts as a paywall; every other state allows playback.
     */
    private suspend fun hasTemptationPayWall(config: PayWallConfiguration): Boolean {
        return getPayWallStateUseCase(config) is PayWallState.Available
    }
}
