/*
 * Converts dp to pixels with the screen density and rounds: 15 dp at density 1.5 gives 22.5, so
 * 23.
 */
package be.pellatix.android.news.util;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtil {

    private DimensionUtil() {
    }

    public static int dpToPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
