package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

/**
 * View state for the bundle page
 *
 * @property bundleState the state of the bundle details
 * @property error a throwable, when not null, something went wrong
 */
public data class BundleViewState(
    val bundleState: BundleState,
    val error: Throwable?
) {
    /**
     * Possible content view state of the bundle details
     */
    public sealed interface BundleState {

        /**
         * The bundle details are currently being loaded
         */
        public object Loading : BundleState

        /**
         * The bundle details are available
         *
         * @property bundle the bundle details
         */
        public data class Ready(
            val bundle: GameBundleDetails
        ) : BundleState
    }
}
