package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.pspdfkit.R
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.utils.debugTestTag

/**
 * Lazy list content of the custom stamp creator: the header item followed by switches for date and time.
 */
internal class StampCreatorLazyListContent(
    private val pickerValues: StampPickerValues,
    private val density: Density,
    private val componentWidth: MutableIntState,
    private val context: Context,
    private val stampPickerItem: StampPickerItem?,
    private val customColor: MutableIntState,
    private val customText: MutableState<String>,
    private val customSubtitle: MutableState<String>,
    private val pickerItem: MutableState<StampPickerItem>,
    private val styling: StampPickerStyling,
    private val isDateChecked: MutableState<Boolean>,
    private val isTimeChecked: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    /**
     * Adds exactly two items, the header and then the date/time switches, so the preview always
     * sits above the options that change it.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            StampCreatorHeader(
                pickerValues = pickerValues,
                density = density,
                componentWidth = componentWidth,
                context = context,
                stampPickerItem = stampPickerItem,
                customColor = customColor,
                customText = customText,
                customSubtitle = customSubtitle,
                pickerItem = pickerItem
            )
        }
        // Both switches share one item, so the list treats them as a single row group and they are
        // composed and scrolled together.
        lazyColumn.item {
            Column(
                modifier = Modifier.padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween pushes the label to the start and the switch to the end, so both
                // switches line up on the right whatever the label length.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // The label comes from a string resource, so it follows the device locale.
                    Text(text = stringResource(R.string.pspdf__date_switch))
                    // The callback writes the new switch value first, then rebuilds the subtitle
                    // from both flags, then rebuilds the picker item from that subtitle; reversing
                    // these steps would feed stale values into the next call.
                    Switch(
                        checked = isDateChecked.value,
                        onCheckedChange = {
                            isDateChecked.value = it
                            customSubtitle.value = getDate(context, isDateChecked.value, isTimeChecked.value)
                            pickerItem.value = updatePickerItem(context, customColor.intValue, customText.value, customSubtitle.value, stampPickerItem)
                        },
                        modifier = Modifier.debugTestTag("custom_stamp_date_switch"),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color(styling.primaryColor),
                            checkedTrackColor = Color(styling.primaryColor),
                        )
                    )
                }
                // Turning time on while date is off still goes through the same subtitle call; how
                // that pair of flags is rendered is left to that call.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.pspdf__time_switch))
                    // Same steps as the date switch, in the same order, so both switches leave the
                    // subtitle and picker item in step with the two flags.
                    Switch(
                        checked = isTimeChecked.value,
                        onCheckedChange = {
                            isTimeChecked.value = it
                            customSubtitle.value = getDate(context, isDateChecked.value, isTimeChecked.value)
                            pickerItem.value = updatePickerItem(context, customColor.intValue, customText.value, customSubtitle.value, stampPickerItem)
                        },
                        modifier = Modifier.debugTestTag("custom_stamp_time_switch"),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color(styling.primaryColor),
                            checkedTrackColor = Color(styling.primaryColor),
                        )
                    )
                }
            }
        }
       }
}
