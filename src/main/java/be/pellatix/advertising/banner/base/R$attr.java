package be.pellatix.advertising.banner.base;

/**
 * Theme attribute IDs for styling the ad container, its label, title and padding.
 */
public abstract class R$attr
{
    public static int adContainerBackground;
    public static int adContainerLabelFont;
    public static int adContainerLabelTextColor;
    public static int adContainerLabelTextSize;
    public static int adContainerPaddingHorizontal;
    public static int adContainerPaddingVertical;
    public static int adContainerTheme;
    public static int adContainerTitleFont;
    public static int adContainerTitlePaddingBottom;
    public static int adContainerTitleTextColor;
    public static int adContainerTitleTextSize;
    public static int adContainerTitleVisibility;
    public static int adContainerVisibility;
    public static int sectionLineColor;
    
    static {
        // The ad container attributes run consecutively from 2130968628 to 2130968640;
        // sectionLineColor stands apart.
        R$attr.adContainerBackground = 2130968628;
        R$attr.adContainerLabelFont = 2130968629;
        R$attr.adContainerLabelTextColor = 2130968630;
        R$attr.adContainerLabelTextSize = 2130968631;
        R$attr.adContainerPaddingHorizontal = 2130968632;
        R$attr.adContainerPaddingVertical = 2130968633;
        R$attr.adContainerTheme = 2130968634;
        R$attr.adContainerTitleFont = 2130968635;
        R$attr.adContainerTitlePaddingBottom = 2130968636;
        R$attr.adContainerTitleTextColor = 2130968637;
        R$attr.adContainerTitleTextSize = 2130968638;
        R$attr.adContainerTitleVisibility = 2130968639;
        R$attr.adContainerVisibility = 2130968640;
        R$attr.sectionLineColor = 2130970163;
    }
}
