package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.leadform.LeadformState
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FieldValidator

internal class LeadformCheckboxViewModel(
    private val nativeAdModel: NativeAdModel.LeadformCheckbox,
    private val leadformState: LeadformState,
    private val fieldValidator: FieldValidator,
    private var default: Boolean,
    private val fieldName: String,
    private val testTag: String
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The state is read once and remembered, so a changed default or field name does not take
        // effect on later recompositions.
        val checkedState = remember { leadformState.getBooleanValue(fieldName, default) }
        // The errors map is remembered as one object; it stays up to date only if the validator
        // updates that same map in place.
        val errors = remember { fieldValidator.errors }
        val cornerRadiusInPx = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // True when the validation for this checkbox currently reports an error
        val color = nativeAdModel.validation?.id?.let { errors[it]?.isNotEmpty() } ?: false
        // The error border colour replaces the normal one only while this field's validation
        // reports errors; without an onError entry, the normal colour is kept.
        val checkBoxColor = nativeAdModel.onError?.takeIf { color }?.borderColor ?: nativeAdModel.borderColor
        val checkBoxColors = checkBoxColor.checkBoxColors()

        Checkbox(
            checked = checkedState.value,
            colors = checkBoxColors,
            onCheckedChange = {
                leadformState.updateData(fieldName, it)
            },
            modifier =
                modifier
                    .padding(
                        start = nativeAdModel.padding.left.toFloat().dp,
                        top = nativeAdModel.padding.top.toFloat().dp,
                        end = nativeAdModel.padding.right.toFloat().dp,
                        bottom = nativeAdModel.padding.bottom.toFloat().dp
                    ).clip(RoundedCornerShape(cornerRadiusInPx))
                    .testTag(testTag)
        )
    }

    /**
     * Checked and unchecked states use the same colour, so only the check mark shows the
     * difference.
     */
    @Composable
    private fun Color.checkBoxColors(): CheckboxColors =
        CheckboxDefaults.colors(
            checkedColor = this.buildColor(),
            uncheckedColor = this.buildColor()
        )
}
