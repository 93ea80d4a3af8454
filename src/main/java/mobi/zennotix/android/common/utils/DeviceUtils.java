package mobi.zennotix.android.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.UUID;

public final class DeviceUtils {
    /**
     * Tablet detection cache: -1 not computed yet, 0 phone, 1 tablet. The value is kept for the
     * life of the process and is never invalidated.
     */
    private static int cachedTabletState = -1;

    private DeviceUtils() {

    }

    /**
     * Get the size of the current screen section (this is is the available screen section, use android.R.id.content if you need to know the decor)
     *
     * @param context, Context
     * @return Point indicating the Screen Size
     */
    @SuppressLint("NewApi")
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // getSize is only available from HONEYCOMB_MR2; older releases fall back to the deprecated
        // width and height getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        }
        else {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        return size;
    }

    /**
     * Get the screen width in pixels
     *
     * @param context, Context
     * @return the screen width in pixels, 0 if the context is null;
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }

        return getScreenSize(context).x;
    }

    /**
     * Get the screen height in pixels
     *
     * @param context, Context
     * @return the screen height in pixels, 0 if the context is null;
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }

        return getScreenSize(context).y;
    }

    /**
     * Returns the height of the {@link android.app.ActionBar}
     *
     * @param context, Context
     * @return the height of the ActionBar in pixels
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        if (context != null) {
            TypedValue tv = new TypedValue();
            // Returns 0 when the theme does not define actionBarSize.
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        if (context != null) {
            Resources res = context.getResources();
            // Looks up a framework dimension by name; an id of 0 means it is absent and the height
            // stays 0.
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (context != null) {
            Resources res = context.getResources();
            // The dimension can exist even on devices without an on-screen navigation bar, so a
            // nonzero value does not prove a bar is shown.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Get a unique device id which is constant during the lifetime of the system.
     *
     * @param context, App context
     * @return The unique device id
     */
    public static String getUniqueDeviceId(Context context) {
        // Can be null on some devices and changes after a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Get a unique installation id which is constant during the lifetime
     *
     * @param context, App context
     * @return An unique application installation id
     */
    @SuppressLint("InlinedApi")
    public static String getUniqueInstallId(Context context) {
        // make sure we enable multi process access
        SharedPreferences prefs = context.getSharedPreferences("unique_install_id",
                                                               Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        // Multi-process mode lets every process of the app see the same id, but two processes
        // starting together can each generate and save their own.
        String installId = prefs.getString("install_id", null);

        // An empty stored value is treated like a missing one and replaced.
        if (TextUtils.isEmpty(installId)) {
            // create install id
            installId = UUID.randomUUID().toString();

            // save to prefs
            prefs.edit().putString("install_id", installId).apply();
        }

        return installId;
    }

    /**
     * Enum that represents the screen layout type of the device
     */
    public static enum ScreenLayoutType {
        SMALL, NORMAL, LARGE, XLARGE, UNKNOWN
    }

    /**
     * Enum that represents the screen dpi type of the device
     */
    public static enum DPIType {
        LDPI, MDPI, HDPI, XHDPI, XXHDPI, XXXHDPI, UNKNOWN
    }

    /**
     * Get the ScreenLayoutType of the device
     *
     * @param context, Context (Activity)
     * @return The ScreenLayoutType
     */
    public static ScreenLayoutType getScreenLayoutType(Context context) {
        // Only the size bits of screenLayout are compared; other flags in the same field are
        // masked out.
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return ScreenLayoutType.SMALL;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return ScreenLayoutType.NORMAL;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return ScreenLayoutType.LARGE;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return ScreenLayoutType.XLARGE;
            default:
                return ScreenLayoutType.UNKNOWN;
        }
    }

    /**
     * Get the DPIType in which group the screen of the device belongs to
     *
     * @param context, Context (Activity)
     * @return the DPIType
     */
    public static DPIType getDPIType(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Each bucket takes every density up to its upper bound, so values between buckets round
        // up. For example, 200 dpi falls in HDPI.
        if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {
            return DPIType.LDPI;
        }
        else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return DPIType.MDPI;
        }
        else if (metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return DPIType.HDPI;
        }
        else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return DPIType.XHDPI;
        }
        else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return DPIType.XXHDPI;
        }
        else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXXHIGH) {
            return DPIType.XXXHDPI;
        }
        else // xxxhdpi => any other dpi (more than 640dpi)
        {
            // Densities above the highest constant are folded into XXXHDPI as well.
            return DPIType.XXXHDPI;
        }
    }

    /**
     * Disables the hardware menu button by resetting ViewConfiguration's sHasPermanentMenuKey through reflection.
     * This enables the Action Overflow in the Action Bar and keeps the interface consistent across devices.
     *
     * @param context, Context
     */
    public static void disableHardwareMenuButton(Context context) {
        try {
            ViewConfiguration config = ViewConfiguration.get(context);
            // Overwrites a private framework field through reflection; if the field is missing on
            // a release, the exception is swallowed and nothing changes.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception ex) {
            // Ignore the exception.
        }
    }

    /**
     * Check if the device where the context belongs to is a Tablet
     *
     * @param context, Context
     * @return true if the device is a Tablet, false if it is a phone
     */
    @SuppressLint("NewApi")
    public static boolean isTablet(Context context) {
        boolean isTablet = false;

        // Computed on the first call only; later calls ignore their context.
        if (cachedTabletState < 0) {
            // get the smallest screenWidth
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                int smallestScreenWidth = context.getResources().getConfiguration().smallestScreenWidthDp;

                // 600dp is the smallest-width threshold used to tell tablets from phones.
                if (smallestScreenWidth >= 600) {
                    isTablet = true;
                }
                else {
                    isTablet = false;
                }
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) {
                // HONEYCOMB and HONEYCOMB_MR1 are assumed to run only on tablets.
                isTablet = true;
            }
            else {
                isTablet = false;
            }

            cachedTabletState = isTablet ? 1 : 0;
        }

        return cachedTabletState == 1;
    }
}
