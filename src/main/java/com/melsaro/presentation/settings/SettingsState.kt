package com.melsaro.presentation.settings

import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode
import java.util.EnumSet

/**
 * Defaults show no menu items and a zero timeout until applyOptions supplies real options.
 */
data class SettingsState(
    val options: SettingsOptions = SettingsOptions(
        scrollDirection = PageScrollDirection.VERTICAL,
        scrollMode = PageScrollMode.CONTINUOUS,
        layoutMode = PageLayoutMode.AUTO,
        themeMode = ThemeMode.DEFAULT,
        screenTimeoutMillis = 0L,
        visibleItems = EnumSet.noneOf(SettingsMenuItemType::class.java),
        snapToPoint = false,
        snapToSelf = false,
        showSmartGuides = false
    ),
    val saveEnabled: Boolean = false,
    val theme: SettingsStyle? = null,
) {
    /**
     * Items listed in the main section of the menu; getMenuItemLabel and getMenuItemTitle give
     * text only for these three.
     */
    val mainMenuItems = setOf(
        SettingsMenuItemType.PAGE_TRANSITION,
        SettingsMenuItemType.PAGE_LAYOUT,
        SettingsMenuItemType.SCROLL_DIRECTION
    )

    /**
     * Items kept apart from the main section; their labels and titles resolve to 0.
     */
    val extraMenuItems = setOf(
        SettingsMenuItemType.THEME,
        SettingsMenuItemType.SCREEN_AWAKE,
    )


    companion object
}
