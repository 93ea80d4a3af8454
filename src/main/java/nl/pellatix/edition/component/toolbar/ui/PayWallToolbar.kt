package nl.pellatix.edition.component.toolbar.ui

import androidx.compose.runtime.Composable
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.ui.icon.DpgIcons

/**
 * Toolbar with a back arrow and the account logo; the logo variant follows dark mode, so it
 * recomposes when the theme changes.
 */
@Composable
fun PayWallToolbar(
    onNavigationClick: (ToolbarViewData.ToolbarNavigation) -> Unit
) {
    val viewData = ToolbarViewData(
        toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
        content = ToolbarViewData.Content.Image(
            if (isDarkModeEnabled()) DpgIcons.logo.logoDpgAccountNight else DpgIcons.logo.logoDpgAccount
        )
    )

    Toolbar(
        viewData = viewData,
        onNavigationClick = onNavigationClick,
    )
}
