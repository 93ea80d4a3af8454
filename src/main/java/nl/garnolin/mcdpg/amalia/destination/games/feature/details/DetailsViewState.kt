package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant

internal data class DetailsViewState(
    val details: Details,
    val isFeedbackRequestVisible: Boolean,
    val isPushSubscribedDialogVisible: Boolean,
    val error: Throwable? = null,
) {
    /**
     * Loading is shown until the first details arrive; Ready carries everything the screen
     * renders.
     */
    sealed interface Details {
        object Loading : Details
        data class Ready(
            val info: GameInformation,
            val variantItems: List<GameVariant>,
            val selectedVariantIndex: Int,
            val pushState: PushState,
        ) : Details {
            /**
             * Loading has no source push state and is never produced by DetailsViewStateConverter.
             */
            internal enum class PushState { Subscribed, Unsubscribed, Disabled, Loading }
        }
    }
}
