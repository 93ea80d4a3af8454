package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * Renders text followed by an inline icon tinted with the theme's label colour; the icon scales
 * with iconSize in sp, so it follows the user's font scale.
 */
@Composable
fun IconCtaButton(
    text: String,
    icon: ImageVector,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: TextUnit = 20.sp,
) {
    // Capitalisation is applied before the icon is appended, so only the text changes case; a new
    // enum value must be handled here too.
    val capitalisedText = when (buttonThemeData.capitalisation) {
        ButtonThemeData.Capitalisation.AllCaps -> text.uppercase()
        ButtonThemeData.Capitalisation.NoTransformation -> text
    }
    val inlineIconTextData =
        InlineIconTextFactory.create(capitalisedText, icon, buttonThemeData.colors.label, iconSize)
    CtaButton(
        text = inlineIconTextData.text,
        onClick = onClick,
        modifier = modifier,
        inlineContent = inlineIconTextData.inlineContent,
        buttonThemeData = buttonThemeData
    )
}
