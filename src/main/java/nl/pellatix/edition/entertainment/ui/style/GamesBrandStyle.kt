package nl.pellatix.edition.entertainment.ui.style

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation
import nl.pellatix.common.DpgBrand
import nl.pellatix.ui.icon.back_arrow_left_gravity_R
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

/**
 * The brand's styling of the games destination: colours per theme, fonts, button corners, spotlight
 * image sizes and the premium label.
 */
data class GamesBrandStyle(
    val lightColors: Colors,
    val darkColors: Colors,
    @FontRes val titleFont: Int,
    @FontRes val bodyFont: Int,
    val buttonsCtaPrimaryCornerRadius: Float,
    val buttonsCtaSecondaryCornerRadius: Float,
    val buttonsDialogPrimaryCornerRadius: Float,
    val buttonsSpotlightPrimaryCornerRadius: Float,
    val buttonsSpotlightSecondaryCornerRadius: Float,
    val spotlightImageSizeDp: Int,
    val spotlightImageLargeSizeDp: Int,
    val premiumLabelIcon: PremiumLabelIcon,
) {
    data class Colors(
        val primaryColor: Color,
        val titleColor: Color,
        val bodyColor: Color,
        val toolbarTitleColor: Color,
        val toolbarBackgroundColor: Color,
        val toolbarIconTintColor: Color,
        val tabsInactiveLabelColor: Color,
        val tabsInactiveUnderlineColor: Color,
        val tabsActiveLabelColor: Color,
        val tabsActiveUnderlineColor: Color,
        val buttonsCtaPrimaryBackgroundColor: Color,
        val buttonsCtaPrimaryLabelColor: Color,
        val buttonsCtaPrimaryBorderColor: Color,
        val buttonsCtaSecondaryBackgroundColor: Color,
        val buttonsCtaSecondaryLabelColor: Color,
        val buttonsCtaSecondaryBorderColor: Color,
        val buttonsSpotlightPrimaryBackgroundColor: Color,
        val buttonsSpotlightPrimaryLabelColor: Color,
        val buttonsSpotlightPrimaryBorderColor: Color,
        val buttonsSpotlightSecondaryBackgroundColor: Color,
        val buttonsSpotlightSecondaryLabelColor: Color,
        val buttonsSpotlightSecondaryBorderColor: Color,
    )

    /**
     * Premium label drawables for the light and the dark theme; one drawable serves both when no
     * dark one is given.
     */
    data class PremiumLabelIcon(
        @DrawableRes val light: Int,
        @DrawableRes val dark: Int = light,
    )

    companion object {
        val TOOLBAR_NAVIGATION_ICON = Icons.back_arrow_left_gravity_R
        val BUTTONS_CTA_CAPITALISATION = Capitalisation.NoTransform
        val BUTTONS_DIALOG_CAPITALISATION = Capitalisation.NoTransform
        val BUTTONS_SPOTLIGHT_CAPITALISATION = Capitalisation.NoTransform
    }
}
