package com.melsaro.presentation.settings

import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode
import java.io.Serializable
import java.util.EnumSet

/**
 * Mutable settings for one dialog session. Instances are changed in place (see applyOptions), so
 * hold a clone() when a snapshot must stay fixed.
 */
open class SettingsOptions(
    var scrollDirection: PageScrollDirection,
    var scrollMode: PageScrollMode,
    var layoutMode: PageLayoutMode,
    var themeMode: ThemeMode,
    var screenTimeoutMillis: Long,
    val visibleItems: EnumSet<SettingsMenuItemType>,
    var snapToPoint: Boolean,
    var snapToSelf: Boolean,
    var showSmartGuides: Boolean
) : Serializable {

    /**
     * The EnumSet is cloned so edits to the copy's visible items never reach this instance; the
     * enum fields are immutable and can be shared.
     */
    fun clone(): SettingsOptions =
        SettingsOptions(
            scrollDirection = scrollDirection,
            scrollMode = scrollMode,
            layoutMode = layoutMode,
            themeMode = themeMode,
            screenTimeoutMillis = screenTimeoutMillis,
            visibleItems = visibleItems.clone(),
            snapToPoint = snapToPoint,
            snapToSelf = snapToSelf,
            showSmartGuides = showSmartGuides
        )

    /**
     * Field-by-field comparison used instead of equals(), which this class leaves as identity.
     * EnumSet equality compares members, so two sets with the same items match.
     */
    fun isEqualTo(other: SettingsOptions): Boolean =
        scrollDirection == other.scrollDirection &&
                scrollMode == other.scrollMode &&
                layoutMode == other.layoutMode &&
                themeMode == other.themeMode &&
                screenTimeoutMillis == other.screenTimeoutMillis &&
                visibleItems == other.visibleItems &&
                snapToPoint == other.snapToPoint &&
                snapToSelf == other.snapToSelf &&
                showSmartGuides == other.showSmartGuides

    override fun toString(): String {
        return "SettingsOptions(scrollDirection=$scrollDirection, scrollMode=$scrollMode, layoutMode=$layoutMode, themeMode=$themeMode, screenTimeoutMillis=$screenTimeoutMillis, visibleItems=$visibleItems, snapToPoint=$snapToPoint, snapToSelf=$snapToSelf, showSmartGuides=$showSmartGuides)"
    }
}
