package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import com.pspdfkit.R;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.utilities.DrawingUtils;

public class LoadingView extends LinearLayout {

    /** The max value for the determinate progress bar. */
    private static final int PROGRESS_BAR_MAX = 1000;

    /** Runnable to change the state of the view from visible to hidden or the other way around. */
    @Nullable
    private Runnable changeVisibilityRunnable;

    @NonNull
    private final ProgressBar throbber;

    @Nullable
    private ProgressBar progressBar;

    public LoadingView(
            @NonNull final Context context,
            @DrawableRes @Nullable final Integer loadingProgressDrawableRes,
            final int backgroundColor,
            final boolean nightModeEnabled,
            final boolean darkThemeEnabled) {
        super(context);

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        // Add the indeterminate progress bar - center it.
        final View parent = View.inflate(getContext(), R.layout.pspdf__loading_view, this);
        throbber = parent.findViewById(R.id.pspdf__loading_progress_bar);

        // A null drawable means no throbber at all, so the whole view starts hidden; the default
        // drawable keeps the layout's own indicator.
        if (loadingProgressDrawableRes == null) {
            // Completely hides the throbber.
            throbber.setVisibility(View.GONE);
            setVisibility(View.GONE);
        } else if (!loadingProgressDrawableRes.equals(PdfConfiguration.DEFAULT_LOADING_PROGRESS_DRAWABLE)) {
            throbber.setIndeterminateDrawable(AppCompatResources.getDrawable(getContext(), loadingProgressDrawableRes));
        }

        final Paint backgroundPaint = new Paint();
        // The background color is adjusted for dark theme and night mode before use.
        backgroundPaint.setColor(DrawingUtils.transformColor(backgroundColor, darkThemeEnabled, nightModeEnabled));
        setBackgroundColor(backgroundPaint.getColor());
    }

    @NonNull
    public ProgressBar getThrobber() {
        return throbber;
    }

    public boolean hasThrobber() {
        return throbber.getVisibility() != View.GONE;
    }

    @Nullable
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    private void configureProgressBar() {
        if (progressBar == null) {
            // Inflated lazily with attachToRoot false and added once, so repeated calls reuse the
            // same bar.
            progressBar = (ProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.pspdf__loading_view_progress, this, false);
            addView(progressBar);
        }
    }

    public double getLoadingProgress() {
        configureProgressBar();
        // Progress is stored as an integer out of PROGRESS_BAR_MAX, so 0.5 reads back as 500 /
        // 1000 = 0.5; the fallback of 1 reports loading as complete.
        return progressBar != null ? progressBar.getProgress() / (double) PROGRESS_BAR_MAX : 1;
    }

    public void setLoadingProgress(final double progress) {
        configureProgressBar();
        if (progressBar != null) {
            progressBar.setMax(PROGRESS_BAR_MAX);
            // The fraction is truncated to an int, so 0.0015 becomes 1 and 0.0009 becomes 0;
            // values outside 0..1 are passed on unclamped.
            progressBar.setProgress((int) (PROGRESS_BAR_MAX * progress));
        }
    }

    public void showLoadingProgressBar() {
        configureProgressBar();

        if (progressBar != null) {
            ViewCompat.animate(throbber).scaleX(0).scaleY(0).setInterpolator(new AccelerateDecelerateInterpolator());
            progressBar.setVisibility(View.VISIBLE);
            ViewCompat.animate(progressBar).scaleX(1).setInterpolator(new OvershootInterpolator());
            setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingProgressBar() {
        if (progressBar != null) {
            // Restores the scales set by the show animation so the next show starts from the
            // throbber at full size and the bar collapsed.
            throbber.setScaleX(1);
            throbber.setScaleY(1);
            progressBar.setScaleX(0);
            progressBar.setVisibility(View.GONE);
            // The view only stays visible while a throbber remains to be shown; with no throbber
            // it would otherwise be an empty background.
            if (!hasThrobber()) {
                setVisibility(View.GONE);
            }
        }
    }

    /** Shows the loading view immediately. */
    public void show() {
        show(0);
    }

    /**
     * Shows the loading view with a given delay.
     *
     * @param delayInMs The delay in milliseconds before the loading view is shown.
     */
    public void show(final int delayInMs) {
        // Cancels any pending delayed show so that only the latest request takes effect and a late
        // runnable cannot reopen the view.
        removeCallbacks(changeVisibilityRunnable);

        changeVisibilityRunnable = () -> setVisibility(View.VISIBLE);

        if (delayInMs == 0) {
            changeVisibilityRunnable.run();
        } else {
            postDelayed(changeVisibilityRunnable, delayInMs);
        }
    }

    /** Hides the loading view immediately. */
    public void hide() {
        // Remove the pending changing visibility runnable, if there is any.
        removeCallbacks(changeVisibilityRunnable);

        setVisibility(View.GONE);
    }
}
