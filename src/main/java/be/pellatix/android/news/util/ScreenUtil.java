package be.pellatix.android.news.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Calculated using the pythagorean theorem with the width and height of the device.
     *
     * @param activity
     * 		the current view activity
     * @return the diagonal size of the device in inch
     */
    public static double getDiagonalInches(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // x and y in inch
        float x = dm.widthPixels / dm.xdpi;
        float y = dm.heightPixels / dm.ydpi;

        // With 1080x1920 px at 480 dpi on both axes, the sides are 2.25 and 4.0 inches, so the
        // diagonal is sqrt(5.0625 + 16) ≈ 4.59.
        return Math.sqrt((y * y) + (x * x));
    }

    /**
     * @return height of the display in pixels
     */
    public static int getDeviceHeight(final Context c) {
        // Taken from the context's resources rather than from an activity window.
        return c.getResources().getDisplayMetrics().heightPixels;
    }
}
