package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

/**
 * Shows indefinitely with no dismiss button, so the only way out is the go-back action.
 */
class NotFoundSnackbarVisuals(
    stringProvider: StringProvider,
) : AmaliaSnackbarVisuals {
    /**
     * Abort maps to the launcher's onAbort, which ErrorSnackbarLauncher wires to onBack.
     */
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
    override val actionLabel: String = stringProvider.getString(key = StringKey.Common.Label.GoBack)
    override val message: String = stringProvider.getString(key = StringKey.Media.Game.Error.NotFound)
    override val withDismissAction: Boolean = false
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
