package nl.pellatix.edition.ui.subscription

import androidx.compose.runtime.Composable
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.compose.andInDarkMode

/**
 * The toolbar of the subscription screen, with the account logo (its night variant in dark mode).
 * ComposableSingletonsSubscriptionActivity.kt holds the same lambda as the Compose compiler wrote
 * it; the compiler writes that class again from SubscriptionActivity.kt, so that copy stays out.
 */
@Composable
internal fun TopBar() = Toolbar(
    ToolbarViewData(
        content = ToolbarViewData.Content.Image(
            andInDarkMode(R.drawable.logo_dpg_account, R.drawable.logo_dpg_account_night)
        )
    )
)
