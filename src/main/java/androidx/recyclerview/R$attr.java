package androidx.recyclerview;

/**
 * Attribute resource IDs used by RecyclerView; the values must match those in the styleable array
 * so attribute lookups line up with their indices.
 */
public abstract class R$attr
{
    public static int fastScrollEnabled;
    public static int fastScrollHorizontalThumbDrawable;
    public static int fastScrollHorizontalTrackDrawable;
    public static int fastScrollVerticalThumbDrawable;
    public static int fastScrollVerticalTrackDrawable;
    public static int layoutManager;
    public static int recyclerViewStyle;
    public static int reverseLayout;
    public static int spanCount;
    public static int stackFromEnd;
    
    static {
        // The five fast-scroll attributes take consecutive IDs, in the same order as the styleable
        // indices 3 to 7.
        R$attr.fastScrollEnabled = 2130969154;
        R$attr.fastScrollHorizontalThumbDrawable = 2130969155;
        R$attr.fastScrollHorizontalTrackDrawable = 2130969156;
        R$attr.fastScrollVerticalThumbDrawable = 2130969157;
        R$attr.fastScrollVerticalTrackDrawable = 2130969158;
        R$attr.layoutManager = 2130969369;
        R$attr.recyclerViewStyle = 2130970128;
        R$attr.reverseLayout = 2130970138;
        R$attr.spanCount = 2130970227;
        R$attr.stackFromEnd = 2130970243;
    }
}
