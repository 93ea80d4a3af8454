package nl.pellatix.edition.ui.menu

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarNavigation
import nl.pellatix.edition.component.toolbar.ui.Toolbar

/**
 * Settings menu toolbar, rendered by the shared Toolbar with its height fixed by a dimension
 * resource.
 */
@Composable
fun SettingsMenuToolbar(
    viewData: ToolbarViewData,
    onNavigationClick: (ToolbarNavigation) -> Unit
) {
    // The height comes from live_menu_toolbar_height, so any change to that resource also changes
    // this toolbar.
    Toolbar(
        viewData = viewData,
        modifier = Modifier.height(
            height = dimensionResource(id = R.dimen.live_menu_toolbar_height)
        ),
        onNavigationClick = onNavigationClick
    )
}
