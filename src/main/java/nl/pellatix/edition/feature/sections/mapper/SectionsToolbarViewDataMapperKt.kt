@file:JvmName("SectionsToolbarViewDataMapperKt")

package nl.pellatix.edition.feature.sections.mapper

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.sections.model.SectionsToolbarViewData

/**
 * The passed title replaces the stored resource title, and statusBarColor is reused as the toolbar
 * background so both share one colour.
 */
fun SectionsToolbarViewData.mapToToolbarViewData(title: String): ToolbarViewData {
    return ToolbarViewData(
        toolbarNavigation = navigation,
        content = ToolbarViewData.Content.Title(title),
        actions = actions,
        backgroundColor = ToolbarViewData.ToolbarBackgroundColor.Custom(this.statusBarColor),
        decoration = this.decoration
    )
}
