package be.pellatix.advertising.banner.base;

/**
 * Layout resource that the loading-container binding inflates.
 */
public abstract class R$layout
{
    public static int view_loading_container;
    
    static {
        R$layout.view_loading_container = 2131624289;
    }
}
