package be.pellatix.advertising.banner.omsdk;

/**
 * Raw resource ID for the bundled OMID script.
 */
public abstract class R$raw
{
    public static int omsdk_v1;
    
    static {
        R$raw.omsdk_v1 = 2131951632;
    }
}
