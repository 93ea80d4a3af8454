package nl.pellatix.edition.entertainment.ui.style

import androidx.annotation.FontRes
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.entertainment.R

/**
 * Secondary radii default to their primary, and the dialog radius follows the spotlight primary,
 * so one override carries through. Example: spotlight primary 50f gives spotlight secondary and
 * dialog 50f too. The dialog radius is passed before the spotlight radii, so the constructor order
 * differs from this parameter list.
 */
internal fun defaultGamesBrandStyle(
    brand: DpgBrand,
    @FontRes titleFont: Int,
    @FontRes bodyFont: Int,
    buttonsCtaPrimaryCornerRadius: Float = 0f,
    buttonsCtaSecondaryCornerRadius: Float = buttonsCtaPrimaryCornerRadius,
    buttonsSpotlightPrimaryCornerRadius: Float = 0f,
    buttonsSpotlightSecondaryCornerRadius: Float = buttonsSpotlightPrimaryCornerRadius,
    buttonsDialogPrimaryCornerRadius: Float = buttonsSpotlightPrimaryCornerRadius,
    spotlightImageSizeDp: Int = 180,
    spotlightImageLargeSizeDp: Int = 240,
) = GamesBrandStyle(
    brand.toGamesBrandedLightColors(),
    brand.toGamesBrandedDarkColors(),
    titleFont,
    bodyFont,
    buttonsCtaPrimaryCornerRadius,
    buttonsCtaSecondaryCornerRadius,
    buttonsDialogPrimaryCornerRadius,
    buttonsSpotlightPrimaryCornerRadius,
    buttonsSpotlightSecondaryCornerRadius,
    spotlightImageSizeDp,
    spotlightImageLargeSizeDp,
    brand.toGamesPremiumIconOrEmpty(),
)

/**
 * The when has no else branch, so adding a DpgBrand fails compilation here until that brand gets
 * an icon.
 */
private fun DpgBrand.toGamesPremiumIconOrEmpty(): GamesBrandStyle.PremiumLabelIcon {
    return when (this) {
        // These brands get separate light and dark drawables; the others pass a single drawable.
        DpgBrand.DeMorgen, DpgBrand.Humo, DpgBrand.Trouw, DpgBrand.Volkskrant -> GamesBrandStyle.PremiumLabelIcon(
            R.drawable.ic_games_premium_label_light,
            R.drawable.ic_games_premium_label_dark
        )
        DpgBrand.Libelle -> GamesBrandStyle.PremiumLabelIcon(
            R.drawable.ic_premium_label_libelle
        )
        DpgBrand.Margriet -> GamesBrandStyle.PremiumLabelIcon(
            R.drawable.ic_premium_label_margriet
        )
        DpgBrand.Parool -> GamesBrandStyle.PremiumLabelIcon(
            R.drawable.ic_premium_label_parool
        )
    }
}
