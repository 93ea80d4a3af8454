package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

object GameContainerTypographyProvider {
    /**
     * Derives all styles from the given palette, so a theme switch needs a new typography built
     * from the new colours. Every style is centred. Sizes step down by importance: titles 22sp,
     * subtitle 20sp, buttons 18sp, message 16sp, error code 12sp. Titles, subtitle and buttons are
     * bold; message and code use W400. Title and message share errorMessageText, and retry text
     * uses errorRetryButtonText to contrast with the button fill.
     */
    fun create(colors: GameContainerColors): GameContainerTypography {
        return GameContainerTypography(
            completedSuccessTitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            completedSuccessSubtitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            completedSuccessSecondaryButtonText = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            errorTitle = TextStyle(
                color = colors.errorMessageText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            errorMessage = TextStyle(
                color = colors.errorMessageText,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            ),
            errorRetry = TextStyle(
                color = colors.errorRetryButtonText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            errorCode = TextStyle(
                color = colors.errorCodeText,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            )
        )
    }
}
