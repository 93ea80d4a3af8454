// Stand-in for the PDF SDK's date and time options of the custom stamp creator (StampPickerDateCheckComposable, StringResources): a title and two switches.
package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pspdfkit.R
import com.pspdfkit.utils.debugTestTag

internal data class StringResources(@StringRes val titleRes: Int)

@Composable
internal fun StampPickerDateCheckComposable(
    stampPickerStyling: StampPickerStyling,
    titleValue: StringResources,
    isDateChecked: Boolean,
    isTimeChecked: Boolean,
    onDateCheckedChanged: (Boolean) -> Unit,
    onTimeCheckedChanged: (Boolean) -> Unit,
) {
    val colors = SwitchDefaults.colors(
        checkedThumbColor = Color(stampPickerStyling.primaryColor),
        checkedTrackColor = Color(stampPickerStyling.primaryColor),
    )
    Column(Modifier.padding(horizontal = PADDING_HORIZONTAL.dp)) {
        Text(text = stringResource(titleValue.titleRes), color = Color(stampPickerStyling.textColor))
        DateCheckRow(R.string.pspdf__date_switch, isDateChecked, onDateCheckedChanged, "custom_stamp_date_switch", colors)
        DateCheckRow(R.string.pspdf__time_switch, isTimeChecked, onTimeCheckedChanged, "custom_stamp_time_switch", colors)
    }
}

@Composable
private fun DateCheckRow(
    @StringRes label: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    tag: String,
    colors: androidx.compose.material.SwitchColors,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(label), modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.debugTestTag(tag), colors = colors)
    }
}
