package nl.pellatix.edition.feature.legacy.edition.toolbar

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionToolbarViewData

/**
 * Navigation is always search and the only action is the profile icon, so only the title changes
 * between calls.
 */
fun EditionToolbarViewData.mapToToolbarViewData(title: String): ToolbarViewData =
    ToolbarViewData(
        toolbarNavigation = ToolbarViewData.ToolbarNavigation.Search,
        content = ToolbarViewData.Content.Title(title),
        actions = ToolbarViewData.Actions.Icons(
            toolbarProfile
        ),
        decoration = decoration
    )
