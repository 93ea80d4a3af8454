package com.pspdfkit.ui.settings.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melsaro.presentation.settings.SettingsState
import com.pspdfkit.R
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType

/**
 * Resolves the label for the option currently selected under the given settings row. Item types
 * other than the three handled here yield 0, which is not a valid string resource, so callers must
 * not pass them on to resource lookups.
 */
@StringRes
fun SettingsState.getLabel(type: SettingsMenuItemType): Int {
  return when (type) {
    SettingsMenuItemType.PAGE_TRANSITION -> {
      // Only PER_PAGE counts as jump. Every other scroll mode is labelled continuous.
      if (options.scrollMode == PageScrollMode.PER_PAGE) {
        R.string.pspdf__settings_menu_jump
      } else {
        R.string.pspdf__settings_menu_continuous
      }
    }
    SettingsMenuItemType.PAGE_LAYOUT -> {
      // Any layout mode other than SINGLE or DOUBLE is shown as the automatic option.
      when (options.layoutMode) {
        PageLayoutMode.SINGLE -> R.string.pspdf__settings_menu_single
        PageLayoutMode.DOUBLE -> R.string.pspdf__settings_menu_double
        else -> R.string.pspdf__settings_menu_auto
      }
    }
    SettingsMenuItemType.SCROLL_DIRECTION -> {
      if (options.scrollDirection == PageScrollDirection.HORIZONTAL) {
        R.string.pspdf__settings_menu_horizontal
      } else {
        R.string.pspdf__settings_menu_vertical
      }
    }
    else -> {
      0
    }
  }
}

/**
 * Title of the settings row itself, independent of the current state. Unhandled item types yield
 * 0.
 */
@StringRes
fun SettingsMenuItemType.getTitle(): Int {
  return when (this) {
    SettingsMenuItemType.PAGE_TRANSITION -> R.string.pspdf__settings_menu_page_transition
    SettingsMenuItemType.PAGE_LAYOUT -> R.string.pspdf__settings_menu_page_layout
    SettingsMenuItemType.SCROLL_DIRECTION -> R.string.pspdf__settings_menu_scroll_direction
    else -> 0
  }
}

/**
 * The continuous icon depends on both the given mode and the current scroll direction, so a
 * continuous option redraws when the direction changes. Per-page mode ignores direction.
 */
@DrawableRes
fun SettingsState.getDirectionIcon(it: PageScrollMode): Int {
  return if (it == PageScrollMode.PER_PAGE) {
    R.drawable.pspdf__ic_settings_jump
  } else {
    if (options.scrollDirection == PageScrollDirection.HORIZONTAL) {
      R.drawable.pspdf__ic_settings_continuous_horizontal
    } else {
      R.drawable.pspdf__ic_settings_continuous_vertical
    }
  }
}

/**
 * Any mode other than SINGLE or DOUBLE falls back to the automatic layout icon.
 */
@DrawableRes
fun PageLayoutMode.getIcon(): Int {
  return when (this) {
    PageLayoutMode.SINGLE -> R.drawable.pspdf__ic_settings_single_layout
    PageLayoutMode.DOUBLE -> R.drawable.pspdf__ic_settings_double_layout
    else -> R.drawable.pspdf__ic_settings_automatic_layout
  }
}

@DrawableRes
fun PageScrollDirection.getIcon(): Int {
  // Every direction other than HORIZONTAL gets the vertical icon.
  return when (this) {
    PageScrollDirection.HORIZONTAL -> R.drawable.pspdf__ic_settings_horizontal
    else -> R.drawable.pspdf__ic_settings_vertical
  }
}
