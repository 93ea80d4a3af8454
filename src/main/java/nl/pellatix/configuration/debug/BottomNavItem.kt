package nl.pellatix.configuration.debug

import androidx.annotation.DrawableRes

import nl.pellatix.edition.feature.configuration.R

/**
 * Each item's screenRoute is the navigation route for its tab, so routes must stay unique across
 * items.
 */
sealed class BottomNavItem(
    val title: String,
    @DrawableRes val icon:Int,
    val screenRoute: String) {

    data object Keys : BottomNavItem(
        title = "Keys",
        icon = R.drawable.baseline_key_24,
        screenRoute = "keys"
    )

    /**
     * The route here is mixed case, unlike the others; links that build this route must match it
     * exactly.
     */
    data object FeatureToggles : BottomNavItem(
        title = "Feature toggles",
        icon = R.drawable.baseline_checklist_rtl_24,
        screenRoute = "FeatureToggles"
    )

    data object Environment : BottomNavItem(
        title = "Environment",
        icon = R.drawable.baseline_link_24,
        screenRoute = "environment"
    )

    data object Navigation : BottomNavItem(
        title = "Shortcuts",
        icon = R.drawable.ic_setting_link,
        screenRoute = "navigation"
    )

    /**
     * Platform drawables are used where no module icon is provided.
     */
    data object Consents : BottomNavItem(
        title = "Consents",
        icon = android.R.drawable.ic_menu_agenda,
        screenRoute = "consents"
    )

    data object LocalStorage : BottomNavItem(
        title = "LocalStorage",
        icon = android.R.drawable.ic_secure,
        screenRoute = "local_storage"
    )
}
