package nl.pellatix.edition.ui.feed

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.ui.icon.DpgIcons

/**
 * Renders the logo when title is null. The profile action is hidden only for a titled screen with
 * Back navigation; a null navigation or a logo keeps it.
 */
@Composable
fun FeedTopBar(
    title: String?,
    toolbarProfile: ToolbarViewData.ToolbarAction.Profile,
    toolbarNavigation: ToolbarViewData.ToolbarNavigation? = ToolbarViewData.ToolbarNavigation.Back,
    onNavigationClickListener: (ToolbarViewData.ToolbarNavigation) -> Unit,
    onMenuClickListener: () -> Unit
) {
    val toolbarHeight = dimensionResource(R.dimen.live_feed_toolbar_height)
    val data = ToolbarViewData(
        toolbarNavigation = toolbarNavigation ?: ToolbarViewData.ToolbarNavigation.None,
        content = title?.let { ToolbarViewData.Content.Title(title) }
            ?: ToolbarViewData.Content.Image(DpgIcons.logo.logoLargeDrawableAlt),
        actions = when {
            // A titled screen with a back button shows no profile action
            toolbarNavigation == ToolbarViewData.ToolbarNavigation.Back && title != null -> ToolbarViewData.Actions.None
            else -> ToolbarViewData.Actions.Icons(action = toolbarProfile)
        }
    )
    Toolbar(
        viewData = data,
        modifier = Modifier.height(height = toolbarHeight),
        onNavigationClick = onNavigationClickListener,
        onActionClick = { onMenuClickListener() },
    )
}
