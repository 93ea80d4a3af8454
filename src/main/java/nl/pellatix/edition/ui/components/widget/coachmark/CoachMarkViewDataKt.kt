@file:JvmName("CoachMarkViewDataKt")

package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Builds a new TextStyle on every call. The text color here is fixed to white and does not follow
 * the theme-dependent foregroundColor defined on the view data.
 */
internal fun getDefaultCoachMarkTextStyle(): TextStyle =
    TextStyle(
        color = Color.White,
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.Unbranded.roboto,
        letterSpacing = LetterSpacing.x70,
    )
