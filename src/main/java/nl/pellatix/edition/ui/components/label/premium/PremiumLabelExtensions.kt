package nl.pellatix.edition.ui.components.label.premium

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.foundation.ui.components.R
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

/**
 * Maps a brand to the premium label shown next to article text. Non-premium content always gets
 * None, whatever the brand.
 */
fun DpgBrand.toPremiumLabelViewData(isPremium: Boolean, contentColor: Color? = null): PremiumLabelViewData = when {
    isPremium -> when (this) {
        // These brands show no premium label, even for premium content.
        DpgBrand.DeMorgen, DpgBrand.Humo, DpgBrand.Trouw -> {
            PremiumLabelViewData.None
        }

        // Only this brand gets a tinted icon. A non-null contentColor overrides both the light and
        // the dark theme colour.
        DpgBrand.Volkskrant -> {
            val tint = RawColor(
                light = contentColor ?: AppLightColors.neutral_1000,
                dark = contentColor ?: AppDarkColors.neutral_1000,
            )
            PremiumLabelViewData.PremiumLabel.PremiumLabelIcon(
                iconRes = R.drawable.ic_premium_label_vk,
                tint = tint,
                placeholderWidth = 30.sp,
                textBaselineShift = 0.1f,
            )
        }

        // Image variants are drawn with their own colours and take no tint, so contentColor is
        // ignored for these brands.
        DpgBrand.Libelle -> {
            PremiumLabelViewData.PremiumLabel.PremiumLabelImage(
                iconRes = R.drawable.ic_premium_label_libelle,
                placeholderWidth = FontSize.x1250,
                textBaselineShift = 0.11f,
            )
        }

        DpgBrand.Margriet -> {
            PremiumLabelViewData.PremiumLabel.PremiumLabelImage(
                iconRes = R.drawable.ic_premium_label_margriet,
                placeholderWidth = FontSize.x1100,
                textBaselineShift = 0f,
            )
        }

        // The when over DpgBrand is exhaustive, so adding a brand will not compile until it is
        // mapped here.
        DpgBrand.Parool -> {
            PremiumLabelViewData.PremiumLabel.PremiumLabelImage(
                iconRes = R.drawable.ic_premium_label_parool,
                placeholderWidth = FontSize.x800,
                textBaselineShift = 0.11f,
            )
        }
    }

    else -> PremiumLabelViewData.None
}
