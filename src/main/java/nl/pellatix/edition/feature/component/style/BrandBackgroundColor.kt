package nl.pellatix.edition.feature.component.style

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.utils.fixedBackgroundColor
import nl.pellatix.edition.feature.component.utils.toSafeComposeColor
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun brandBackgroundColor(backgroundColor: String?): Color =
    brandBackgroundColor(backgroundColor?.toSafeComposeColor())

@Composable
fun brandBackgroundColor(backgroundColor: Color?): Color =
    when (AppTheme.brand) {
        // The when has no else branch, so a new DpgBrand entry must be placed in one of these
        // groups.
        DpgBrand.DeMorgen,
        DpgBrand.Humo,
        DpgBrand.Libelle,
        DpgBrand.Margriet,
        DpgBrand.Parool,
        DpgBrand.Volkskrant,
            -> baseBrandBackgroundColor(backgroundColor)

        DpgBrand.Trouw,
            -> brandBackgroundColorTrouw(backgroundColor)
    }

@Composable
private fun baseBrandBackgroundColor(backgroundColor: Color?): Color {
    val backgroundPrimaryColor = backgroundColor ?: AppTheme.colors.backgroundPrimary
    // The fixed color is computed on every call but only returned in dark theme; light theme keeps
    // the unmodified color.
    val fixedBackgroundPrimaryColor = backgroundPrimaryColor.fixedBackgroundColor(
        lightModeFixedBackgroundColor = colorResource(R.color.neutral_300)
    )
    return if (isSystemInDarkTheme()) fixedBackgroundPrimaryColor else backgroundPrimaryColor
}

@Composable
private fun brandBackgroundColorTrouw(backgroundColor: Color?): Color {
    // Trouw takes the given or theme color as it is, with no dark-mode correction.
    return backgroundColor ?: AppTheme.colors.backgroundPrimary
}
