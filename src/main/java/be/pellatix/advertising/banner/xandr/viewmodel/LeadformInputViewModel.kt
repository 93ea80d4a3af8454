package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.leadform.InputType
import be.pellatix.advertising.banner.leadform.LeadformState
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FieldValidator

/**
 * Renders one leadform input field. Its text lives in the shared LeadformState under fieldName,
 * and its error look comes from the FieldValidator.
 */
internal class LeadformInputViewModel : NativeAdViewModel {

    private val nativeAdModel: NativeAdModel.LeadformInput
    private val leadformState: LeadformState
    private val fieldValidator: FieldValidator
    private var placeholder: String
    private val fieldName: String
    private val testTag: String

    constructor(
        nativeAdModel: NativeAdModel.LeadformInput,
        leadformState: LeadformState,
        fieldValidator: FieldValidator,
        placeholder: String,
        fieldName: String,
        testTag: String,
    ) {
        this.nativeAdModel = nativeAdModel
        this.leadformState = leadformState
        this.fieldValidator = fieldValidator
        this.placeholder = placeholder
        this.fieldName = fieldName
        this.testTag = testTag
    }

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Remembered once per composition, so the field reads this state object's value rather
        // than a fresh lookup. Edits flow back through updateData below.
        val text = remember { leadformState.getStringValue(fieldName) }
        // Remembered once; the error map is read on each recomposition to decide hasError.
        val errors = remember { fieldValidator.errors }

        // Radius is converted to pixels so RoundedCornerShape takes it as px. The model value is
        // truncated to an Int first, so a radius of 4.7 becomes 4dp.
        val radius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // The field shows an error only when the model names a validation id and the validator
        // holds a non-empty entry under it. No validation id, or no entry, means no error.
        val hasError = nativeAdModel.validation?.id?.let { errors[it] }?.isNotEmpty() ?: false
        // The error border color applies only while in error and when one is set; otherwise, or if
        // it is null, the normal border color is used.
        val borderColor = if (hasError) { nativeAdModel.onError?.borderColor } else { null } ?: nativeAdModel.borderColor
        val textColor = if (hasError) { nativeAdModel.onError?.color } else { null } ?: nativeAdModel.textColor

        // The keyboard type follows the input type. NAME and TEXT share the plain text keyboard,
        // and AGE gets the number keyboard.
        val keyboardOptions = when (nativeAdModel.inputType) {
            InputType.EMAIL -> KeyboardOptions(
                keyboardType = KeyboardType.Email,
            )
            InputType.PHONE -> KeyboardOptions(
                keyboardType = KeyboardType.Phone,
            )
            InputType.NAME -> KeyboardOptions(
                keyboardType = KeyboardType.Text,
            )
            InputType.AGE -> KeyboardOptions(
                keyboardType = KeyboardType.Number,
            )
            InputType.TEXT -> KeyboardOptions(
                keyboardType = KeyboardType.Text,
            )
        }.copy(
            imeAction = ImeAction.Next,
        )

        // Padding, border and clip run in that order so the border sits inside the outer padding
        // and follows the same rounded shape as the clip. The inner padding then keeps the text
        // off the border.
        TextField(
            value = text.value,
            onValueChange = { leadformState.updateData(fieldName, it) },

            // Setting Padding on modifier firstly, then drawing border and clipping, then adding inner padding
            modifier = modifier
                .padding(
                    start = nativeAdModel.padding.left.toFloat().dp,
                    top = nativeAdModel.padding.top.toFloat().dp,
                    end = nativeAdModel.padding.right.toFloat().dp,
                    bottom = nativeAdModel.padding.bottom.toFloat().dp,
                )
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = buildColor(borderColor),
                    shape = RoundedCornerShape(radius),
                )
                .clip(RoundedCornerShape(radius))
                .padding(
                    start = nativeAdModel.innerPadding.left.toFloat().dp,
                    top = nativeAdModel.innerPadding.top.toFloat().dp,
                    end = nativeAdModel.innerPadding.right.toFloat().dp,
                    bottom = nativeAdModel.innerPadding.bottom.toFloat().dp,
                )
                .testTag(testTag),

            maxLines = nativeAdModel.lineCount,
            minLines = nativeAdModel.lineCount,
            placeholder = {
                Text(text = placeholder)
            },

            keyboardOptions = keyboardOptions,

            colors = TextFieldDefaults.colors(
                focusedTextColor = buildColor(textColor),
                unfocusedTextColor = buildColor(textColor),
                focusedSupportingTextColor = buildColor(textColor),
                unfocusedSupportingTextColor = buildColor(textColor),
                focusedLabelColor = buildColor(textColor),
                unfocusedLabelColor = buildColor(textColor),
                focusedPlaceholderColor = buildColor(textColor),
                unfocusedPlaceholderColor = buildColor(textColor),
                focusedContainerColor = buildColor(nativeAdModel.backgroundColor),
                unfocusedContainerColor = buildColor(nativeAdModel.backgroundColor),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }
}
