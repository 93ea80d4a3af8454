package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarVisuals

/**
 * [SnackbarVisuals] which also describes the type of action shown on the snackbar.
 *
 */
interface AmaliaSnackbarVisuals : SnackbarVisuals {
    /**
     * Defines the type of the action to be performed on the snackbar.
     */
    val actionType: ActionType

    /**
     * Defines the types of the action to be performed on the snackbar.
     */
    enum class ActionType {
        /**
         * Both shown visuals use Retry; Abort and Confirm are not set by any visuals class here.
         */
        Retry, Abort, Confirm,
    }
}
