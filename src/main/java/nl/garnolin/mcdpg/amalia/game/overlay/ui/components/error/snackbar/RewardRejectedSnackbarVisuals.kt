package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

/**
 * A dismissible, long-duration notice with a confirm action.
 */
class RewardRejectedSnackbarVisuals(
    stringProvider: StringProvider,
) : AmaliaSnackbarVisuals {
    /**
     * Confirm carries no retry or back callback of its own in the launcher wiring shown.
     */
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Confirm
    override val actionLabel: String = stringProvider.getString(key = StringKey.Common.Label.Confirm)
    override val message: String = stringProvider.getString(key = StringKey.Media.Game.Error.RewardRejected)
    override val withDismissAction: Boolean = true
    override val duration: SnackbarDuration = SnackbarDuration.Long
}
