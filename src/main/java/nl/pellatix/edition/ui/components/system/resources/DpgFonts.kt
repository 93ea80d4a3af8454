package nl.pellatix.edition.ui.components.system.resources

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.foundation.ui.components.R

/**
 * Each family maps its bundled font resources to (weight, style) slots. When a requested slot is
 * missing, Compose picks the nearest registered weight of the requested style, so adding or
 * removing an entry changes what existing text styles render with.
 */
object DpgFonts {
    /**
     * The file named regular is registered as Medium, and book as Normal, so Normal text uses the
     * book face.
     */
    val nexa = FontFamily(
        Font(R.font.nexa_light, FontWeight.Light),
        Font(R.font.nexa_light_italic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.nexa_book, FontWeight.Normal),
        Font(R.font.nexa_book_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.nexa_regular, FontWeight.Medium),
        Font(R.font.nexa_regular_italic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.nexa_heavy, FontWeight.Black),
        Font(R.font.nexa_heavy_italic, FontWeight.Black, FontStyle.Italic),
    )

    /**
     * Only Light and Bold exist, so Normal requests fall back to Light and Medium or SemiBold
     * requests follow the matching rules.
     */
    val brioni = FontFamily(
        Font(R.font.brioni_standard_light, FontWeight.Light),
        Font(R.font.brioni_standard_light_italic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.brioni_standard_bold, FontWeight.Bold),
        Font(R.font.brioni_standard_bold_italic, FontWeight.Bold, FontStyle.Italic),
    )

    val capitoliumHead = FontFamily(
        Font(R.font.capitoliumhead_light, FontWeight.Light),
        Font(R.font.capitoliumhead_regular, FontWeight.Normal),
        Font(R.font.capitoliumhead_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.capitoliumhead_lightitalic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.capitoliumhead_bold, FontWeight.Bold),
        Font(R.font.capitoliumhead_bolditalic, FontWeight.Bold, FontStyle.Italic),
    )
    val capitoliumNews = FontFamily(
        Font(R.font.capitoliumnews_regular),
        Font(R.font.capitoliumnews_italic, style = FontStyle.Italic),
        Font(R.font.capitoliumnews_bold, FontWeight.Bold),
        Font(R.font.capitoliumnews_bold_italic, FontWeight.Bold, FontStyle.Italic),
    )

    val cocoGothic = FontFamily(
        Font(R.font.cocogothic_light, FontWeight.Light),
        Font(R.font.cocogothic_lightitalic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.cocogothic, FontWeight.Normal),
        Font(R.font.cocogothic_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.cocogothic_bold, FontWeight.Bold),
        Font(R.font.cocogothic_bolditalic, FontWeight.Bold, FontStyle.Italic),
    )

    /**
     * Entries without an explicit weight are the Normal slot; ExtraBold sits between Bold and
     * Black for matching.
     */
    val eckhartDisplay = FontFamily(
        Font(R.font.eckhart_display_light, FontWeight.Light),
        Font(R.font.eckhart_display_lightitalic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.eckhart_display_regular),
        Font(R.font.eckhart_display_regularitalic, style = FontStyle.Italic),
        Font(R.font.eckhart_display_bold, FontWeight.Bold),
        Font(R.font.eckhart_display_bolditalic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.eckhart_display_extrabold, FontWeight.ExtraBold),
        Font(R.font.eckhart_display_extrabolditalic, FontWeight.ExtraBold, FontStyle.Italic),
    )
    /**
     * No Light entry, so Light requests resolve to the regular (Normal) face.
     */
    val eckhartText = FontFamily(
        Font(R.font.eckhart_text_regular),
        Font(R.font.eckhart_text_regularitalic, style = FontStyle.Italic),
        Font(R.font.eckhart_text_bold, FontWeight.Bold),
        Font(R.font.eckhart_text_bolditalic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.eckhart_text_extrabold, FontWeight.ExtraBold),
        Font(R.font.eckhart_text_extrabolditalic, FontWeight.ExtraBold, FontStyle.Italic),
    )

    /**
     * With one face, every weight and style request resolves to this file, and bold or italic
     * requests may be synthesized from it under the default font synthesis.
     */
    val microbrew = FontFamily(
        Font(R.font.microbrew_one, FontWeight.Normal),
    )

    /**
     * No Normal weight and only one italic: an italic request at any weight resolves to the Black
     * italic file, and upright Normal falls back to Light or Black by the matching rules.
     */
    val quarto = FontFamily(
        Font(R.font.quarto_light, FontWeight.Light),
        Font(R.font.quarto_black, FontWeight.Black),
        Font(R.font.quarto_black_italic, FontWeight.Black, FontStyle.Italic),
    )

    /**
     * Italic exists only at ExtraBold, so italic requests at other weights resolve to that face,
     * or are synthesized when synthesis applies.
     */
    val publicoHead = FontFamily(
        Font(R.font.publico_headline_light, FontWeight.Light),
        Font(R.font.publico_headline_extra_bold, FontWeight.ExtraBold),
        Font(R.font.publico_headline_extra_bold_italic, FontWeight.ExtraBold, FontStyle.Italic),
        Font(R.font.publico_headline_black, FontWeight.Black),
    )

    /**
     * The numeric file suffixes line up with Compose weights: 100 Thin, 300 Light, 500 Medium, 700
     * Bold, 900 Black.
     */
    val museo = FontFamily(
        Font(R.font.museo_sans_100, FontWeight.Thin),
        Font(R.font.museo_sans_italic_100, FontWeight.Thin, FontStyle.Italic),
        Font(R.font.museo_sans_300, FontWeight.Light),
        Font(R.font.museo_sans_italic_300, FontWeight.Light, FontStyle.Italic),
        Font(R.font.museo_sans_500, FontWeight.Medium),
        Font(R.font.museo_sans_italic_500, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.museo_sans_700, FontWeight.Bold),
        Font(R.font.museo_sans_italic_700, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.museo_sans_900, FontWeight.Black),
        Font(R.font.museo_sans_italic_900, FontWeight.Black, FontStyle.Italic),
    )

    /**
     * No Normal weight is registered, so a Normal (400) request matches the Medium roman file,
     * because CSS-style matching tries 500 first when 400 is missing.
     */
    val publicoText = FontFamily(
        Font(R.font.publico_text_roman, FontWeight.Medium),
        Font(R.font.publico_text_italic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.publico_text_bold, FontWeight.Bold),
        Font(R.font.publico_text_bold_italic, FontWeight.Bold, FontStyle.Italic),
    )

    /**
     * Upright only; italic text in this family relies on synthesized slanting.
     */
    val balto = FontFamily(
        Font(R.font.balto_light, FontWeight.Light),
        Font(R.font.balto_book, FontWeight.Normal),
        Font(R.font.balto_bold, FontWeight.Bold),
    )

    /**
     * Medium has no italic entry, so Medium italic resolves to another italic weight rather than
     * to the Medium file.
     */
    val neue = FontFamily(
        Font(R.font.neue_haas_grotesk_text_pro_regular),
        Font(R.font.neue_haas_grotesk_text_pro_italic, style = FontStyle.Italic),
        Font(R.font.neue_haas_grotesk_text_pro_medium, FontWeight.Medium),
        Font(R.font.neue_haas_grotesk_text_pro_bold, FontWeight.Bold),
        Font(R.font.neue_haas_grotesk_text_pro_bold_italic, FontWeight.Bold, FontStyle.Italic),
    )

    val essonnes = FontFamily(
        Font(R.font.essonnesdisplay_light, FontWeight.Light),
        Font(R.font.essonnesdisplay_lightitalic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.essonnesdisplay_regular),
        Font(R.font.essonnesdisplay_italic, style = FontStyle.Italic),
        Font(R.font.essonnesdisplay_bold, FontWeight.Bold),
        Font(R.font.essonnesdisplay_bolditalic, FontWeight.Bold, FontStyle.Italic),
    )

    /**
     * The same bold files are registered under both SemiBold and Bold, so a SemiBold request gets
     * the bold file instead of falling through to Medium, which the weight matching would
     * otherwise pick for 600.
     */
    val roboto = FontFamily(
        Font(R.font.roboto_thin, FontWeight.Thin),
        Font(R.font.roboto_thin_italic, FontWeight.Thin, FontStyle.Italic),
        Font(R.font.roboto_light, FontWeight.Light),
        Font(R.font.roboto_light_italic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.roboto_regular, FontWeight.Normal),
        Font(R.font.roboto_regular_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.roboto_medium, FontWeight.Medium),
        Font(R.font.roboto_medium_italic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.roboto_bold, FontWeight.SemiBold),
        Font(R.font.roboto_bold_italic, FontWeight.SemiBold, FontStyle.Italic),
        Font(R.font.roboto_bold, FontWeight.Bold),
        Font(R.font.roboto_bold_italic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.roboto_black, FontWeight.Black),
        Font(R.font.roboto_black_italic, FontWeight.Black, FontStyle.Italic),
    )

    /**
     * The heaviest registered weight is SemiBold, so Bold and heavier requests resolve to the
     * SemiBold files.
     */
    val graphik = FontFamily(
        Font(R.font.graphik_extralight, FontWeight.ExtraLight),
        Font(R.font.graphik_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic),
        Font(R.font.graphik_light, FontWeight.Light),
        Font(R.font.graphik_lightitalic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.graphik_regular, FontWeight.Normal),
        Font(R.font.graphik_regularitalic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.graphik_semibold, FontWeight.SemiBold),
        Font(R.font.graphik_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),
    )

    val leituraNews = FontFamily(
        Font(R.font.leitura_news_roman2),
        Font(R.font.leitura_news_roman2_italic, style = FontStyle.Italic),
        Font(R.font.leitura_news_roman2_bold, FontWeight.Bold),
        Font(R.font.leitura_news_roman2_bold_italic, FontWeight.Bold, FontStyle.Italic),
    )

    /**
     * The heaviest weight is SemiBold, so Bold requests use the semi-bold files.
     */
    val tiempos = FontFamily(
        Font(R.font.tiempos_text_regular),
        Font(R.font.tiempos_text_regular_italic, style = FontStyle.Italic),
        Font(R.font.tiempos_text_semi_bold, FontWeight.SemiBold),
        Font(R.font.tiempos_text_semi_bold_italic, FontWeight.SemiBold, FontStyle.Italic),
    )

    val enigma = FontFamily(
        Font(R.font.enigmatextapp_regular),
        Font(R.font.enigmatextapp_italic, style = FontStyle.Italic),
        Font(R.font.enigmatextapp_bold, FontWeight.Bold),
        Font(R.font.enigmatextapp_bolditalic, FontWeight.Bold, FontStyle.Italic),
    )

    /**
     * Entries without a weight are Normal; Light has no italic pair.
     */
    val swiss = FontFamily(
        Font(R.font.swiss721_condensed_light, FontWeight.Light),
        Font(R.font.swiss721_condensed),
        Font(R.font.swiss721_condensed_italic, style = FontStyle.Italic),
        Font(R.font.swiss721_condensed_bold, FontWeight.Bold),
        Font(R.font.swiss721_condensed_bold_italic, FontWeight.Bold, FontStyle.Italic),
    )

    val benton = FontFamily(
        Font(R.font.benton_sans_light, FontWeight.Light),
        Font(R.font.benton_sans_book, FontWeight.Normal),
        Font(R.font.benton_sans_bold, FontWeight.Bold),
        Font(R.font.benton_sans_bolditalic, FontWeight.Bold, FontStyle.Italic),
    )
}
