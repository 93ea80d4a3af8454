package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * [SnackbarVisuals] which shows a no internet message with a retry action.
 *
 * @param stringProvider The [StringProvider] instance.
 */
class NoInternetSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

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
    override val message: String = stringProvider.getString(StringKey.Common.Error.NetworkShort)
}
