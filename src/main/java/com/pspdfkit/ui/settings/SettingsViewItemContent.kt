package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import com.melsaro.presentation.settings.SettingsStyle
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pspdfkit.R
import com.pspdfkit.compose.theme.SettingsColorScheme
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.pxToDp
import com.melsaro.presentation.settings.SettingsDivider
import com.melsaro.presentation.settings.SettingsIconButton
import com.pspdfkit.ui.settings.components.getDirectionIcon
import com.pspdfkit.ui.settings.components.getIcon
import com.pspdfkit.ui.settings.components.getLabel
import com.pspdfkit.ui.settings.components.getTitle

/**
 * Renders one lazy-list item holding the page-related settings sections, one row per entry of
 * pageSectionSet, in the set's iteration order.
 */
internal class SettingsViewItemContent(
    private val pageSectionSet: Set<SettingsMenuItemType>,
    private val windowPadding: Dp,
    private val context: Context,
    private val density: Density,
    private val colorScheme: SettingsColorScheme,
    private val titleFontFamily: FontFamily,
    private val settingsState: SettingsState,
    private val theme: SettingsStyle,
    private val updateOptions: (SettingsOptions) -> Unit
) {
    @Composable
    public fun invoke(item: LazyItemScope) {
        // An empty set draws nothing at all, not even the trailing divider, so no stray separator
        // appears.
        if (!pageSectionSet.isEmpty()) {
            // windowPadding is applied vertically here and horizontally on each text, so the block
            // is inset evenly on all sides.
            Column(modifier = Modifier.padding(vertical = windowPadding)) {
                pageSectionSet.forEachIndexed { index, settingsMenuItem ->
                    // Every section except the last one gets spacing below it.
                    var bottomPadding: Modifier = Modifier
                    // Compares against size - 1, so with three sections only indices 0 and 1 get
                    // the 24dp gap below them.
                    if (index != pageSectionSet.size - 1) {
                        bottomPadding = bottomPadding.padding(
                            bottom = 24.dp
                        )
                    }
                    // The 8dp end padding applies to every row, including the last, keeping the
                    // buttons off the right edge.
                    val modifier = bottomPadding
                        .padding(end = 8.dp)
                    Row(modifier = modifier) {
                        // The weighted text column fills the width left over after the icon
                        // buttons take their natural size.
                        Column(modifier = Modifier.weight(1.0f, true)) {
                            // getDimension returns pixels, so it is converted to dp with the
                            // captured density before use as padding.
                            val dimension: Float = context.getResources().getDimension(
                                R.dimen.pspdf__settings_mode_section_title_margin_bottom
                            )
                            // The non-null assertion throws if no localized string is found for
                            // the title resource.
                            Text(
                                text = LocalizationUtils.getString(
                                    context,
                                    settingsMenuItem.getTitle()
                                )!!,
                                modifier = Modifier.padding(
                                    start = windowPadding,
                                    end = windowPadding,
                                    bottom = pxToDp(
                                        dimension,
                                        density
                                    )
                                ),
                                color = colorScheme.titleTextColor,
                                fontSize = 16.sp,
                                fontFamily = titleFontFamily
                            )
                            // The label reflects the current choice for this section, read from
                            // settingsState.
                            Text(
                                text = LocalizationUtils.getString(
                                    context,
                                    settingsState.getLabel(settingsMenuItem)
                                )!!,
                                modifier = Modifier.padding(horizontal = windowPadding),
                                color = colorScheme.labelTextColor
                            )
                        }
                        // Section types other than these three get a title and label but no
                        // buttons.
                        when (settingsMenuItem) {
                            SettingsMenuItemType.PAGE_TRANSITION -> {
                                // One button per scroll mode, in enum declaration order; the
                                // selected one matches the current options.
                                for (pageScrollMode in PageScrollMode.entries) {
                                    SettingsIconButton(
                                        settingsState.getDirectionIcon(pageScrollMode),
                                        settingsState.options.scrollMode == pageScrollMode,
                                        theme,
                                        click = SetScrollModeAction(
                                            updateOptions,
                                            settingsState,
                                            pageScrollMode
                                        )
                                    )
                                }
                            }

                            SettingsMenuItemType.PAGE_LAYOUT -> {
                                for (pageLayoutMode in PageLayoutMode.entries) {
                                    // Only the automatic layout is available outside per-page scrolling.
                                    var enabled = false
                                    // Non-automatic layouts are enabled only while scrolling per
                                    // page, so in continuous scrolling just AUTO can be picked.
                                    if (settingsState.options.scrollMode == PageScrollMode.PER_PAGE || pageLayoutMode == PageLayoutMode.AUTO) {
                                        enabled = true
                                    }
                                    // A disabled button still shows as selected if the stored
                                    // layout mode matches it.
                                    SettingsIconButton(
                                        pageLayoutMode.getIcon(),
                                        settingsState.options.layoutMode == pageLayoutMode,
                                        theme,
                                        enabled,
                                        SetLayoutModeAction(updateOptions, settingsState, pageLayoutMode)
                                    )
                                }
                            }

                            SettingsMenuItemType.SCROLL_DIRECTION -> {
                                for (pageScrollDirection in PageScrollDirection.entries) {
                                    SettingsIconButton(
                                        pageScrollDirection.getIcon(),
                                        settingsState.options.scrollDirection == pageScrollDirection,
                                        theme,
                                        click = SetScrollDirectionAction(
                                            updateOptions,
                                            settingsState,
                                            pageScrollDirection
                                        )
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
            // The divider is drawn after the padded column, separating this item from the next
            // list entry.
            SettingsDivider()
        }
    }
}
