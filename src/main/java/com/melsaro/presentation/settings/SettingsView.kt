package com.melsaro.presentation.settings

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
import com.pspdfkit.internal.utilities.ComposeUnits

@Composable
fun SettingsView(
    settingsState: SettingsState,
    settingsTopBar: @Composable () -> Unit,
    updateOptions: (SettingsOptions) -> Unit
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val settingsColorScheme = UiTheme.colors.settingsColorScheme
    val paddingPx = ComposeUnits.pxToDp(
        context.resources.getDimension(R.dimen.pspdf__settings_mode_popup_window_padding),
        density
    )
    
    // Only items that are both visible and assigned to the main menu are shown. Kotlin's intersect
    // keeps the iteration order of visibleItems, so that order decides the row order. An item in
    // both lists appears in both sections.
    val mainMenuItems =
        settingsState.options.visibleItems.intersect(settingsState.mainMenuItems)
    val extraMenuItems =
        settingsState.options.visibleItems.intersect(settingsState.extraMenuItems)

    val contentFontFamily = FontFamily(
        Font(DeviceFontFamilyName("sans-serif-medium"), FontWeight.Medium)
    )
    
    // With no theme in the state, a style is built from the context, so the sections never get a
    // null style.
    val style = settingsState.theme ?: SettingsStyle(context)

    Column(
        modifier = Modifier.background(settingsColorScheme.background)
    ) {
        settingsTopBar()

        // The weight with fill set to true gives the list all the height left under the top bar,
        // so it scrolls instead of pushing the bar off screen.
        LazyColumn(
            state = listState,
            modifier = Modifier
                .weight(1f, true)
                .background(settingsColorScheme.background)
        ) {
            // This item is always emitted, even when presets are hidden. It then just renders
            // nothing.
            item {
                if (settingsState.options.visibleItems.contains(SettingsMenuItemType.PRESETS)) {
                    SettingsPresetSection(
                        settingsState = settingsState,
                        onClick = { preset ->
                            val updatedSettings = settingsState.options.copy().apply {
                                // A preset sets layout, scroll direction and scroll mode together,
                                // replacing whatever the user had chosen for those three.
                                setLayoutMode(preset.pageFit())
                                setScrollDirection(preset.scrollDirection())
                                setScrollMode(preset.scrollMode())
                            }
                            updateOptions(updatedSettings)
                        }
                    )
                    SettingsDivider()
                }
            }
            
            item {
                SettingsMainContent(
                    menuItems = mainMenuItems,
                    paddingPx = paddingPx,
                    context = context,
                    density = density,
                    settingsColorScheme = settingsColorScheme,
                    fontFamily = contentFontFamily,
                    settingsState = settingsState,
                    style = style,
                    updateOptions = updateOptions
                )
            }

            item {
                SettingsItemContent(
                    menuItems = extraMenuItems,
                    paddingPx = paddingPx,
                    settingsState = settingsState,
                    updateOptions = updateOptions,
                    context = context,
                    density = density,
                    settingsColorScheme = settingsColorScheme,
                    fontFamily = contentFontFamily
                )
            }

            // The snap section gets the list state and coroutine scope so it can scroll this same
            // list from inside its own content.
            item {
                SnapSettingsContent(
                    paddingPx = paddingPx,
                    settingsState = settingsState,
                    updateOptions = updateOptions,
                    coroutineScope = coroutineScope,
                    listState = listState
                )
            }
        }
    }
}
