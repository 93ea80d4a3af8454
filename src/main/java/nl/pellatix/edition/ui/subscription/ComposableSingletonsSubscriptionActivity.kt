package nl.pellatix.edition.ui.subscription

import androidx.compose.runtime.Composable
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.compose.andInDarkMode

/**
 * Holds the toolbar content as a single shared lambda instead of creating it anew on each
 * composition.
 */
object `ComposableSingletons$SubscriptionActivityKt` {

    // Toolbar showing the account logo, with a night variant in dark mode.
    internal val accountLogoToolbar: @Composable () -> Unit = {
        Toolbar(
            ToolbarViewData(
                content = ToolbarViewData.Content.Image(
                    andInDarkMode(R.drawable.logo_dpg_account, R.drawable.logo_dpg_account_night)
                )
            )
        )
    }
}
