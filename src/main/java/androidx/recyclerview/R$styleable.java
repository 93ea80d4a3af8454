package androidx.recyclerview;

/**
 * Each RecyclerView_ index names a position in the RecyclerView array, so reordering the array
 * without updating the indices breaks attribute reads.
 */
public abstract class R$styleable
{
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
    public static int[] RecyclerView;
    
    static {
        // Framework attributes come first, below the app-specific ones; for example, index 8
        // (layoutManager) maps to 2130969369.
        R$styleable.RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969369, 2130970138, 2130970227, 2130970243 };
    }
}
