package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import com.melsaro.presentation.settings.SettingsStyle
import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.pspdfkit.R
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.internal.utilities.pxToDp
import com.melsaro.presentation.settings.SettingsDivider
import com.melsaro.presentation.settings.SettingsPresetSection

/**
 * Settings popup body: an optional top bar, then a scrolling list of presets, page, misc and
 * footer sections, all sharing the settings background color.
 */
@Keep
@Composable
internal fun SettingsView(
    settingsState: SettingsState,
    settingsTopBar: @Composable () -> Unit,
    updateOptions: (SettingsOptions) -> Unit,
) {
    val context = LocalContext.current
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val settingsColorScheme = UiTheme.colors.settingsColorScheme
    // The padding is stored in pixels, so it is converted to dp with the current density before
    // use in Compose layouts.
    val windowPadding =
        pxToDp(
            context.resources.getDimension(R.dimen.pspdf__settings_mode_popup_window_padding),
            density
        )
    // Intersecting with the section's default list keeps each section showing only items that are
    // both visible and belong to it.
    val visiblePageSection = settingsState.options.visibleItems.intersect(settingsState.mainMenuItems)
    val visibleMiscSection = settingsState.options.visibleItems.intersect(settingsState.extraMenuItems)
    val sectionTitleFontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif-medium"), FontWeight.Medium))
    // Without a supplied theme, one is built from the context so the sections always get a
    // configuration.
    val theme = settingsState.theme ?: SettingsStyle(context)
    Column(modifier = Modifier.background(settingsColorScheme.background)) {
        settingsTopBar()
        LazyColumn(
            modifier = Modifier
                .weight(1f, true)
                .background(settingsColorScheme.background),
            state = state
        ) {
            item {
                if (settingsState.options.visibleItems.contains(SettingsMenuItemType.PRESETS)) {
                    // A preset sets scroll mode, layout mode and direction together in one copied
                    // options object, giving a single update.
                    SettingsPresetSection(settingsState, { preset ->
                        val newOptions = settingsState.options.clone()
                        newOptions.scrollMode = preset.scrollMode
                        newOptions.layoutMode = preset.layoutMode
                        newOptions.scrollDirection = preset.scrollDirection
                        updateOptions(newOptions)
                    })
                    SettingsDivider()
                }
            }
            item {
                SettingsViewItemContent(
                    visiblePageSection,
                    windowPadding,
                    context,
                    density,
                    settingsColorScheme,
                    sectionTitleFontFamily,
                    settingsState,
                    theme,
                    updateOptions
                ).invoke(this)
            }
            item {
                with(SettingsMiscSectionItem(
                    visibleMiscSection,
                    windowPadding,
                    settingsState,
                    context,
                    density,
                    settingsColorScheme,
                    sectionTitleFontFamily,
                    updateOptions
                )) { Content() }
            }
            item {
                // The footer gets the list state and a scope, which lets it launch scroll work on
                // the list outside composition.
                with(SettingsItemContent(windowPadding, settingsState, updateOptions, coroutineScope, state)) { Content() }
            }
        }
    }
}
