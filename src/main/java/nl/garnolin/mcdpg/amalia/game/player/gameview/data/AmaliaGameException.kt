package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/**
 * Common supertype so callers can match every game failure with one sealed when.
 */
sealed class AmaliaGameException : Exception() {

    data class GameWebViewError(private val throwable: Throwable) : AmaliaGameException()

    data class GameAdViewError(private val throwable: Throwable) : AmaliaGameException()

    sealed class GameException : AmaliaGameException() {

        /**
         * Raised when the ad's reward is not granted, separate from web view and ad view failures.
         */
        internal object AdRewardRejected : GameException()
    }
}
