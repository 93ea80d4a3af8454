package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * Text-only variant; it shares the capitalisation rule with IconCtaButton, so both must change
 * together to stay consistent.
 */
@Composable
fun TextCtaButton(
    text: String,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val capitalisedText = when (buttonThemeData.capitalisation) {
        ButtonThemeData.Capitalisation.AllCaps -> text.uppercase()
        ButtonThemeData.Capitalisation.NoTransformation -> text
    }
    // CtaButton takes an AnnotatedString, so the plain text is wrapped without any styling or
    // inline content.
    CtaButton(
        text = AnnotatedString.Builder().apply {
            append(capitalisedText)
        }.toAnnotatedString(),
        onClick = onClick,
        modifier = modifier,
        buttonThemeData = buttonThemeData
    )
}
