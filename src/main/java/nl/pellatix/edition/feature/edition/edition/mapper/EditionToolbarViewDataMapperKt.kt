package nl.pellatix.edition.feature.edition.edition.mapper

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionToolbarViewData

/**
 * Completes the toolbar with the given title; navigation is always the search action on this
 * screen.
 */
fun EditionToolbarViewData.mapToToolbarViewData(title: String): ToolbarViewData {
    return ToolbarViewData(
        toolbarNavigation = ToolbarViewData.ToolbarNavigation.Search,
        content = ToolbarViewData.Content.Title(title),
        actions = ToolbarViewData.Actions.Icons(
            action = toolbarProfile
        ),
        decoration = decoration
    )
}
