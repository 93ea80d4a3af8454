package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

/**
 * Mirrors the fields of LocalStorageVerifiedResult.Result; sizeInKb is 0.0 when the size could not
 * be read.
 */
public data class AmaliaWebViewLocalStorageVerifiedDebugData(
    private val isEnabled: Boolean,
    private val isOperational: Boolean,
    private val sizeInKb: Double,
    private val maxRecommendedSizeInKb: Double,
)
