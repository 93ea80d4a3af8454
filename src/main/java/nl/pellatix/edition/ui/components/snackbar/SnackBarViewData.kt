package nl.pellatix.edition.ui.components.snackbar

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * actionText null means no action button; haptic feedback is off unless requested.
 */
public data class SnackBarViewData(
    val message: ViewDataString,
    val actionText: ViewDataString? = null,
    val withHapticFeedback: Boolean = false,
)
