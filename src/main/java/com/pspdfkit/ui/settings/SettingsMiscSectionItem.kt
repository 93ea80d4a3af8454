package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pspdfkit.R
import com.pspdfkit.compose.theme.SettingsColorScheme
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.pxToDp
import com.melsaro.presentation.settings.ImageView
import com.melsaro.presentation.settings.SettingsDivider
import com.melsaro.presentation.settings.SettingsFieldWithSwitch

@Suppress("FunctionName")
internal class SettingsMiscSectionItem(
    private val miscSectionSet: Set<SettingsMenuItemType>,
    private val windowPadding: Dp,
    private val settingsState: SettingsState,
    private val context: Context,
    private val density: Density,
    private val colorScheme: SettingsColorScheme,
    private val titleFontFamily: FontFamily,
    private val updateOptions: (SettingsOptions) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        // With an empty set nothing is drawn, not even the divider, so a hidden section leaves no
        // empty gap or stray line.
        if (miscSectionSet.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = windowPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (miscSectionSet.contains(SettingsMenuItemType.THEME)) {
                    Row(
                        modifier = Modifier.padding(end = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weighted column takes the remaining width, which pushes the theme
                        // icons to the end of the row.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Every mode other than DEFAULT is labelled as night, matching the
                            // icon choice below.
                            val themeNameRes = if (settingsState.options.themeMode == ThemeMode.DEFAULT) {
                                R.string.pspdf__settings_menu_default
                            } else {
                                R.string.pspdf__settings_menu_night
                            }
                            // The dimension resource is in pixels, so it is converted with the
                            // current density. For example, 24 px at density 2.0 gives 12 dp.
                            val bottomPadding = pxToDp(
                                context.resources.getDimension(
                                    R.dimen.pspdf__settings_mode_section_title_margin_bottom,
                                ),
                                density,
                            )
                            Text(
                                text = LocalizationUtils.getString(context, R.string.pspdf__settings_menu_theme),
                                modifier = Modifier.padding(
                                    start = windowPadding,
                                    top = 0.dp,
                                    end = windowPadding,
                                    bottom = bottomPadding,
                                ),
                                color = colorScheme.titleTextColor,
                                fontSize = 16.sp,
                                fontFamily = titleFontFamily,
                            )
                            Text(
                                text = LocalizationUtils.getString(context, themeNameRes),
                                modifier = Modifier.padding(horizontal = windowPadding, vertical = 0.dp),
                                color = colorScheme.labelTextColor,
                            )
                        }

                        // One selectable icon is drawn per ThemeMode entry, in declaration order.
                        // Any mode other than DEFAULT gets the night artwork, so a new mode would
                        // reuse that drawable.
                        for (themeMode in ThemeMode.entries) {
                            val imageRes = if (ThemeMode.DEFAULT == themeMode) {
                                R.drawable.pspdf__ic_settings_default_theme2
                            } else {
                                R.drawable.pspdf__ic_settings_night_theme2
                            }
                            val selectedImageRes = if (settingsState.options.themeMode == themeMode) {
                                R.drawable.pspdf__ic_settings_selected_circular
                            } else {
                                R.drawable.pspdf__ic_settings_not_selected_circular
                            }
                            // The 48 dp box overlays the selection ring on the 40 dp button. The
                            // ring is drawn after the button, so it sits on top of the button.
                            Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                                IconButton(
                                    onClick = ThemeModeUpdateAction(updateOptions, settingsState, themeMode),
                                    modifier = Modifier.size(40.dp),
                                    content = ThemeDrawableIcon(imageRes),
                                )
                                ImageView(resId = selectedImageRes)
                            }
                            // A trailing spacer follows every icon, including the last, which
                            // together with the Row's end padding sets the right margin.
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }
                // The extra gap appears only when both items are shown, so it separates the theme
                // row from the screen-awake switch; with a single item no spacer is drawn.
                if (miscSectionSet.size == 2) {
                    Spacer(modifier = Modifier.height(24.dp))
                }
                if (miscSectionSet.contains(SettingsMenuItemType.SCREEN_AWAKE)) {
                    // The switch counts as on only when the timeout is exactly Long.MAX_VALUE; any
                    // finite timeout shows it as off.
                    SettingsFieldWithSwitch(
                        checked = settingsState.options.screenTimeoutMillis == Long.MAX_VALUE,
                        titleRes = R.string.pspdf__settings_menu_keep_screen_on,
                        horizontalPadding = windowPadding,
                        onClick = ScreenTimeoutUpdateAction(updateOptions, settingsState),
                    )
                }
            }
            SettingsDivider()
        }
    }
}
