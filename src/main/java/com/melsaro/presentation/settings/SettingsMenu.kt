package com.melsaro.presentation.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pspdfkit.R
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType

/**
 * Returns 0 for types without a label; callers must treat 0 as no string.
 */
@StringRes
fun SettingsState.getMenuItemLabel(type: SettingsMenuItemType): Int = when (type) {
    // Any scroll mode other than PER_PAGE is labelled continuous.
    SettingsMenuItemType.PAGE_TRANSITION -> if (options.scrollMode == PageScrollMode.PER_PAGE) R.string.pspdf__settings_menu_jump else R.string.pspdf__settings_menu_continuous
    SettingsMenuItemType.PAGE_LAYOUT -> when (options.layoutMode) {
        PageLayoutMode.SINGLE -> R.string.pspdf__settings_menu_single
        PageLayoutMode.DOUBLE -> R.string.pspdf__settings_menu_double
        else -> R.string.pspdf__settings_menu_auto
    }

    SettingsMenuItemType.SCROLL_DIRECTION -> if (options.scrollDirection == PageScrollDirection.HORIZONTAL) R.string.pspdf__settings_menu_horizontal else R.string.pspdf__settings_menu_vertical
    else -> 0
}

@StringRes
fun SettingsMenuItemType.getMenuItemTitle(): Int = when (this) {
    SettingsMenuItemType.PAGE_TRANSITION -> R.string.pspdf__settings_menu_page_transition
    SettingsMenuItemType.PAGE_LAYOUT -> R.string.pspdf__settings_menu_page_layout
    SettingsMenuItemType.SCROLL_DIRECTION -> R.string.pspdf__settings_menu_scroll_direction
    else -> 0
}

@DrawableRes
fun SettingsState.getMenuItemIcon(scrollMode: PageScrollMode): Int {
    return if (scrollMode == PageScrollMode.PER_PAGE) {
        R.drawable.pspdf__ic_settings_jump
    } else {
        if (options.scrollDirection == PageScrollDirection.HORIZONTAL) {
            R.drawable.pspdf__ic_settings_continuous_horizontal
        } else {
            R.drawable.pspdf__ic_settings_continuous_vertical
        }
    }
}

@DrawableRes
fun PageLayoutMode.getLayoutIcon(): Int {
    return when (this) {
        PageLayoutMode.SINGLE -> R.drawable.pspdf__ic_settings_single_layout
        PageLayoutMode.DOUBLE -> R.drawable.pspdf__ic_settings_double_layout
        else -> R.drawable.pspdf__ic_settings_automatic_layout
    }
}

@DrawableRes
fun PageScrollDirection.getScrollDirectionIcon(): Int {
    return when (this) {
        PageScrollDirection.HORIZONTAL -> R.drawable.pspdf__ic_settings_horizontal
        else -> R.drawable.pspdf__ic_settings_vertical
    }
}
