package nl.pellatix.edition.ui.components.label.premium

import androidx.compose.ui.graphics.Color

import javax.inject.Inject

import nl.pellatix.common.DpgBrand

/**
 * Binds the injected brand so callers only pass premium state and an optional tint colour.
 */
class PremiumLabelExtensionsMapper @Inject constructor(private val brand: DpgBrand) {

    operator fun invoke(isPremium: Boolean, contentColor: Color? = null): PremiumLabelViewData =
        brand.toPremiumLabelViewData(isPremium, contentColor)
}
