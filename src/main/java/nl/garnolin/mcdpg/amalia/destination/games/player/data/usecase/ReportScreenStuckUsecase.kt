package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.model.ScreenStuckPayload
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData

internal class ReportScreenStuckUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
    private val converter: ScreenStuckPayloadConverter,
    private val stateUsecase: AmaliaGameStuckReportRequestStateUsecase
) {
    /**
     * Held per instance, so any answer hides the prompt until a new use case is created; only
     * markStopAskingForReport also changes the shared request state.
     */
    private val isReported = MutableStateFlow(false)
    private val screenStuckFlow: Flow<ScreenStuckPayload?> = getScreenStuckFlow()

    /**
     * Asks only while the request state allows it, a stuck payload is present and the user has not
     * yet answered this session.
     */
    val askForReportScreenStuck: Flow<Boolean> = combine(stateUsecase.shouldRequest, screenStuckFlow, isReported) {
        shouldRequest, screenStuck, isReported ->
        shouldRequest && screenStuck != null && !isReported
    }.distinctUntilChanged()

    suspend fun reportScreenStuck() {
        // Set before the suspending read so the prompt is hidden at once, even if no report is
        // sent.
        isReported.value = true
        // Reads the next value of a freshly collected flow: if the latest debug state is not a
        // ready web view, this suspends until one arrives; a null payload skips reporting.
        screenStuckFlow.firstOrNull()?.let { screenStuck ->
            reporting.reportImage("screen_stuck", screenStuck.image, screenStuck.log)
        }
    }

    suspend fun markStopAskingForReport() {
        isReported.value = true
        stateUsecase.markStopRequest()
    }

    fun ignoreReport() {
        isReported.value = true
    }

    // Emits a payload only when the screenshot verification of a ready web view reported errors.
    private fun getScreenStuckFlow() = debugDataUsecase.data.filter { debugState ->
        debugState.data.webViewState is AmaliaGameWebViewDebugData.WebViewState.Ready
    }.map { debugState ->
        val readyWebDebugState =
            debugState.data.webViewState as AmaliaGameWebViewDebugData.WebViewState.Ready
        when (val screenshotVerifyState = readyWebDebugState.screenshotVerifyStatus) {
            is AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready -> {
                if(screenshotVerifyState.errors.isNotEmpty()) {
                    converter.from(
                        debugState.data.gameConfig,
                        screenshotVerifyState.screenshotVerifyDebugData
                    )
                } else {
                    // A ready verification with no errors counts as not stuck and clears the
                    // prompt.
                    null
                }
            }

            // Failed or unfinished verification is never treated as stuck.
            AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.UnknownFailure -> {
                null
            }

            AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Verifying -> {
                null
            }
        }
    }
}
