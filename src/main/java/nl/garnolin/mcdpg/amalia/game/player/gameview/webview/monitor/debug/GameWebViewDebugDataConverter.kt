package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewLocalStorageVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewStaticDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GameWebViewDebugDataConverter {

    /**
     * Used when no verifier results exist, so the local storage and screenshot fields keep their
     * default values.
     */
    fun from(
        webView: WebView
    ): AmaliaGameWebViewDebugData.WebViewState.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready(
            webViewDebugData = toWebViewStaticData(webView),
        )
    }

    fun from(
        webView: WebView,
        verifyResults: List<AmaliaResult<WebViewVerifierResult>>
    ): AmaliaGameWebViewDebugData.WebViewState.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready(
            webViewDebugData = toWebViewStaticData(webView),
            localStorageStatus = getLocalStorageStatus(verifyResults),
            screenshotVerifyStatus = getScreenshotVerifyStatus(verifyResults)
        )
    }

    private fun getLocalStorageStatus(
        verifyResults: List<AmaliaResult<WebViewVerifierResult>>
    ): AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus {
        // Failed results map to null and are filtered out, so a failed verifier counts the same as
        // a missing one.
        val verifiedResult = verifyResults.map { (it as? AmaliaResult.Success<*>)?.value }
            .filterIsInstance<LocalStorageVerifiedResult>()
            .firstOrNull()

        // UnknownFailure covers both an empty list and a list with no successful local storage
        // result.
        return verifiedResult?.let(::toLocalStorageStatus)
            ?: AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus.UnknownFailure
    }

    private fun getScreenshotVerifyStatus(
        verifyResults: List<AmaliaResult<WebViewVerifierResult>>
    ): AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus {
        val verifiedResult = verifyResults.map { (it as? AmaliaResult.Success<*>)?.value }
            .filterIsInstance<ScreenshotVerifiedResult>()
            .firstOrNull()

        // With no successful screenshot result the status falls back to UnknownFailure rather than
        // leaving the field unset.
        return verifiedResult?.let(::toScreenshotVerifyStatus)
            ?: AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.UnknownFailure
    }

    /**
     * A Failure variant still carries measured data, so it maps to Ready with its exception text
     * added; a success gets an empty exception list.
     */
    private fun toScreenshotVerifyStatus(verifiedResult: ScreenshotVerifiedResult): AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready(
            screenshotVerifyDebugData = toScreenshotVerifyDebugData(verifiedResult.result),
            errors = if (verifiedResult is ScreenshotVerifiedResult.Failure) listOf(
                verifiedResult.exception.toString()
            )
            else emptyList()
        )
    }

    /**
     * Only the second screenshot is kept for display; the first one is not carried into the debug
     * data.
     */
    private fun toScreenshotVerifyDebugData(result: ScreenshotVerifiedResult.Result): AmaliaWebViewScreenshotVerifiedDebugData {
        return AmaliaWebViewScreenshotVerifiedDebugData(
            compareIntervalMillis = result.compareIntervalMillis,
            diffThreshold = result.diffThreshold,
            diff = result.diff,
            secondScreenshot = result.secondScreenshot
        )
    }

    private fun toLocalStorageStatus(verifiedResult: LocalStorageVerifiedResult): AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus.Ready(
            localStorageDebugData = toLocalStorageDebugData(verifiedResult.result),
            errors = if (verifiedResult is LocalStorageVerifiedResult.Failure) verifiedResult.exceptions.map { it.toString() }
            else emptyList()
        )
    }

    private fun toLocalStorageDebugData(result: LocalStorageVerifiedResult.Result): AmaliaWebViewLocalStorageVerifiedDebugData {
        return AmaliaWebViewLocalStorageVerifiedDebugData(
            isEnabled = result.isEnabled,
            isOperational = result.isOperational,
            sizeInKb = result.sizeInKb,
            maxRecommendedSizeInKb = result.maxRecommendedSizeInKb
        )
    }

    /**
     * Missing URLs become empty strings so the debug data never holds null.
     */
    private fun toWebViewStaticData(webView: WebView): AmaliaWebViewStaticDebugData {
        return AmaliaWebViewStaticDebugData(
            originalUrl = webView.originalUrl ?: "",
            url = webView.url ?: "",
        )
    }
}
