package nl.pellatix.edition.search.ui

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.search.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Every field has a default, so SearchToolbarViewData() gives the live search toolbar. It has a
 * resource title, a neutral_100 bar in both light and dark themes, no actions, no navigation and
 * an underline decoration.
 */
class SearchToolbarViewData(
    val title: ViewDataString = ResourceString(R.string.Menu_live_search_title),
    val topBarColor: ViewDataColor = RawColor(AppLightColors.neutral_100, AppDarkColors.neutral_100),
    val actions: ToolbarViewData.Actions = ToolbarViewData.Actions.None,
    val navigation: ToolbarViewData.ToolbarNavigation = ToolbarViewData.ToolbarNavigation.None,
    val decoration: ToolbarViewData.Decoration = ToolbarViewData.Decoration.Underline(),
) {
    /**
     * Equality is by value over all five fields, as a data class would do. This lets equal
     * toolbars compare equal across recompositions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchToolbarViewData) return false

        if (title != other.title) return false
        if (topBarColor != other.topBarColor) return false
        if (actions != other.actions) return false
        if (navigation != other.navigation) return false
        if (decoration != other.decoration) return false

        return true
    }

    override fun hashCode(): Int {
        // The standard 31-multiplier combination over the same fields as equals keeps hashCode
        // consistent with equals. Any field added to one must be added to the other.
        var result = title.hashCode()
        result = 31 * result + topBarColor.hashCode()
        result = 31 * result + actions.hashCode()
        result = 31 * result + navigation.hashCode()
        result = 31 * result + decoration.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchToolbarViewData(title=$title, topBarColor=$topBarColor, actions=$actions, navigation=$navigation, decoration=$decoration)"
    }
}
