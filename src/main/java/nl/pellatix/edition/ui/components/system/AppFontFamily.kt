package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.text.font.FontFamily
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.resources.DpgFonts

/**
 * Brand objects below only re-expose DpgFonts entries; the same font can appear under several
 * brands, as publicoHead under DM and TR and brioni under HM and TR.
 */
object AppFontFamily {
    fun primary(brand: DpgBrand): FontFamily {
        // The when has no else branch, so a new DpgBrand value fails to compile here until it is
        // given a font.
        return when (brand) {
            // Select your theme font per brand, like in the example below. Available fonts are in DpgFonts.
            DpgBrand.DeMorgen -> DM.museo
            DpgBrand.Humo -> HM.brioni
            DpgBrand.Libelle -> LI.nexa
            DpgBrand.Margriet -> MA.cocoGothic
            DpgBrand.Parool -> PR.balto
            DpgBrand.Trouw -> TR.graphik
            DpgBrand.Volkskrant -> VK.benton
        }
    }

    /**
     * Roboto is kept outside the brand mapping, so primary never returns it.
     */
    object Unbranded {
        @Suppress("MemberVisibilityCanBePrivate")
        val roboto = DpgFonts.roboto
    }

    object DM {
        val museo = DpgFonts.museo
        val publicoHead = DpgFonts.publicoHead
        val publicoText = DpgFonts.publicoText
    }

    object HM {
        val brioni = DpgFonts.brioni
        val swiss = DpgFonts.swiss
        val neue = DpgFonts.neue
    }

    object LI {
        val nexa = DpgFonts.nexa
        val enigma = DpgFonts.enigma
        val essonnes = DpgFonts.essonnes
    }

    object MA {
        val cocoGothic = DpgFonts.cocoGothic
        val eckhartText = DpgFonts.eckhartText
        val eckhartDisplay = DpgFonts.eckhartDisplay
        val microbrew = DpgFonts.microbrew
        val leituraNews = DpgFonts.leituraNews
    }

    object PR {
        val balto = DpgFonts.balto
        val quarto = DpgFonts.quarto
        val tiempos = DpgFonts.tiempos
    }

    object TR {
        val graphik = DpgFonts.graphik
        val publicoHead = DpgFonts.publicoHead
        val brioni = DpgFonts.brioni
    }

    object VK {
        val benton = DpgFonts.benton
        val capitoliumHead = DpgFonts.capitoliumHead
        val capitoliumNews = DpgFonts.capitoliumNews
    }
}
