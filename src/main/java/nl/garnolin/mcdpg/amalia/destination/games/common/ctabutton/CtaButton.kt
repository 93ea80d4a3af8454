package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * Themed call-to-action button. Container color, border color, corner radius and text style all
 * come from buttonThemeData. Content color stays the Material default. Inline content keys must
 * match annotations in text to render.
 */
@Composable
internal fun CtaButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    buttonThemeData: ButtonThemeData,
) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = buttonThemeData.colors.background,
    )

    // Border is always 1dp wide.
    val stroke = BorderStroke(1.dp, buttonThemeData.colors.border)

    // cornerRadius is a plain number read as dp.
    val shape = RoundedCornerShape(buttonThemeData.cornerRadius.dp)

    val textStyle = buttonThemeData.textStyle

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = stroke,
    ) {
        Text(text = text, inlineContent = inlineContent, style = textStyle)
    }
}
