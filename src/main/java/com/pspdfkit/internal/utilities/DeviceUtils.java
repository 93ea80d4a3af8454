package com.pspdfkit.internal.utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.app.ActivityManagerCompat;

import com.pspdfkit.internal.jni.PSPDFKitNative;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.internal.utilities.threading.MainThreadUtilsKt;

/**
 * Static device checks. Memory-based results are cached for the whole process, since they are read
 * only once.
 */
public class DeviceUtils {

    private static final String[] WEBVIEW_PACKAGE_NAMES = {"com.android.chrome", "com.google.android.webview", "com.android.webview"};

    /**
     * Cached after the first call. The check is not synchronized, so two threads may both compute
     * it; they get the same value.
     */
    @Nullable
    static Boolean cachedHighMemory;

    @Nullable
    private static Integer cachedMaxBitmapPixels;

    /**
     * Checks if the minimum screen dimension in DP of the {@link Context} is at least {@code
     * dimensionDp}.
     *
     * @param context      {@link Context} to check screen size.
     * @param dimensionDp  The dimension in DP of the screen dimension.
     * @return True if the minimum screen's dimension is of at least dimensionDp.
     */
    public static boolean isMinScreenSizeDp(@NonNull Context context, int dimensionDp) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411 dp. Integer
        // truncation can fall just under a threshold.
        int screenWidth = (int) (metrics.widthPixels / metrics.density);
        int screenHeight = (int) (metrics.heightPixels / metrics.density);

        return Math.min(screenWidth, screenHeight) >= dimensionDp;
    }

    public static boolean isChromeOsArc() {
        // Matches device names that end in "_cheets" with at least one character in front of it.
        return Build.DEVICE != null && Build.DEVICE.matches(".+_cheets");
    }

    /**
     * Returns the maximum number of pixels that can be allocated for rendering bitmaps. Used to not
     * only prevent OOMs but also detect devices which might not handle allocation of big bitmaps
     * very well.
     *
     * @param context {@link Context} needed to check device's size and available memory.
     * @return The maximum number of pixels that can be allocated as a single bitmap.
     */
    public static int getRenderPixelBudget(@NonNull Context context) {
        // Computed once per process. Later screen or configuration changes do not update the
        // budget.
        if (cachedMaxBitmapPixels != null) {
            return cachedMaxBitmapPixels;
        }

        final long totalMemory = getTotalMemory(context);
        boolean isLargeTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        cachedMaxBitmapPixels = computeRenderPixelBudget(context.getResources().getDisplayMetrics(), totalMemory, isLargeTablet);
        return cachedMaxBitmapPixels;
    }

    public static boolean isLargeHeapEnabled(@NonNull Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    public static boolean isLandscapeTablet(@NonNull Context context) {
        return isLandscape(context) && isTablet(context);
    }

    public static boolean isDebuggable(@NonNull Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isLandscape(@NonNull Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Computes whether this device can be classified as low memory based on the OS classification and the maximum heap size.
     *
     * @param context Used for getting an instance of the {@link ActivityManager}.
     * @return True if the OS classifies the current device as low memory or if the maximum heap size is less than 96MB.
     */
    public static boolean isLowMemoryDevice(@NonNull Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (ActivityManagerCompat.isLowRamDevice(am)) {
            return true;
        }
        // The maximum heap size is in bytes, so this is whole megabytes below 96.
        if (getMaxHeapSize() / (1024L * 1024L) < 96L) {
            // Emulators may be configured with an unrealistically low heap size, so warn about it there.
            if (Build.FINGERPRINT.startsWith("generic")) {
                PdfLog.e("PSPDF.DeviceUtils", "================ WARNING - Heap size in your emulator is set unrealistically low "
                        + "and might cause OOM issues which will not appear on actual devices. ================");
            }

            return true;
        }
        return false;
    }

    public static boolean isTablet(@NonNull Context context) {
        // 540 dp on the shorter side is the tablet threshold; it is checked in both orientations.
        return isMinScreenSizeDp(context, 540);
    }

    @UiThread
    public static boolean hasWebViewInstalled(@NonNull Context context) {
        final PackageManager packageManager = context.getPackageManager();
        for (String packageName : WEBVIEW_PACKAGE_NAMES) {
            if (isPackageEnabled(packageManager, packageName)) {
                return true;
            }
        }

        // Lastly, we'll also try to initialize a WebView.
        try {
            // Building a WebView throws if no provider is usable. Any Throwable counts as absent,
            // and the test view is destroyed right away.
            createWebView(context).destroy();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isHighMemoryDevice(@NonNull Context context) {
        if (cachedHighMemory != null) {
            return cachedHighMemory;
        }
        final long totalMemory = getTotalMemory(context);
        // The threshold is 2 GiB of total memory. If there is no ActivityManager, the memory reads
        // as -1, so the device is not high memory.
        cachedHighMemory = totalMemory >= 2L * 1024 * 1024 * 1024;
        return cachedHighMemory;
    }

    private static long getTotalMemory(@NonNull Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        }
        // A result of -1 means unknown. It falls into the smallest render budget tier.
        return -1L;
    }

    public static long getMaxHeapSize() {
        return Runtime.getRuntime().maxMemory();
    }

    public static boolean isPackageEnabled(@NonNull PackageManager packageManager, @NonNull String packageName) {
        boolean found = true;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // A package that is installed but disabled counts as not present.
            if (packageInfo == null || !packageInfo.applicationInfo.enabled) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return found;
    }

    private static int computeRenderPixelBudget(@NonNull DisplayMetrics displayMetrics, long totalMemory, boolean isLargeTablet) {
        // 1 px needs 4 bytes.
        // Devices with little memory or a single core get a fixed small budget; the budget grows with total memory.
        if (totalMemory <= 768L * 1024 * 1024 || PSPDFKitNative.getNumberOfCPUCores() <= 1) {
            // The tiers are checked in order. Low memory or a single core gives 262,144 px, about
            // 1 MB at 4 bytes per pixel.
            return 256 * 1024;
        } else if (totalMemory <= 1024L * 1024 * 1024) {
            // Low memory devices
            return Math.min((displayMetrics.widthPixels * displayMetrics.heightPixels), 1024 * 1024);
        } else if (totalMemory <= 2048L * 1024 * 1024) {
            // Middle memory devices
            return Math.min((displayMetrics.widthPixels * displayMetrics.heightPixels), 2304 * 1024);
        } else if (isLargeTablet) {
            // Large tablets with more memory and bigger screen size
            return Math.min((displayMetrics.widthPixels * displayMetrics.heightPixels), 4 * 1024 * 1024);
        } else {
            // All others
            return displayMetrics.widthPixels * displayMetrics.heightPixels;
        }

    }

    /**
     * Runs on the main thread whoever calls it. It uses a fresh configuration context so the
     * WebView does not take the calling context's configuration.
     */
    @NonNull
    @UiThread
    public static WebView createWebView(@NonNull Context context) {
        return MainThreadUtilsKt.callOnMainThread(() -> new WebView(context.createConfigurationContext(new Configuration())));
    }

    /**
     * Returns True if the device's screen width and height are larger than the given dimension values.
     *
     * @param resources          The resources to compare against.
     * @param firstDimenResId    The first dimension value to compare against the screen's width or height.
     * @param secondDimenResId   The second dimension value to compare against the screen's width or height.
     */
    public static boolean isScreenLargerThanDimens(@NonNull Resources resources, @DimenRes int firstDimenResId, @DimenRes int secondDimenResId) {
        final int firstDimen = (int) resources.getDimension(firstDimenResId);
        final int secondDimen = (int) resources.getDimension(secondDimenResId);
        final int screenWidth = resources.getDisplayMetrics().widthPixels;
        final int screenHeight = resources.getDisplayMetrics().heightPixels;
        // Each screen side must be more than 5% larger than both dimensions. For example, a 1000
        // px dimension needs a side larger than 1050 px.
        final float extraSpace = 1.05f;
        return screenHeight > secondDimen * extraSpace && screenHeight > firstDimen * extraSpace && screenWidth > firstDimen * extraSpace
                && screenWidth > secondDimen * extraSpace;
    }
}
