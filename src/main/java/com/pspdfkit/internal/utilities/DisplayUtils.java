package com.pspdfkit.internal.utilities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.pspdfkit.R;

public final class DisplayUtils {
    public static int getNavigationBarHeight(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (rootWindowInsets != null) {
            boolean hasGestureNavigation = true;
            // A bottom mandatory gesture inset means gesture navigation, which exists from API 29
            // onward. In that case the bar is at the bottom.
            if (sdkInt < Build.VERSION_CODES.Q || rootWindowInsets.getMandatorySystemGestureInsets().bottom <= 0) {
                hasGestureNavigation = false;
            }
            if (isTablet(activity) || hasGestureNavigation) {
                return rootWindowInsets.getStableInsetBottom();
            }
            // On phones the bar may sit at a side, so the larger of the left and right insets is
            // taken.
            return Math.max(rootWindowInsets.getStableInsetLeft(), rootWindowInsets.getStableInsetRight());
        }
        // Without insets, fall back to the platform's dimen names. A landscape screen narrower
        // than 600dp uses the side bar width.
        String dimenName = DeviceUtils.isLandscape(activity) ? getScreenMinDimensionDp(activity) >= 600.0f ? "navigation_bar_height_landscape" : "navigation_bar_width" : "navigation_bar_height";
        int dimenResourceSize = getDimenResourceSize(activity, dimenName);
        // A missing dimen yields 0, which is replaced with the library's own default height.
        if (dimenResourceSize == 0) {
            return activity.getResources().getDimensionPixelSize(R.dimen.pspdf__navigation_bar_height);
        }
        return dimenResourceSize;
    }

    public static boolean isTablet(Context context) {
        // Note that any portrait device also counts as a tablet here.
        return getScreenMinDimensionDp(context) >= 600.0f || !DeviceUtils.isLandscape(context);
    }

    public static float getScreenMinDimensionDp(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager == null) {
            return 0.0f;
        }
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        // Uses the real metrics including system bars, converted to dp.
        return Math.min(((float) displayMetrics.widthPixels) / displayMetrics.density, ((float) displayMetrics.heightPixels) / displayMetrics.density);
    }

    private static int getDimenResourceSize(Context context, String dimenName) {
        int identifier = context.getResources().getIdentifier(dimenName, "dimen", "android");
        if (identifier != 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }
}
