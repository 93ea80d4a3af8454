package com.pspdfkit.internal.utilities;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.ui.ImmersiveModeManager;

public class ImmersiveModeUtils {

    /**
     * @return True if either the status bar or the navigation bar is hidden.
     */
    public static boolean isSystemUiFullscreen(@NonNull Activity activity) {
        // Either flag alone counts as fullscreen, so this is true even when only one of the two
        // bars is hidden.
        return (getSystemUiVisibility(activity) & (SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN)) != 0;
    }

    /**
     * @return The system window insets of the activity's decor view, or insets derived from the visible display
     * frame if the root window insets are not available.
     */
    @NonNull
    public static Rect getRootWindowInsets(@NonNull Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rootInset = null;
        final WindowInsets windowInset = decorView.getRootWindowInsets();
        if (windowInset != null) {
            rootInset = new Rect(windowInset.getSystemWindowInsetLeft(), windowInset.getSystemWindowInsetTop(),
                    windowInset.getSystemWindowInsetRight(), windowInset.getSystemWindowInsetBottom());
        }
        // getRootWindowInsets() returns null while the decor view is not attached, so the insets
        // are then derived from the visible display frame instead.
        if (rootInset == null) {
            final int decorWidth = decorView.getWidth();
            final int decorHeight = decorView.getHeight();
            rootInset = new Rect();
            decorView.getWindowVisibleDisplayFrame(rootInset);
            // The visible display frame excludes the system bars, so the right and bottom insets
            // are the gaps between it and the decor size, e.g. width 1080 with frame right 1080
            // gives 0, height 1920 with frame bottom 1794 gives 126; max(0, ...) keeps a frame
            // larger than the decor from yielding negative insets.
            rootInset.set(rootInset.left, rootInset.top, Math.max(0, decorWidth - rootInset.right), Math.max(0, decorHeight - rootInset.bottom));
        }

        return rootInset;
    }

    public static boolean isStatusBarVisible(@NonNull Activity activity) {
        return (getSystemUiVisibility(activity) & SYSTEM_UI_FLAG_FULLSCREEN) == 0;
    }

    public static int getStatusBarStableHeight(@NonNull Activity activity) {
        // Stable insets keep the status bar height even while the bar is hidden; without them this
        // falls back to the current system window insets, which may report 0 when hidden.
        Rect stableInsets = getStableRootWindowInsets(activity);
        if (stableInsets == null) {
            stableInsets = getRootWindowInsets(activity);
        }
        return Math.max(0, stableInsets.top);
    }

    public static int getStatusBarHeight(@NonNull Activity activity) {
        // Returns 0 while the status bar is hidden, even though the stable height would still be
        // positive.
        return isStatusBarVisible(activity) ? getStatusBarStableHeight(activity) : 0;
    }

    public static int getNavigationBarSize(@NonNull Activity activity) {
        // Returns 0 while the navigation bar is hidden by the system UI flag.
        return isNavigationBarVisible(activity) ? DisplayUtils.getNavigationBarHeight(activity) : 0;
    }

    public static boolean isNavigationBarVisible(@NonNull Activity activity) {
        return (getSystemUiVisibility(activity) & SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }

    @Nullable
    public static ImmersiveModeManager getImmersiveModeManager(@NonNull Context context) {
        // Returns null when the context does not resolve to an activity, so every caller below
        // silently does nothing in that case.
        final Activity activity = ViewUtils.getActivity(context);
        if (activity != null) {
            return Modules.getActivityServices().getService(activity, ImmersiveModeManager.class);
        }
        return null;
    }

    /**
     * Acquires a lock that keeps the system UI visible, releasing the given existing lock afterwards.
     *
     * @param context       The context to obtain the ImmersiveModeManager.
     * @param existingLock  Lock to release after locking the system UI, can be null.
     *
     * @return The new lock, or null if no ImmersiveModeManager is available.
     */
    @Nullable
    @UiThread
    public static ImmersiveModeManager.SystemUiVisibleLock lockSystemUiVisible(@NonNull Context context, @Nullable ImmersiveModeManager.SystemUiVisibleLock existingLock) {
        final ImmersiveModeManager immersiveModeManager = getImmersiveModeManager(context);
        if (immersiveModeManager != null) {
            // The new lock is acquired before the existing one is released.
            final ImmersiveModeManager.SystemUiVisibleLock visibleLock = immersiveModeManager.lockSystemUiVisible();
            // Releasing the old lock only after the new one is held avoids a moment with no lock,
            // during which the manager could hide the system UI again.
            if (existingLock != null) {
                immersiveModeManager.unlockSystemUiVisible(existingLock);
            }
            return visibleLock;
        }
        return null;
    }

    /**
     * Releases a SystemUiVisibleLock.
     *
     * @param context The context to obtain the ImmersiveModeManager.
     * @param lock    The lock to release.
     */
    @UiThread
    public static void unlockSystemUiVisible(@NonNull Context context, @NonNull ImmersiveModeManager.SystemUiVisibleLock lock) {
        final ImmersiveModeManager immersiveModeManager = getImmersiveModeManager(context);
        // With no manager the lock is not released, which matches lockSystemUiVisible returning
        // null in the same case.
        if (immersiveModeManager != null) {
            immersiveModeManager.unlockSystemUiVisible(lock);
        }
    }

    /**
     * Restores immersive mode through the ImmersiveModeManager of the context's activity.
     *
     * @param context               The context to obtain the ImmersiveModeManager.
     * @param immediatelyIfPossible Passed on to the ImmersiveModeManager.
     */
    @UiThread
    public static void restoreImmersiveMode(@NonNull Context context, boolean immediatelyIfPossible) {
        final ImmersiveModeManager immersiveModeManager = getImmersiveModeManager(context);
        if (immersiveModeManager != null) {
            immersiveModeManager.restoreImmersiveMode(immediatelyIfPossible);
        }
    }

    @Nullable
    private static Rect getStableRootWindowInsets(@NonNull Activity activity) {
        Rect stableInsets = null;

        View decorView = activity.getWindow().getDecorView();
        final WindowInsets windowInset = decorView.getRootWindowInsets();
        if (windowInset != null) {
            stableInsets = new Rect(windowInset.getStableInsetLeft(), windowInset.getStableInsetTop(),
                    windowInset.getStableInsetRight(), windowInset.getStableInsetBottom());
        }
        return stableInsets;
    }

    private static int getSystemUiVisibility(@NonNull Activity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }
}
