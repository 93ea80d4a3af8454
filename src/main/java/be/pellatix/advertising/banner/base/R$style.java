package be.pellatix.advertising.banner.base;

/**
 * Theme applied to the ad container.
 */
public abstract class R$style
{
    public static int Theme_Target_AdContainer;
    
    static {
        R$style.Theme_Target_AdContainer = 2132083759;
    }
}
