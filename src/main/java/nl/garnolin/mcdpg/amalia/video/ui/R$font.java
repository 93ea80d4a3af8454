package nl.garnolin.mcdpg.amalia.video.ui;

/**
 * Resource ids for the Roboto font files, to be resolved through the resource system rather than
 * used as typefaces directly.
 */
public abstract class R$font {
    public static int roboto_black = 2131296369;
    public static int roboto_bold = 2131296371;
    public static int roboto_light = 2131296373;
    public static int roboto_medium = 2131296375;
    public static int roboto_medium_numbers = 2131296377;
    public static int roboto_regular = 2131296378;
    public static int roboto_thin = 2131296380;
}
