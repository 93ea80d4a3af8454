package be.pellatix.advertising.banner.base;

/**
 * View IDs in the loading-container layout, plus the gone, invisible and visible values.
 */
public abstract class R$id
{
    public static int adContainer;
    public static int adContainerAd;
    public static int adContainerLabelTextView;
    public static int adContainerTitleBarrier;
    public static int adContainerTitleTextView;
    public static int gone;
    public static int invisible;
    public static int visible;
    
    static {
        R$id.adContainer = 2131427405;
        R$id.adContainerAd = 2131427406;
        R$id.adContainerLabelTextView = 2131427407;
        R$id.adContainerTitleBarrier = 2131427408;
        R$id.adContainerTitleTextView = 2131427409;
        R$id.gone = 2131427735;
        R$id.invisible = 2131427782;
        R$id.visible = 2131428866;
    }
}
