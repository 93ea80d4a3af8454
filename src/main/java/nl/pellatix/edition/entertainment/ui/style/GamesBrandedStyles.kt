package nl.pellatix.edition.entertainment.ui.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.entertainment.R

/**
 * Exhaustive over DpgBrand, so a new brand must be given fonts here. The first font is the title
 * font, the second the body font.
 */
internal fun DpgBrand.toGamesBrandedStyle(): GamesBrandStyle {
    return when (this) {
        DpgBrand.DeMorgen ->
            defaultGamesBrandStyle(
                this,
                R.font.museo_sans_700,
                R.font.museo_sans_300,
            )
        // Only primary radii are set; the CTA secondary takes 20f, and the spotlight secondary and
        // dialog take 50f from the defaults.
        DpgBrand.Humo ->
            defaultGamesBrandStyle(
                this,
                R.font.neue_haas_grotesk_text_pro_bold,
                R.font.neue_haas_grotesk_text_pro_medium,
                buttonsCtaPrimaryCornerRadius = 20f,
                buttonsSpotlightPrimaryCornerRadius = 50f,
            )
        DpgBrand.Libelle ->
            defaultGamesBrandStyle(
                this,
                R.font.nexa_heavy,
                R.font.nexa_regular,
            )
        // Margriet yields CTA radii 4f and spotlight and dialog radii 8f.
        DpgBrand.Margriet ->
            defaultGamesBrandStyle(
                this,
                R.font.cocogothic_bold,
                R.font.cocogothic,
                buttonsCtaPrimaryCornerRadius = 4f,
                buttonsSpotlightPrimaryCornerRadius = 8f,
            )
        DpgBrand.Parool ->
            defaultGamesBrandStyle(
                this,
                R.font.balto_bold,
                R.font.balto_light,
            )
        // Only spotlight and dialog corners are rounded (40f); CTA buttons keep the 0f default.
        DpgBrand.Trouw ->
            defaultGamesBrandStyle(
                this,
                R.font.graphik_semibold,
                R.font.graphik_regular,
                buttonsSpotlightPrimaryCornerRadius = 40f,
            )
        // The same 44f applies to CTA, spotlight and dialog buttons alike.
        DpgBrand.Volkskrant ->
            defaultGamesBrandStyle(
                this,
                R.font.benton_sans_bold,
                R.font.benton_sans_light,
                buttonsCtaPrimaryCornerRadius = 44f,
                buttonsSpotlightPrimaryCornerRadius = 44f,
            )
    }
}
