// Stand-in for the PDF SDK's com.pspdfkit.configuration.settings.SettingsMenuItemType: the entries of the viewer settings menu.
package com.pspdfkit.configuration.settings;

public enum SettingsMenuItemType {
    PRESETS, PAGE_TRANSITION, PAGE_LAYOUT, SCROLL_DIRECTION, THEME, SCREEN_AWAKE
}
