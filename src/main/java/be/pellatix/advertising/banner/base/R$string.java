package be.pellatix.advertising.banner.base;

/**
 * Strings for the loading container's title, loading label and error label.
 */
public abstract class R$string
{
    public static int loading_container_error_label_text;
    public static int loading_container_loading_label_text;
    public static int loading_container_title;
    
    static {
        R$string.loading_container_error_label_text = 2132017839;
        R$string.loading_container_loading_label_text = 2132017840;
        R$string.loading_container_title = 2132017841;
    }
}
