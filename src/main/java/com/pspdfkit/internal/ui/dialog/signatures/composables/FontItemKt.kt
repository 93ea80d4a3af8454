@file:SuppressLint("UnknownNullness")

package com.pspdfkit.internal.ui.dialog.signatures.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.pspdfkit.R

/**
 * Radio-button row for picking a font. The sample text size is tuned on each layout pass, kept
 * between minTextSize and maxTextSize, to fit the width available to the text.
 */
@Composable
fun FontItem(text: String, selected: Boolean, onFontSelected: Function0<Unit>, fontStyle: TextStyle, maxTextSize: TextUnit, minTextSize: TextUnit) {
    // Starts at the minimum and is kept across recompositions. Each change triggers a new layout
    // and another onTextLayout call.
    var textSize by remember { mutableStateOf(minTextSize) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.pspdf__signatures_font_item_height))
            .padding(
                start = dimensionResource(R.dimen.pspdf__signatures_font_item_padding),
                end = dimensionResource(R.dimen.pspdf__signatures_font_item_padding)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = onFontSelected,
            colors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.pspdf__color))
        )
        Text(
            text = text,
            style = fontStyle.copy(fontSize = textSize),
            modifier = Modifier.padding(start = dimensionResource(R.dimen.pspdf__signatures_font_item_text_padding)),
            maxLines = 1,
            onTextLayout = { result ->
                // Adjust the font size so the text fits within the width available to it.
                val screenWidth = result.layoutInput.constraints.maxWidth
                // Unconstrained single-line width per sp, used to estimate the width at other sizes.
                val textWidth = result.multiParagraph.intrinsics.maxIntrinsicWidth / result.layoutInput.style.fontSize.value
                if (textWidth * textSize.value > screenWidth) {
                    // Steps down 1sp at a time and stops at minTextSize. It never drops below
                    // that, even if the text still overflows.
                    while (textWidth * textSize.value > screenWidth) {
                        if (textSize <= minTextSize) {
                            break
                        }
                        textSize = (textSize.value - 1.0f).sp
                    }
                } else if (textWidth * (textSize.value + 1.0f) <= screenWidth) {
                    // Grows by only 1sp per layout pass. For example, going from 12sp to a 16sp
                    // maximum takes four passes while the text stays narrower than the screen.
                    if (textSize < maxTextSize) {
                        textSize = (textSize.value + 1.0f).sp
                    }
                }
            }
        )
    }
}
