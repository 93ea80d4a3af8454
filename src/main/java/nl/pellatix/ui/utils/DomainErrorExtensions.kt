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
            imageId = R.drawable.error_no_connection_icon,
            errorText = ResourceString(R.string.Android_snackbar_error_noConnection),
            errorButtonText = ResourceString(R.string.Android_snackbar_error_retryButton),
        )
    } else {
        ErrorViewData(
            imageId = R.drawable.error_generic_icon,
            errorText = ResourceString(R.string.Android_snackbar_error_generic),
            errorButtonText = ResourceString(R.string.Android_snackbar_error_retryButton),
            updateRequired = this is GeneralDomainError.UpdateRequired,
            loginRequired = this is GeneralDomainError.LoginRequired,
        )
    }
