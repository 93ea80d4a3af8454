package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melsaro.presentation.utils.modifier.withTag
import com.pspdfkit.R
import com.pspdfkit.annotations.stamps.StampPickerItem
import kotlin.Unit

/**
 * Lazy list item that holds the date and time switches of the custom stamp creator. It works only
 * through the shared state holders it is given, so any change a switch makes reaches every other
 * reader of that state.
 */
internal class CustomStampSwitchesItem(
    private val styling: StampPickerStyling,
    private val dateChecked: MutableState<Boolean>,
    private val timeText: MutableState<String>,
    private val context: Context,
    private val timeChecked: MutableState<Boolean>,
    private val selectedItem: MutableState<StampPickerItem>,
    private val formatIndex: MutableIntState,
    private val subtitle: MutableState<String>,
    private val item: StampPickerItem,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * Draws a column with two labelled switches. The scope is not used, so the layout does not
     * depend on the list position.
     */
    @Composable
    fun composeItem(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Date row. The switch reads its checked value from dateChecked, so the toggle only
            // shows as moved after the handler writes the new value back.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(id = R.string.pspdf__date_switch))
                Switch(checked = CustomStampCreatorComposable.getDateChecked(dateChecked), onCheckedChange = {
                    onDateSwitchChanged(
                        context,
                        item,
                        dateChecked,
                        timeChecked,
                        timeText,
                        formatIndex,
                        subtitle,
                        selectedItem,
                        it
                    )
                }, modifier = Modifier.withTag("custom_stamp_date_switch"), colors = SwitchDefaults.colors(checkedThumbColor = Color(styling.primaryColor), checkedTrackColor = Color(styling.primaryColor)))
            }
            // Time row. It mirrors the date row, but the handler takes the time state first and
            // the date state second.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(id = R.string.pspdf__time_switch))
                Switch(checked = CustomStampCreatorComposable.getTimeChecked(timeChecked), onCheckedChange = {
                    onTimeSwitchChanged(
                        context,
                        item,
                        timeChecked,
                        dateChecked,
                        timeText,
                        formatIndex,
                        subtitle,
                        selectedItem,
                        it
                    )
                }, modifier = Modifier.withTag("custom_stamp_time_switch"), colors = SwitchDefaults.colors(checkedThumbColor = Color(styling.primaryColor), checkedTrackColor = Color(styling.primaryColor)))
            }
        }
    }

    /**
     * Lets the class be passed straight to a lazy list as item content.
     */
    @Composable
    override fun invoke(p1: LazyItemScope) {
        composeItem(p1)
    }

    // Stores the date switch state, then refreshes the date/time text and the selected stamp.
    private fun onDateSwitchChanged(
        context: Context,
        item: StampPickerItem,
        dateChecked: MutableState<Boolean>,
        timeChecked: MutableState<Boolean>,
        timeText: MutableState<String>,
        formatIndex: MutableIntState,
        subtitle: MutableState<String>,
        selectedItem: MutableState<StampPickerItem>,
        checked: Boolean
    ) {
        // The new value must be stored before the subtitle is built, because the subtitle reads
        // both switches back from state.
        CustomStampCreatorComposable.setDateChecked(dateChecked, checked)
        // The date/time text is rebuilt from both switches, not just the one that changed, so it
        // always matches the pair.
        CustomStampCreatorComposable.setTimeText(
            timeText,
            getDateTimeSubtitle(
                context,
                CustomStampCreatorComposable.getDateChecked(dateChecked),
                CustomStampCreatorComposable.getTimeChecked(timeChecked)
            )
        )
        // The stamp is rebuilt after timeText is updated, so it always uses the fresh text
        // together with the current format index and subtitle.
        CustomStampCreatorComposable.setSelectedItem(
            selectedItem,
            createCustomStamp(
                context,
                CustomStampCreatorComposable.getFormatIndex(formatIndex),
                CustomStampCreatorComposable.getSubtitle(subtitle),
                CustomStampCreatorComposable.getTimeText(timeText),
                item
            )
        )
    }

    // Stores the time switch state, then refreshes the date/time text and the selected stamp.
    private fun onTimeSwitchChanged(
        context: Context,
        item: StampPickerItem,
        timeChecked: MutableState<Boolean>,
        dateChecked: MutableState<Boolean>,
        timeText: MutableState<String>,
        formatIndex: MutableIntState,
        subtitle: MutableState<String>,
        selectedItem: MutableState<StampPickerItem>,
        checked: Boolean
    ) {
        // As with the date switch, the new value is stored first so the rebuilt text sees it.
        CustomStampCreatorComposable.setTimeChecked(timeChecked, checked)
        CustomStampCreatorComposable.setTimeText(
            timeText,
            getDateTimeSubtitle(
                context,
                CustomStampCreatorComposable.getDateChecked(dateChecked),
                CustomStampCreatorComposable.getTimeChecked(timeChecked)
            )
        )
        // The preview stamp is rebuilt after the text so that the selected item keeps the new
        // date/time line.
        CustomStampCreatorComposable.setSelectedItem(
            selectedItem,
            createCustomStamp(
                context,
                CustomStampCreatorComposable.getFormatIndex(formatIndex),
                CustomStampCreatorComposable.getSubtitle(subtitle),
                CustomStampCreatorComposable.getTimeText(timeText),
                item
            )
        )
    }
}
