package nl.pellatix.edition.feature.component.entertainment;

/**
 * Holds the integer IDs of the font resources visible to this module. It uses the same 0xPPTTEEEE
 * layout as the animation class, with type byte 0x09, for example 0x7f090000 for the first entry.
 * As in that class the fields are not final, so the build can assign the real values for the app
 * that includes the module. Code must read these fields when it runs and should not copy the
 * numbers into its own constants.
 */
public abstract class R$font {

    public static int balto_bold = 0x7f090000;
    public static int balto_book = 0x7f090001;
    public static int balto_light = 0x7f090002;
    public static int benton_sans_bold = 0x7f090003;
    public static int benton_sans_bolditalic = 0x7f090004;
    public static int benton_sans_book = 0x7f090005;
    public static int benton_sans_light = 0x7f090006;
    public static int brioni_standard_bold = 0x7f090007;
    public static int brioni_standard_bold_italic = 0x7f090008;
    public static int brioni_standard_light = 0x7f090009;
    public static int brioni_standard_light_italic = 0x7f09000a;
    public static int capitoliumhead_bold = 0x7f09000b;
    public static int capitoliumhead_bolditalic = 0x7f09000c;
    public static int capitoliumhead_italic = 0x7f09000d;
    public static int capitoliumhead_light = 0x7f09000e;
    public static int capitoliumhead_lightitalic = 0x7f09000f;
    public static int capitoliumhead_regular = 0x7f090010;
    public static int capitoliumnews_bold = 0x7f090011;
    public static int capitoliumnews_bold_italic = 0x7f090012;
    public static int capitoliumnews_italic = 0x7f090013;
    public static int capitoliumnews_regular = 0x7f090014;
    public static int cocogothic = 0x7f090015;
    public static int cocogothic_bold = 0x7f090016;
    public static int cocogothic_bolditalic = 0x7f090017;
    public static int cocogothic_italic = 0x7f090018;
    public static int cocogothic_light = 0x7f090019;
    public static int cocogothic_lightitalic = 0x7f09001a;
    public static int eckhart_display_bold = 0x7f09001b;
    public static int eckhart_display_bolditalic = 0x7f09001c;
    public static int eckhart_display_extrabold = 0x7f09001d;
    public static int eckhart_display_extrabolditalic = 0x7f09001e;
    public static int eckhart_display_light = 0x7f09001f;
    public static int eckhart_display_lightitalic = 0x7f090020;
    public static int eckhart_display_regular = 0x7f090021;
    public static int eckhart_display_regularitalic = 0x7f090022;
    public static int eckhart_text_bold = 0x7f090023;
    public static int eckhart_text_bolditalic = 0x7f090024;
    public static int eckhart_text_extrabold = 0x7f090025;
    public static int eckhart_text_extrabolditalic = 0x7f090026;
    public static int eckhart_text_regular = 0x7f090027;
    public static int eckhart_text_regularitalic = 0x7f090028;
    public static int enigmatextapp_bold = 0x7f090029;
    public static int enigmatextapp_bolditalic = 0x7f09002a;
    public static int enigmatextapp_italic = 0x7f09002b;
    public static int enigmatextapp_regular = 0x7f09002c;
    public static int essonnesdisplay_bold = 0x7f09002d;
    public static int essonnesdisplay_bolditalic = 0x7f09002e;
    public static int essonnesdisplay_italic = 0x7f09002f;
    public static int essonnesdisplay_light = 0x7f090030;
    public static int essonnesdisplay_lightitalic = 0x7f090031;
    public static int essonnesdisplay_regular = 0x7f090032;
    /**
     * The entry index jumps from 0x0032 to 0x0038 here, and again from 0x0061 to 0x0066 before
     * publico_headline_black. A family's ID therefore cannot be derived from a neighbouring
     * family's ID.
     */
    public static int graphik_archive = 0x7f090038;
    public static int graphik_extralight = 0x7f090039;
    public static int graphik_extralightitalic = 0x7f09003a;
    public static int graphik_light = 0x7f09003b;
    public static int graphik_lightitalic = 0x7f09003c;
    public static int graphik_regular = 0x7f09003d;
    public static int graphik_regularitalic = 0x7f09003e;
    public static int graphik_semibold = 0x7f09003f;
    public static int graphik_semibolditalic = 0x7f090040;
    /**
     * Here the weight or style follows the family name, for example
     * leitura_news_roman2_bold_italic. Names like museo_sans_100 to museo_sans_900 instead end in
     * a number taken straight from the font file name. Code that builds a resource name as family
     * plus suffix has to follow each family's own pattern.
     */
    public static int leitura_news_roman2 = 0x7f090041;
    public static int leitura_news_roman2_bold = 0x7f090042;
    public static int leitura_news_roman2_bold_italic = 0x7f090043;
    public static int leitura_news_roman2_italic = 0x7f090044;
    public static int microbrew_one = 0x7f090045;
    public static int museo_sans_100 = 0x7f090046;
    public static int museo_sans_300 = 0x7f090047;
    public static int museo_sans_500 = 0x7f090048;
    public static int museo_sans_700 = 0x7f090049;
    public static int museo_sans_900 = 0x7f09004a;
    /**
     * museo_sans_font and nexa_book_xml sit next to the single-weight entries of their families
     * but do not follow the weight naming pattern. They should not be assumed to be one more
     * weight.
     */
    public static int museo_sans_font = 0x7f09004b;
    public static int museo_sans_italic_100 = 0x7f09004c;
    public static int museo_sans_italic_300 = 0x7f09004d;
    public static int museo_sans_italic_500 = 0x7f09004e;
    public static int museo_sans_italic_700 = 0x7f09004f;
    public static int museo_sans_italic_900 = 0x7f090050;
    public static int neue_haas_grotesk_display_pro_bold = 0x7f090051;
    public static int neue_haas_grotesk_display_pro_bold_italic = 0x7f090052;
    public static int neue_haas_grotesk_text_pro_bold = 0x7f090053;
    public static int neue_haas_grotesk_text_pro_bold_italic = 0x7f090054;
    public static int neue_haas_grotesk_text_pro_italic = 0x7f090055;
    public static int neue_haas_grotesk_text_pro_medium = 0x7f090056;
    public static int neue_haas_grotesk_text_pro_regular = 0x7f090057;
    public static int nexa_book = 0x7f090058;
    /**
     * nexa_book and nexa_book2 are separate entries with separate IDs. Switching one for the other
     * selects a different resource.
     */
    public static int nexa_book2 = 0x7f090059;
    public static int nexa_book_italic = 0x7f09005a;
    public static int nexa_book_xml = 0x7f09005b;
    public static int nexa_heavy = 0x7f09005c;
    public static int nexa_heavy_italic = 0x7f09005d;
    public static int nexa_light = 0x7f09005e;
    public static int nexa_light_italic = 0x7f09005f;
    public static int nexa_regular = 0x7f090060;
    public static int nexa_regular_italic = 0x7f090061;
    public static int publico_headline_black = 0x7f090066;
    public static int publico_headline_extra_bold = 0x7f090067;
    public static int publico_headline_extra_bold_italic = 0x7f090068;
    public static int publico_headline_light = 0x7f090069;
    public static int publico_text_bold = 0x7f09006a;
    public static int publico_text_bold_italic = 0x7f09006b;
    public static int publico_text_italic = 0x7f09006c;
    public static int publico_text_roman = 0x7f09006d;
    public static int quarto_black = 0x7f09006e;
    public static int quarto_black_italic = 0x7f09006f;
    public static int quarto_light = 0x7f090070;
    public static int roboto_black = 0x7f090071;
    public static int roboto_black_italic = 0x7f090072;
    public static int roboto_bold = 0x7f090073;
    public static int roboto_bold_italic = 0x7f090074;
    public static int roboto_light = 0x7f090075;
    public static int roboto_light_italic = 0x7f090076;
    public static int roboto_medium = 0x7f090077;
    public static int roboto_medium_italic = 0x7f090078;
    /**
     * roboto_medium_numbers has its own ID apart from roboto_medium, so text that uses it has to
     * refer to it by this exact name.
     */
    public static int roboto_medium_numbers = 0x7f090079;
    public static int roboto_regular = 0x7f09007a;
    public static int roboto_regular_italic = 0x7f09007b;
    public static int roboto_thin = 0x7f09007c;
    public static int roboto_thin_italic = 0x7f09007d;
    public static int swiss721_condensed = 0x7f09007e;
    public static int swiss721_condensed_bold = 0x7f09007f;
    public static int swiss721_condensed_bold_italic = 0x7f090080;
    public static int swiss721_condensed_italic = 0x7f090081;
    public static int swiss721_condensed_light = 0x7f090082;
    public static int tiempos_text_regular = 0x7f090083;
    public static int tiempos_text_regular_italic = 0x7f090084;
    public static int tiempos_text_semi_bold = 0x7f090085;
    public static int tiempos_text_semi_bold_italic = 0x7f090086;
}
