package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/**
 * Common supertype so callers can match every game failure with one sealed when.
 */
internal sealed class AmaliaGameException : Exception() {

    internal data class GameWebViewError(private val throwable: Throwable) : AmaliaGameException()

    internal data class GameAdViewError(private val throwable: Throwable) : AmaliaGameException()

    internal sealed class GameException : AmaliaGameException() {

        /**
         * Raised when the ad's reward is not granted, separate from web view and ad view failures.
         */
        internal object AdRewardRejected : GameException()
    }
}
