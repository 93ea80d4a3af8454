package com.pspdfkit.internal.ui.dialog.rx;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * Completable source that scales a view between 0 and 1 with a given duration.
 */
public class ScaleViewOnSubscribe implements CompletableOnSubscribe {

    /**
     * SCALE_DOWN runs from scale 1 to 0 and then hides the view; SCALE_UP runs from 0 to 1 and
     * leaves the view visible.
     */
    public enum ScaleType {
        SCALE_DOWN,
        SCALE_UP
    }

    @NonNull
    private final View view;
    @NonNull
    private final ScaleType scaleType;
    @NonNull
    private final Interpolator scaleDownInterpolator = new DecelerateInterpolator();
    @NonNull
    private final Interpolator scaleUpInterpolator = new AccelerateInterpolator();
    private final long durationMs;
    /**
     * When true, a scaled-down view ends INVISIBLE and keeps its layout space; when false it ends
     * GONE.
     */
    private final boolean invisible;

    public ScaleViewOnSubscribe(@NonNull View view, @NonNull ScaleType scaleType, long durationMs) {
        this.view = view;
        this.scaleType = scaleType;
        this.durationMs = durationMs;
        invisible = false;
    }

    public ScaleViewOnSubscribe(@NonNull View view, @NonNull ScaleType scaleType, long durationMs, boolean invisible) {
        this.view = view;
        this.scaleType = scaleType;
        this.durationMs = durationMs;
        this.invisible = invisible;
    }

    /**
     * Completes only after the animation's end action runs, or at once if the view already sits at
     * the end scale on both axes.
     */
    @Override
    public void subscribe(@NonNull CompletableEmitter emitter) {
        // Pick the start and end scale for the scale type.
        final float startValue = scaleType == ScaleType.SCALE_DOWN ? 1.0f : 0.0f;
        final float endValue = scaleType == ScaleType.SCALE_DOWN ? 0.0f : 1.0f;

        // Set the visibility before the scaling starts.
        view.setVisibility(View.VISIBLE);

        // Only animate if the view is not already at the end scale.
        if (view.getScaleX() != endValue || view.getScaleY() != endValue) {
            // Set the starting scale.
            view.setScaleX(startValue);
            // The start scale is forced even when the view is partway through, so an interrupted
            // scale always restarts from 0 or 1 rather than from its current size.
            view.setScaleY(startValue);
            // Animate the view.
            ViewCompat.animate(view)
                .scaleX(endValue)
                .scaleY(endValue)
                .setDuration(durationMs)
                .setInterpolator(scaleType == ScaleType.SCALE_DOWN ? scaleDownInterpolator : scaleUpInterpolator)
                .withEndAction(() -> {
                    // Do final view operations.
                    if (scaleType == ScaleType.SCALE_DOWN) {
                        // Hiding happens only once the shrink has finished, so the view stays
                        // visible while it scales to zero.
                        view.setVisibility(invisible ? View.INVISIBLE : View.GONE);
                    }
                    // Notify that we are done.
                    emitter.onComplete();
                });
        } else {
            // Do final view operations.
            if (scaleType == ScaleType.SCALE_DOWN) {
                // Already at scale 0, so it is hidden at once with no animation, keeping the same
                // end state as the animated path.
                view.setVisibility(invisible ? View.INVISIBLE : View.GONE);
            }
            // Notify that we are done.
            emitter.onComplete();
        }
    }
}
