package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import nl.pellatix.common.DpgBrand.DeMorgen
import nl.pellatix.common.DpgBrand.Humo
import nl.pellatix.common.DpgBrand.Libelle
import nl.pellatix.common.DpgBrand.Margriet
import nl.pellatix.common.DpgBrand.Parool
import nl.pellatix.common.DpgBrand.Trouw
import nl.pellatix.common.DpgBrand.Volkskrant
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Every value is a composable getter, so it is read again from AppTheme on each composition and
 * follows brand and dark-mode changes.
 */
object BookmarkOnboardingStyles {

    val labelTextStyle
        @Composable get() = topLabelStyle()

    val titleTextStyle
        @Composable get() = middleTitleStyle()

    val descriptionTextStyle
        @Composable get() = bottomDescriptionStyle()

    @Composable
    fun String.labelTextModifier(): String =
        when (AppTheme.brand) {
            // The when lists every brand with no else branch, so a new brand fails to compile here
            // until its casing is chosen.
            Humo, Margriet, Libelle, Volkskrant -> this.uppercase()
            Trouw -> this.lowercase()
            // These brands keep the label text exactly as passed in.
            DeMorgen, Parool -> this
        }

    val textColorOnScrim
        @Composable get() = Color.White

    val topIconBackgroundColor
        @Composable get() = bookmarkBackgroundColor()

    val topIconTintColor
        @Composable get() = bookmarkIconTintColor()

    @Composable
    private fun bookmarkBackgroundColor() = when {
        // In dark mode the icon sits on a dark grey circle; otherwise on a light grey one.
        AppTheme.darkMode -> Color(0xFF3A3A3A)
        else -> Color(0xFFEFEFEF)
    }

    @Composable
    private fun bookmarkIconTintColor() = when {
        // Tint is paired with the background above so the icon stays readable in both modes.
        AppTheme.darkMode -> Color(0xFFDDDDDD)
        else -> Color(0xFF000000)
    }
}
