package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Implementation of a [AmaliaSnackbarVisuals] which shows a generic retry error snackbar.
 *
 * @param stringProvider The [StringProvider] instance.
 */
class GenericRetryErrorSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

    /**
     * @see [SnackbarVisuals.withDismissAction]
     */
    override val withDismissAction: Boolean = false

    /**
     * @see [AmaliaSnackbarVisuals.actionType]
     */
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry

    /**
     * @see [SnackbarVisuals.actionLabel]
     */
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Retry)

    /**
     * @see [SnackbarVisuals.duration]
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite

    /**
     * @see [SnackbarVisuals.message]
     */
    override val message: String = stringProvider.getString(StringKey.Common.Error.Generic)
}
