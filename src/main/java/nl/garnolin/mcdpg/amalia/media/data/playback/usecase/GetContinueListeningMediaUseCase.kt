package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class GetContinueListeningMediaUseCase(
    private val getInProgress: GetInProgressMediaUseCase,
) {

    private companion object {
        /**
         * Thresholds only, kept private to this use case; both are Duration values rather than raw
         * seconds.
         */
        private val minTotalDuration = 1.minutes
        private val minRemainingDuration = 45.seconds
    }
}
