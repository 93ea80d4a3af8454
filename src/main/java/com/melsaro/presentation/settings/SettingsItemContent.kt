package com.melsaro.presentation.settings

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
import com.pspdfkit.internal.utilities.ContextStrings
import com.pspdfkit.internal.utilities.ComposeUnits

/**
 * Renders the settings menu section for the item types in menuItems. Option changes are never
 * applied in place; each one passes a modified copy of state.options to onOptionsChange.
 */
class SettingsItemContent(
    private val menuItems: Set<SettingsMenuItemType>,
    private val verticalPadding: Dp,
    private val state: SettingsState,
    private val onOptionsChange: (SettingsOptions) -> Unit,
    private val context: Context, private val density: Density, private val colorScheme: SettingsColorScheme, private val fontFamily: FontFamily,
)  {

    @Composable
    fun renderItem(item: LazyItemScope) {

        val defaultThemeDescription = R.string.pspdf__settings_menu_default
        val nightThemeDescription = R.string.pspdf__settings_menu_night

        val theme2Drawable = R.drawable.pspdf__ic_settings_default_theme2
        val nightTheme2Drawable = R.drawable.pspdf__ic_settings_night_theme2

            // An empty menuItems set renders nothing, not even the divider.
            if (menuItems.isNotEmpty()) {
                Column(
                    modifier = Modifier.padding(vertical = verticalPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Text column on the left, then one selectable icon per ThemeMode entry.
                    if (menuItems.contains(SettingsMenuItemType.THEME)) {
                        Row(
                            modifier = Modifier.padding(end = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) lets the text take the remaining row width, which keeps
                            // the theme icons pushed to the end.
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ){

                                // Any mode other than DEFAULT shows the night description.
                                val description = if (state.options.themeMode == ThemeMode.DEFAULT) defaultThemeDescription else nightThemeDescription

                                val paddingBottomPx = context.resources.getDimension(R.dimen.pspdf__settings_mode_section_title_margin_bottom)
                                // The dimension resource is read in pixels, so it is converted
                                // with the current density before being used as dp.
                                val paddingBottom = ComposeUnits.pxToDp(paddingBottomPx, density)

                                Text(
                                    text = ContextStrings.getString(context, R.string.pspdf__settings_menu_theme),
                                    modifier = Modifier.padding(start = verticalPadding, end = verticalPadding, top = 0.dp, bottom = paddingBottom),
                                    color = colorScheme.titleTextColor,
                                    fontFamily = fontFamily,
                                    fontSize = 16.sp
                                )

                                Text(
                                    text = ContextStrings.getString(context, description),
                                    modifier = Modifier.padding(horizontal = verticalPadding, vertical = 0.dp),
                                    color = colorScheme.labelTextColor
                                )
                            }
                            // Every ThemeMode entry gets an icon, and each one not equal to
                            // DEFAULT uses the night drawable.
                            ThemeMode.entries.forEach { themeMode ->

                                val image: Int
                                val tintDrawable: Int

                                image = if (ThemeMode.DEFAULT == themeMode) theme2Drawable else nightTheme2Drawable
                                // Only the icon matching the current mode gets the selected ring.
                                tintDrawable = if (state.options.themeMode == themeMode) R.drawable.pspdf__ic_settings_selected_circular
                                else R.drawable.pspdf__ic_settings_not_selected_circular

                                // The 48dp box holds the 40dp button and the ring overlay
                                // together, centred, so the ring draws on top of the button.
                                Box(
                                    modifier = Modifier.size(48.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    fun applyThemeMode(themeMode: ThemeMode) {
                                        // The copy keeps the other options unchanged while only
                                        // themeMode is replaced.
                                        val newOptions = state.options.clone()
                                        newOptions.themeMode = themeMode
                                        onOptionsChange(newOptions)
                                    }
                                    IconButton(
                                        onClick = {
                                            applyThemeMode(themeMode)
                                        },
                                        modifier = Modifier.size(40.dp)
                                    ) {
                                        ImageView(resId = image)
                                    }
                                    ImageView(resId = tintDrawable)
                                }
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }
                    // The gap appears only when two item types are shown, to separate the theme
                    // row from the screen switch.
                    if (menuItems.size == 2) {
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                    if (menuItems.contains(SettingsMenuItemType.SCREEN_AWAKE)) {
                        // A timeout of Long.MAX_VALUE means the screen is kept on.
                        val checked = state.options.screenTimeoutMillis == Long.MAX_VALUE
                        fun applyScreenAwake(screenAwake: Boolean) {
                            val newOptions = state.options.clone()
                            // Turning the switch off stores a timeout of 0, so the switch reads as
                            // checked only for exactly Long.MAX_VALUE.
                            newOptions.screenTimeoutMillis = if (screenAwake) Long.MAX_VALUE else 0
                            onOptionsChange(newOptions)
                        }
                        SettingsFieldWithSwitch(
                            checked = checked,
                            titleRes = R.string.pspdf__settings_menu_keep_screen_on,
                            horizontalPadding = verticalPadding,
                            onClick = ::applyScreenAwake
                        )
                    }
                }
                // The divider is drawn below the column whenever at least one item type is
                // present.
                SettingsDivider()
            }
        }
    }
