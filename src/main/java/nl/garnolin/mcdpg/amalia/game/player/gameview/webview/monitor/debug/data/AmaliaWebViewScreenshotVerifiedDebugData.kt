package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

import android.graphics.Bitmap

/**
 * Holds a single screenshot comparison; diff is judged against diffThreshold.
 */
public data class AmaliaWebViewScreenshotVerifiedDebugData(
    /** Interval between screenshot captures in milliseconds. */
    public val compareIntervalMillis: Int,
    /** Threshold for detecting changes between screenshots. */
    public val diffThreshold: Float,
    /** Difference between the two screenshots. */
    public val diff: Float,
    /** The second screenshot taken. */
    public val secondScreenshot: Bitmap,
)
