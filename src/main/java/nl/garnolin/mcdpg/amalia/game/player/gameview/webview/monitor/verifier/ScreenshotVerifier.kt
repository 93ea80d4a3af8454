package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.graphics.Bitmap
import android.webkit.WebView

import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import kotlin.time.Duration.Companion.seconds

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.AmaliaDebugBitmapLogger
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.capture
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.compare
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * A verifier that checks whether the WebView captures screen changes.
 *
 * It checks whether the WebView screen is changing so that it does not capture a frozen screen.
 * The second screenshot is used to return to the Amalia.
 *
 * For verification:
 * - screenshot verification must be supported by the monitor settings
 * - screen difference must be at least 2% within 5 seconds
 *
 *
 * @param bitmapLogger The bitmap logger responsible for log any capture screens. Can be null.
 * @param mainDispatcher The main dispatcher.
 * @param ioDispatcher The IO dispatcher.
 */
class ScreenshotVerifier(
    private val bitmapLogger: AmaliaDebugBitmapLogger?,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : WebViewVerifier {
    private companion object {
        /**
         * A fraction, not a percentage: 0.02 is shown as 2.0% in messages by multiplying by 100.
         */
        private const val SCREENS_DIFFERENCE_MIN_PERCENTAGE = 0.02f
    }

    override suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
    ): AmaliaResult<ScreenshotVerifiedResult> =
        try {
            // An unsupported setting throws IllegalStateException, which the catch below turns
            // into AmaliaResult.Failure, so the WebView is never captured in that case.
            check(monitorSettings.isScreenshotVerificationSupported) { "Screenshot verification is not supported." }
            verifyScreenshot(webView)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    private suspend fun verifyScreenshot(webView: WebView): AmaliaResult.Success<ScreenshotVerifiedResult> {
        return AmaliaResult.Success(
            value =
                run {
                    // This only reports the wait; the actual delay in checkScreenChanges is a
                    // separate literal of 5 seconds, so both must change together.
                    val timeoutMilliSeconds = 5.seconds.inWholeMilliseconds
                    val screenChangesResult = checkScreenChanges(webView = webView)

                    // The second screenshot and the measured difference are reported on both
                    // success and failure.
                    val screenVerificationResult =
                        ScreenshotVerifiedResult.Result(
                            compareIntervalMillis = timeoutMilliSeconds.toInt(),
                            diffThreshold = SCREENS_DIFFERENCE_MIN_PERCENTAGE,
                            diff = screenChangesResult.difference,
                            secondScreenshot = screenChangesResult.secondScreenshot,
                        )
                    // The check is strict: a difference exactly equal to the threshold passes.
                    // Example: 0.015 (1.5%) fails, while 0.02 or 0.3 succeeds.
                    if (screenChangesResult.difference < SCREENS_DIFFERENCE_MIN_PERCENTAGE) {
                        ScreenshotVerifiedResult.Failure(
                            result = screenVerificationResult,
                            exception =
                                ScreenLoadingVerifierException(
                                    "Loading game is possibly stuck: " +
                                        "The difference between the two screens between " +
                                        "${timeoutMilliSeconds / 1000} seconds is " +
                                        "with ${screenChangesResult.difference.getDifferenceInText()}% " +
                                        "less than the threshold of ${SCREENS_DIFFERENCE_MIN_PERCENTAGE * 100}%",
                                ),
                        )
                    } else {
                        ScreenshotVerifiedResult.Success(
                            result = screenVerificationResult,
                        )
                    }
                },
        )
    }

    private suspend fun checkScreenChanges(webView: WebView): ScreenChangesResult {
        // Take screenshot
        val initialBitmap = captureOnMainThread(webView = webView)
        bitmapLogger?.logBitmap(
            title = "Game Debug: 1st screen",
            message = "Triggered on game loaded.",
            bitmap = initialBitmap,
        )

        // Delay 5s
        withContext(ioDispatcher) {
            // The wait runs on the IO dispatcher so the main thread stays free to keep rendering
            // the game between the two captures; otherwise the second screenshot could show a
            // frame the WebView had no chance to update.
            delay(5.seconds)
        }

        // Take screenshot
        val newBitmap = captureOnMainThread(webView = webView)

        // Compare with previous screen
        val difference =
            withContext(ioDispatcher) {
                // The pixel comparison runs off the main thread. The result is a fraction, where
                // 0.02 means 2%, matching SCREENS_DIFFERENCE_MIN_PERCENTAGE.
                initialBitmap.compare(other = newBitmap)
            }
        // The second bitmap is logged after comparing so its message can include the difference,
        // e.g. 0.0345 shows as "3.45%".
        bitmapLogger?.logBitmap(
            title = "Game Debug: 2nd screen",
            message = "5 seconds after 1st screen. Difference ${difference.getDifferenceInText()}%",
            bitmap = newBitmap,
        )

        webView.log("Screen difference: $difference")

        // Return bitmap and difference
        return ScreenChangesResult(
            secondScreenshot = newBitmap,
            difference = difference,
        )
    }

    // Difference as percentage with two decimals
    private fun Float.getDifferenceInText(): String = String.format(Locale.ROOT, "%.2f", this * 100)

    /**
     * Capturing touches the WebView, so it is confined to the main dispatcher; callers may run on
     * any dispatcher.
     */
    private suspend fun captureOnMainThread(webView: WebView): Bitmap =
        withContext(mainDispatcher) {
            webView.capture()
        }

    data class ScreenLoadingVerifierException(
        override val message: String,
    ) : WebViewVerifierException(msg = message)

    data class ScreenChangesResult(
        /**
         * The second screenshot that was taken.
         * It is used to return to the Amalia.
         */
        val secondScreenshot: Bitmap,
        /**
         * The difference between the two screens.
         */
        val difference: Float,
    )
}
