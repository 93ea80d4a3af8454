package com.melsaro.presentation.theme

import android.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.pspdfkit.R
import com.pspdfkit.compose.theme.DocumentInfoColorScheme
import com.pspdfkit.compose.theme.MainToolbarColors
import com.pspdfkit.compose.theme.SettingsColorScheme
import com.pspdfkit.compose.theme.ToolbarPopupColors
import com.pspdfkit.compose.theme.UiColorScheme
import com.pspdfkit.compose.theme.localPdfColorScheme
import com.pspdfkit.internal.configuration.theming.MainToolbarThemeReader
import com.pspdfkit.internal.utilities.ThemeAttributes

/**
 * Everything inside content reads customTheme through localPdfColorScheme. Code outside this call
 * keeps whatever scheme an outer provider set.
 */
@Composable
fun WithUiTheme(customTheme: UiColorScheme, content: @Composable () -> Unit) {
    CompositionLocalProvider(localPdfColorScheme provides customTheme) {
        content()
    }
}


/**
 * Creates a default toolbar theme based on the XML theme values.
 */
@Composable
fun defaultMainToolbarColors(): MainToolbarColors {
    // The colors are resolved from the composition's current context, so they change with the
    // theme of whatever hosts this composable.
    val context = LocalContext.current

    val toolbarTheme = MainToolbarThemeReader(context).mainToolbar()
    // The popup background is read through this wrapper, so the theme it wraps applies to the
    // popup and not to the toolbar's own context.
    val popupThemeContext = ContextThemeWrapper(context, toolbarTheme.popupTheme())
    // The popup's android colorBackground is resolved in the wrapped context, with white as the
    // fallback resource.
    val popupBackgroundColor = ThemeAttributes.getColor(
        popupThemeContext,
        android.R.attr.colorBackground,
        R.color.pspdf__color_white
    )

    // Each toolbar color is wrapped as an ARGB int, and the popup colors take only the background
    // resolved above.
    return MainToolbarColors(
        backgroundColor = Color(toolbarTheme.backgroundColor()),
        textColor = Color(toolbarTheme.textColor()),
        popup = ToolbarPopupColors(Color(popupBackgroundColor)),
        titleTextColor = Color(toolbarTheme.titleOverlayColor())
    )
}

/**
 * Creates a default settings theme based on the XML theme values.
 */
@Composable
fun defaultSettingsColorScheme(): SettingsColorScheme {
    val context = LocalContext.current
    // The settings colors without a fallback resource rely on the theme defining the attribute.
    val selectedColor = ThemeAttributes.getColor(context, R.attr.pspdf__settings_selected_color)
    val presetUnselectedBorderColor = ThemeAttributes.getColor(context, R.attr.pspdf__settings_preset_unselected_border_color)
    val presetLabelTextColor = ThemeAttributes.getColor(context, R.attr.pspdf__settings_preset_label_textcolor)
    // Only the background and divider lookups fall back to white when the attribute is missing.
    val backgroundColor = ThemeAttributes.getColor(
        context,
        android.R.attr.colorBackground,
        R.color.pspdf__color_white
    )
    val dividerColor = ThemeAttributes.getColor(
        context,
        R.attr.pspdf__settings_divider_color,
        R.color.pspdf__color_white
    )
    val sectionTitleTextColor = ThemeAttributes.getColor(context, R.attr.pspdf__settings_section_title_textcolor)
    val sectionLabelTextColor = ThemeAttributes.getColor(context, R.attr.pspdf__settings_section_label_textcolor)
    return SettingsColorScheme(
        selectedColor = Color(selectedColor),
        unselectedColor = Color(presetUnselectedBorderColor),
        unselectedTextColor = Color(presetLabelTextColor),
        background = Color(backgroundColor),
        dividerColor = Color(dividerColor),
        titleTextColor = Color(sectionTitleTextColor),
        labelTextColor = Color(sectionLabelTextColor),
    )
}

/**
 * Creates a default document info theme based on the XML theme values.
 */
@Composable
fun defaultDocumentInfoColorScheme(): DocumentInfoColorScheme {
    val context = LocalContext.current

    // The outline view style comes from the current theme, with PSPDFKit_OutlineView as the
    // fallback, so the document info colors follow any style override there.
    val outlineViewStyleResId =
        ThemeAttributes.getStyleResId(context, R.attr.pspdf__outlineViewStyle, R.style.PSPDFKit_OutlineView)
    // The appcompat wrapper is used so that attributes defined by that style resolve for every
    // lookup below. Reading them from the plain context would skip the style.
    val outlineViewContextThemeWrapper =
        androidx.appcompat.view.ContextThemeWrapper(context, outlineViewStyleResId)

    // Unlike the other document info colors, this lookup passes no fallback color resource.
    val backgroundColor =
        ThemeAttributes.getColor(outlineViewContextThemeWrapper, R.attr.pspdf__backgroundColor)
    val groupTitleTextColor = ThemeAttributes.getColor(
        outlineViewContextThemeWrapper,
        R.attr.pspdf__documentInfoGroupTitleTextColor,
        R.color.pspdf__document_info_group_title_text_color
    )
    val itemTitleTextColor = ThemeAttributes.getColor(
        outlineViewContextThemeWrapper,
        R.attr.pspdf__documentInfoItemTitleTextColor,
        R.color.pspdf__document_info_item_title_text_color
    )
    val itemValueTextColor = ThemeAttributes.getColor(
        outlineViewContextThemeWrapper,
        R.attr.pspdf__documentInfoItemValueTextColor,
        R.color.pspdf__document_info_item_value_text_color
    )
    val itemValueHintTextColor = ThemeAttributes.getColor(
        outlineViewContextThemeWrapper,
        R.attr.pspdf__documentInfoItemValueHintTextColor,
        R.color.pspdf__document_info_item_value_hint_text_color
    )
    val groupIconColor = ThemeAttributes.getColor(
        outlineViewContextThemeWrapper,
        R.attr.pspdf__documentInfoGroupIconColor,
        R.color.pspdf__color_gray
    )
    val fabBackgroundColor = ThemeAttributes.getColor(
        outlineViewContextThemeWrapper,
        R.attr.pspdf__documentInfoFabBackgroundColor,
        R.color.pspdf__color
    )
    val fabIconColor = ThemeAttributes.getColor(
        outlineViewContextThemeWrapper,
        R.attr.pspdf__documentInfoFabIconColor,
        R.color.pspdf__color_white
    )

    // The argument order mirrors the lookups above, one color per attribute.
    return DocumentInfoColorScheme(
        backgroundColor = Color(backgroundColor),
        groupTitleTextColor = Color(groupTitleTextColor),
        itemTitleTextColor = Color(itemTitleTextColor),
        itemValueTextColor = Color(itemValueTextColor),
        itemValueHintTextColor = Color(itemValueHintTextColor),
        groupIconColor = Color(groupIconColor),
        fabBackgroundColor = Color(fabBackgroundColor),
        fabIconColor = Color(fabIconColor)
    )
}

/**
 * Creates a default UI color scheme using values from the XML theme.
 */
@Composable
fun getDefaultXmlUiColors(
    colors: MainToolbarColors = defaultMainToolbarColors(),
    scheme: SettingsColorScheme = defaultSettingsColorScheme(),
    documentInfoScheme: DocumentInfoColorScheme = defaultDocumentInfoColorScheme(),
): UiColorScheme = UiColorScheme(colors, scheme, documentInfoScheme)

/**
 * Creates a UI color scheme in which every color is left unspecified.
 */
fun unspecifiedUiColorScheme(): UiColorScheme = UiColorScheme(
    mainToolbar = MainToolbarColors(
        backgroundColor = Color.Unspecified,
        textColor = Color.Unspecified,
        popup = ToolbarPopupColors(Color.Unspecified),
        titleTextColor = Color.Unspecified
    ),
    settingsColorScheme = SettingsColorScheme(
        selectedColor = Color.Unspecified,
        unselectedColor = Color.Unspecified,
        unselectedTextColor = Color.Unspecified,
        background = Color.Unspecified,
        dividerColor = Color.Unspecified,
        titleTextColor = Color.Unspecified,
        labelTextColor = Color.Unspecified
    ),
    documentInfoColorScheme = DocumentInfoColorScheme(
        backgroundColor = Color.Unspecified,
        groupTitleTextColor = Color.Unspecified,
        itemTitleTextColor = Color.Unspecified,
        itemValueTextColor = Color.Unspecified,
        itemValueHintTextColor = Color.Unspecified,
        groupIconColor = Color.Unspecified,
        fabBackgroundColor = Color.Unspecified,
        fabIconColor = Color.Unspecified
    ),
)
