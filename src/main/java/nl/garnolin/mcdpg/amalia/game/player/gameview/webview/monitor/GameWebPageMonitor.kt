package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class GameWebPageMonitor(
    private val webViewVerifiers: Set<WebViewVerifier>,
    private val debugRepository: AmaliaGameWebViewDebugRepository,
    private val debugDataConverter: GameWebViewDebugDataConverter,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {

    private var timeoutJob: Job? = null

    fun monitorPgsdkEventSent(event: String) {
        debugRepository.addPgsdkEventSent(event)
    }

    fun monitorPgsdkEventReceived(event: String) {
        debugRepository.addPgsdkEventReceived(event)
    }

    fun monitorOnGameWebViewCreated(
        config: AmaliaGameConfig,
        webView: WebView,
        coroutineScope: CoroutineScope,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        debugRepository.initConfig(config)
        val webViewData = debugDataConverter.from(webView)
        debugRepository.updateWebViewState(webViewData)

        startTimeoutJob(
            coroutineScope = coroutineScope,
            onError = onError,
            webView = webView
        )
    }

    suspend fun monitorOnGameWebPageLoaded(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        // The timeout is cancelled before verification starts, so slow verifiers cannot trigger a
        // timeout error after the page has loaded.
        timeoutJob?.cancel()

        // All verifiers run concurrently, and this scope waits for every one. A verifier that
        // throws cancels the others and rethrows here, unlike a Failure result, which is only
        // logged.
        val results = coroutineScope {
            webViewVerifiers
                .map {
                    async {
                        it.verify(
                            monitorSettings = monitorSettings,
                            webView = webView
                        )
                    }
                }
                .awaitAll()
        }

        results.reportErrors(
            webView = webView,
            onError = onError
        )

        val webViewData = debugDataConverter.from(webView, results)
        debugRepository.updateWebViewState(webViewData)
    }

    private fun List<AmaliaResult<WebViewVerifierResult>>.reportErrors(
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        // A verifier Failure is only logged. A Success whose value is a failed verification is
        // what reaches onError.
        forEach { result ->
            when (result) {
                is AmaliaResult.Failure -> this.log(result.e.message, throwable = result.e)
                is AmaliaResult.Success -> reportException(result.value, onError, webView)
            }
        }
    }

    private fun reportException(
        result: WebViewVerifierResult,
        onError: (GameWebPageMonitorException) -> Unit,
        webView: WebView
    ) {
        when (result) {
            is ScreenshotVerifiedResult.Failure -> onError(
                GameWebPageMonitorException.from(
                    webView,
                    result.exception
                )
            )
            is LocalStorageVerifiedResult.Failure -> result.exceptions.forEach {
                onError(
                    GameWebPageMonitorException.from(
                        webView,
                        it
                    )
                )
            }
            is LocalStorageVerifiedResult.Success,
            is ScreenshotVerifiedResult.Success -> { /* No-op */ }
        }
    }

    private fun startTimeoutJob(
        coroutineScope: CoroutineScope,
        onError: (GameWebPageMonitorException) -> Unit,
        webView: WebView
    ) {
        // Cancelling any earlier timer keeps at most one timeout pending, even if a WebView is
        // created again.
        timeoutJob?.cancel()
        // The timer launches on the main dispatcher and only the delay runs on the IO dispatcher,
        // so onError is called on the main dispatcher. Unless a page load cancels it within
        // WEBVIEW_TIMEOUT, a timeout error is reported.
        timeoutJob = coroutineScope.launch(mainDispatcher) {
            withContext(ioDispatcher) { delay(WEBVIEW_TIMEOUT) }
            onError(
                GameWebPageMonitorException.from(
                    webView,
                    GameWebPageTimeoutException(WEBVIEW_TIMEOUT)
                )
            )
        }
    }

    internal companion object {
        /**
         * Timeout in milliseconds, so 5000 is 5 seconds.
         */
        private const val WEBVIEW_TIMEOUT = 5000L
    }
}
