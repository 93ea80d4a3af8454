package nl.pellatix.ui.utils

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Converts a [DomainError] to an [ErrorViewData].
 */
fun DomainError.toViewData(): ErrorViewData =
    if (this is GeneralDomainError.NoConnection) {
        // Only NoConnection gets its own icon and text. Every other error falls back to the
        // generic view.
        ErrorViewData(
            illustration = R.drawable.error_no_connection_icon,
            message = ResourceString(R.string.Android_snackbar_error_noConnection),
            actionText = ResourceString(R.string.Android_snackbar_error_retryButton),
        )
    } else {
        ErrorViewData(
            illustration = R.drawable.error_generic_icon,
            message = ResourceString(R.string.Android_snackbar_error_generic),
            actionText = ResourceString(R.string.Android_snackbar_error_retryButton),
            isUpdateRequired = this is GeneralDomainError.UpdateRequired,
            isLoginRequired = this is GeneralDomainError.LoginRequired,
        )
    }
