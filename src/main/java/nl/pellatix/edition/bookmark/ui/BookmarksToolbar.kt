package nl.pellatix.edition.bookmark.ui

import androidx.compose.runtime.Composable
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.feature.bookmark.R
import nl.pellatix.edition.viewdata.resources

/**
 * Title comes from string resources at composition time, so it follows the current locale.
 */
@Composable
fun BookmarksToolbar(onCloseClick: () -> Unit) {
    // The back arrow is wired to onCloseClick, so navigating back closes the bookmarks screen
    // rather than popping anything itself.
    Toolbar(
        ToolbarViewData(
            toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
            content = ToolbarViewData.Content.Title(resources().getString(R.string.SectionList_bookmarks_title)),
        ),
        onNavigationClick = {
            onCloseClick()
        },
    )
}
