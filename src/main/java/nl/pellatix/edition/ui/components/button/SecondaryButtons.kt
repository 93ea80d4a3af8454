package nl.pellatix.edition.ui.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition and pressed or hover state
    // is not reset on every redraw.
    val interactionSource = remember { MutableInteractionSource() }

    val colors = SecondaryButtonStyle.backgroundButtonDefaults
    val shape = SecondaryButtonStyle.backgroundShape
    val strokeWidth = 1.dp
    val strokeColor = AppTheme.colors.foregroundPrimary
    // The caller's modifier comes first, so a height or width set by the caller is applied before
    // the fixed 42dp height and full width.
    val buttonModifier = modifier
        .height(42.dp)
        .fillMaxWidth()

    OutlinedButton(
        onClick = onClick,
        shape = shape,
        colors = colors,
        elevation = noElevation(),
        border = BorderStroke(strokeWidth, strokeColor),
        modifier = buttonModifier,
        interactionSource = interactionSource,
    ) {
        // Horizontal padding of 16dp on each side keeps the label off the 1dp border.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 16.dp, end = 16.dp),
            style = SecondaryButtonStyle.buttonTextStyle
        )
    }
}
