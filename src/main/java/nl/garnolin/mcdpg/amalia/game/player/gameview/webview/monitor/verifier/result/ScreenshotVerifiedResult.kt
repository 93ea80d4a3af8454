package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

import android.graphics.Bitmap

/**
 * Success and Failure both expose the Result, including the second screenshot bitmap and the diff
 * compared against diffThreshold.
 */
sealed class ScreenshotVerifiedResult : WebViewVerifierResult {

    abstract val result: Result

    /**
     * Holds exactly one exception, unlike the local storage failure.
     */
    data class Failure(
        override val result: Result,
        val exception: WebViewVerifierException
    ) : ScreenshotVerifiedResult()

    data class Result(
        val compareIntervalMillis: Int,
        val diffThreshold: Float,
        val diff: Float,
        val secondScreenshot: Bitmap
    )

    data class Success(
        override val result: Result
    ) : ScreenshotVerifiedResult()
}
