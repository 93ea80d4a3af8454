package nl.pellatix.edition.temptation.data.repository

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.TemptationContentType
import nl.pellatix.edition.temptation.domain.model.TemptationError
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState
import nl.pellatix.edition.temptation.domain.model.TemptationResponse
import nl.pellatix.edition.temptation.domain.model.params.EnvironmentExtraParams
import nl.pellatix.edition.temptation.domain.model.params.PageTypeExtraParams
import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor

/**
 * Resolves paywall temptation positions through the SDK, choosing zone and API key per content
 * kind. Each kind has its own key and zone pair passed in at construction.
 */
internal class TemptationInteractorImpl(
    private val temptationSdk: Temptation,
    private val editionApiKey: String,
    private val articleApiKey: String,
    private val gameApiKey: String,
    private val podcastApiKey: String,
    private val editionZoneId: String,
    private val articleZoneId: String,
    private val gameZoneId: String,
    private val podcastZoneId: String,
) : TemptationInteractor {

    /**
     * Any SDK error is collapsed into None, so callers cannot tell a failure from "no temptation
     * to show".
     */
    override suspend fun getTemptationPositions(
        userId: String,
        config: PayWallConfiguration
    ): TemptationPositionsState {
        // Article and Home share the article zone. Both games versions share the game zone. The
        // when is exhaustive over the sealed class, so a new subtype will not compile until it is
        // mapped here.
        val zoneId = when (config) {
            is PayWallConfiguration.GameV1,
            is PayWallConfiguration.GameV2 -> gameZoneId
            is PayWallConfiguration.Podcast -> podcastZoneId
            is PayWallConfiguration.Edition -> editionZoneId
            is PayWallConfiguration.Article,
            is PayWallConfiguration.Home -> articleZoneId
        }
        val contentId = config.contentId
        // Must stay paired with the zone mapping above. A key from one kind with a zone from
        // another sends a mismatched request.
        val apiKey = when (config) {
            is PayWallConfiguration.GameV1,
            is PayWallConfiguration.GameV2 -> gameApiKey
            is PayWallConfiguration.Podcast -> podcastApiKey
            is PayWallConfiguration.Edition -> editionApiKey
            is PayWallConfiguration.Article,
            is PayWallConfiguration.Home -> articleApiKey
        }
        val contentType = config.contentType.temptationType
        val pageTypeParams = getFreeParams(config.pageType)
        // Appearance is read once, when the request is built. A theme change during the call does
        // not change it.
        val appearance = if (isDarkModeEnabled()) Appearance.DARK else Appearance.LIGHT

        // Bridges the SDK callback into a suspend call. Cancelling the coroutine does not call
        // into the SDK, so the request may still complete; a late resume after cancellation is
        // ignored.
        val response = suspendCancellableCoroutine<ResultOf<TemptationResponse, TemptationError>> { cont ->
            temptationSdk.resolve(
                request = ResolveRequest(
                    zone = zoneId,
                    apiKey = apiKey,
                    userId = userId,
                    contentId = contentId,
                    type = contentType,
                    appearance = appearance,
                    freeParams = pageTypeParams
                ),
                resolveDelegate = getResolveDelegate(cont, config.contentType)
            )
        }

        return when (response) {
            is ResultOf.Error -> TemptationPositionsState.None
            is ResultOf.Success -> TemptationPositionsState.Available(response.value)
        }
    }

    /**
     * The delegate must resume exactly once. A second callback on the same continuation throws
     * IllegalStateException.
     */
    private fun getResolveDelegate(
        cancellable: CancellableContinuation<ResultOf<TemptationResponse, TemptationError>>,
        contentType: TemptationContentType,
    ) = object : ResolveDelegate {
        override fun success(resolveResponse: ResolveResponse) {
            cancellable.resume(ResultOf.Success(TemptationResponse(resolveResponse, contentType)))
        }

        // The exception is dropped and only the SDK error type is kept.
        override fun error(sdkErrorType: SdkErrorType, error: Exception) {
            cancellable.resume(ResultOf.Error(TemptationError.safeBuild(sdkErrorType)))
        }
    }

    /**
     * Environment is always Production. If pageType used the same key, mapOf would keep only the
     * later entry.
     */
    private fun getFreeParams(pageType: PageTypeExtraParams): Map<String, String> {
        val environment = EnvironmentExtraParams.Production
        return mapOf(
            environment.key to environment.value,
            pageType.key to pageType.value,
        )
    }

}
