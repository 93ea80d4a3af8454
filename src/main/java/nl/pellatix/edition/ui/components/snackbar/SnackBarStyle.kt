package nl.pellatix.edition.ui.components.snackbar

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize

/**
 * Colour follows the theme's onBackground, so it only reads correctly on a background-coloured
 * surface.
 */
@Composable
public fun getSnackBarTextStyle(): TextStyle = TextStyle(
    color = MaterialTheme.colorScheme.onBackground,
    fontSize = FontSize.x90,
    fontFamily = AppFontFamily.Unbranded.roboto,
)

/**
 * Matches the message style except for bold weight, keeping action and message the same size.
 */
@Composable
public fun getSnackBarActionButtonStyle(): TextStyle = TextStyle(
    color = MaterialTheme.colorScheme.onBackground,
    fontSize = FontSize.x90,
    fontWeight = FontWeight.Bold,
    fontFamily = AppFontFamily.Unbranded.roboto,
)
