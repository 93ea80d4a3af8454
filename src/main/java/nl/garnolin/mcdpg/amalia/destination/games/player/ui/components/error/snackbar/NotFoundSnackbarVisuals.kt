package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

/**
 * Not-found offers no dismiss and never times out; its only way out is the go-back action, typed
 * Abort.
 */
internal class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

    /**
     * Strings are resolved once at construction, so a later language change is not picked up by an
     * existing instance.
     */
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.NotFound)
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)
    override val withDismissAction: Boolean = false
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
}
