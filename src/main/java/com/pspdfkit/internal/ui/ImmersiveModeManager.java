package com.pspdfkit.internal.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.DeviceUtils;
import com.pspdfkit.internal.utilities.ImmersiveModeUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Manages the display of the Status Bar and Navigation Bar on supported platforms. Allows those elements to be hidden to
 * provide an Immersive Mode for the PDF Document.
 */
public class ImmersiveModeManager implements View.OnSystemUiVisibilityChangeListener {

    /**
     * Has no fields, so each instance is a distinct key in the HashSet by identity, and every lock
     * has to be released on its own.
     */
    public static class SystemUiVisibleLock {}

    public interface ImmersiveModeListener {
        void onEnterImmersiveMode();

        void onLeaveImmersiveMode();

        boolean isUserInterfaceVisible();
    }

    private final Set<SystemUiVisibleLock> systemUiVisibleLocks = new HashSet<>();

    @NonNull private final Activity activity;
    @NonNull private final ImmersiveModeListener listener;

    private boolean isImmersiveModeEnabled;
    @Nullable private View statusBarTintView;

    public ImmersiveModeManager(@NonNull final Activity activity, @NonNull final ImmersiveModeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Sets the status of Immersive Mode.
     *
     * @param enabled true if immersive mode supported should be used, false it should not.
     */
    public boolean setImmersiveModeEnabled(boolean enabled) {
        final int apiVersion = Build.VERSION.SDK_INT;

        // Multi-window mode forces the disabled path whatever was requested, and the return value
        // reports that outcome.
        if (activity.isInMultiWindowMode()) {
            // In Multi-Window mode we don't support Immersive Mode because the active area would
            // become too small otherwise.
            isImmersiveModeEnabled = false;
        } else {
            isImmersiveModeEnabled = enabled;
        }

        if (isImmersiveModeEnabled) {
            // Translucent navigation bar, except on landscape phones.
            int immersiveModeFlag = !DeviceUtils.isTablet(activity) && DeviceUtils.isLandscape(activity) ? 0 : 0x8000000;
            // layoutInDisplayCutoutMode exists only from API 28. Portrait extends into the
            // short-edge cutout, while landscape never does.
            if (apiVersion >= 28) {
                if (!DeviceUtils.isLandscape(activity)) {
                    // Extend into the display cutout in portrait, never in landscape.
                    activity.getWindow().getAttributes().layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                } else {
                    activity.getWindow().getAttributes().layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                }
            }
            activity.getWindow().addFlags(immersiveModeFlag);

            // Enabling starts with the bars visible and applies only the layout flags.
            setSystemUiVisibility(0);

            // The visibility listener is registered only while immersive mode is enabled and is
            // removed on disable.
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        } else {
            // Clear navigation bar translucent flag and fullscreen flag.
            activity.getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_FULLSCREEN);

            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }

        return isImmersiveModeEnabled;
    }

    public boolean isImmersiveModeEnabled() {
        return isImmersiveModeEnabled;
    }

    public void setTranslucentNavigationBar(final boolean useTranslucentStatusBarFlag) {

        if (!isImmersiveModeEnabled) {
            return;
        }

        // Same value used when enabling. Adding it skips landscape phones, but clearing it applies
        // to every device.
        int statusBarFlag = 0x8000000;
        if (useTranslucentStatusBarFlag) {
            // Landscape phones don't get the translucent flag.
            if (DeviceUtils.isTablet(activity) || !DeviceUtils.isLandscape(activity)) {
                activity.getWindow().addFlags(statusBarFlag);
            }
        } else {
            activity.getWindow().clearFlags(statusBarFlag);
        }
    }

    public void enterImmersiveMode() {
        enterImmersiveMode(false);
    }

    public void enterImmersiveMode(boolean resetToCount) {
        // Active locks block hiding unless resetToCount is set. Past this point all locks are
        // dropped, even when immersive mode is disabled.
        if (!resetToCount && isForceSystemUiVisible()) {
            return;
        }
        systemUiVisibleLocks.clear();
        // Don't hide any bars if immersive mode is not enabled.
        if (!isImmersiveModeEnabled) {
            return;
        }

        setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

        if (statusBarTintView != null) {
            final ObjectAnimator anim =
                    ObjectAnimator.ofFloat(statusBarTintView, "translationY", 0, -statusBarTintView.getHeight());
            anim.setDuration(250);
            anim.setInterpolator(new AccelerateInterpolator(1.5f));
            anim.start();
        }
    }

    public void leaveImmersiveMode() {
        // Don't show any bars if immersive mode is not enabled.
        if (!isImmersiveModeEnabled) {
            return;
        }

        setSystemUiVisibility(0);

        if (statusBarTintView != null) {
            final ObjectAnimator anim =
                    ObjectAnimator.ofFloat(statusBarTintView, "translationY", -statusBarTintView.getHeight(), 0);
            anim.setDuration(250);
            anim.setInterpolator(new DecelerateInterpolator(1.5f));
            anim.start();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Re-hide system bars when the focus is restored.
        if (hasFocus) {
            restoreImmersiveMode(false);
        }
    }

    /**
     * Locks the system UI to stay visible.
     *
     * This is prioritized over the user preferred fullscreen mode.
     *
     * @return a SystemUiVisibleLock object that must be passed to {@link #unlockSystemUiVisible(SystemUiVisibleLock)}.
     */
    @NonNull
    public SystemUiVisibleLock lockSystemUiVisible() {
        SystemUiVisibleLock lock = new SystemUiVisibleLock();
        systemUiVisibleLocks.add(lock);
        // Bars are only shown here when the UI is hidden. If the UI is visible, they are assumed
        // to be showing already.
        if (!listener.isUserInterfaceVisible()) {
            leaveImmersiveMode();
        }
        return lock;
    }

    /**
     * Unlocks a previously locked system UI visibility.
     *
     * @param systemUiVisibleLock A lock object given by {@link #lockSystemUiVisible()}.
     */
    public void unlockSystemUiVisible(@NonNull SystemUiVisibleLock systemUiVisibleLock) {
        systemUiVisibleLocks.remove(systemUiVisibleLock);
        // Removing a lock that is not held has no effect. The bars are hidden again only if no
        // locks remain and the UI is not visible.
        restoreImmersiveMode(false);
    }

    private boolean isForceSystemUiVisible() {
        return !systemUiVisibleLocks.isEmpty();
    }

    public void restoreImmersiveMode(boolean forceRestore) {
        if (forceRestore) {
            // A forced restore discards every outstanding lock, so later unlock calls for those
            // locks do nothing.
            systemUiVisibleLocks.clear();
        }

        // A visible UI keeps the bars shown regardless of locks.
        if (listener.isUserInterfaceVisible()) {
            return;
        }

        enterImmersiveMode(forceRestore);
    }

    private void setSystemUiVisibility(int visibility) {
        // The layout flags are always added, so the content keeps its size and position as the
        // bars appear and disappear.
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Whether the nav bar and status bar are currently hidden/immersive.
     *
     * @return true if in immersive mode, false if not.
     */
    public boolean isSystemUiFullscreen() {
        return ImmersiveModeUtils.isSystemUiFullscreen(activity);
    }

    /**
     * Called when system bar visibility changes. Notifies the listener whether the navigation bar
     * was hidden or shown.
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // this uses int flags, NOT LAYOUT flags.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
            // the navbar is now hidden, so hide the toolbar.
            listener.onEnterImmersiveMode();
        } else {
            // The system bars are visible.
            listener.onLeaveImmersiveMode();
        }
    }
}
