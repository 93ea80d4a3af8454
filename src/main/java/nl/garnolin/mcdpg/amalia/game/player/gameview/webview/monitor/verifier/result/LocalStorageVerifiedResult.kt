package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/**
 * Both outcomes carry the same measured Result, so a failure still reports the storage figures
 * that were gathered.
 */
sealed class LocalStorageVerifiedResult : WebViewVerifierResult {

    abstract val result: Result

    /**
     * A failure may hold several exceptions at once.
     */
    data class Failure(
        override val result: Result,
        val exceptions: List<WebViewVerifierException>
    ) : LocalStorageVerifiedResult()

    data class Result(
        val isEnabled: Boolean,
        val isOperational: Boolean,
        val sizeInKb: Double,
        val maxRecommendedSizeInKb: Double
    )

    data class Success(
        override val result: Result
    ) : LocalStorageVerifiedResult()
}
