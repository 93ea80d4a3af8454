package com.pspdfkit.internal.ui.dialog.rx;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * Completable source that translates a view into or out of its frame.
 */
public class TransitionViewOnSubscribe implements CompletableOnSubscribe {

    /**
     * The NONE types apply their end state at once and complete synchronously; every other type
     * animates translation and alpha together.
     */
    public enum TransitionType {
        ENTER_NONE,
        EXIT_NONE,
        ENTER_FROM_RIGHT,
        ENTER_FROM_LEFT,
        EXIT_TO_LEFT,
        EXIT_TO_RIGHT,
    }

    @NonNull
    private final View view;
    @NonNull
    private final TransitionType transitionType;
    private final long durationMs;
    /**
     * Distance in pixels for the off-frame position; the sign is chosen per direction, so
     * ENTER_FROM_LEFT with 48 starts at -48 and EXIT_TO_RIGHT with 48 ends at +48.
     */
    private final float translationPx;
    @NonNull
    private final Interpolator interpolator = new DecelerateInterpolator();

    public TransitionViewOnSubscribe(@NonNull View view,
                                     @NonNull TransitionType transitionType,
                                     long durationMs,
                                     float translationPx) {
        this.view = view;
        this.transitionType = transitionType;
        this.durationMs = durationMs;
        this.translationPx = translationPx;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        if (transitionType == TransitionType.ENTER_NONE) {
            view.setVisibility(View.VISIBLE);
            // Clears any offset or fade left by an earlier animated exit, so the view appears
            // fully in place.
            view.setTranslationX(0.0f);
            view.setAlpha(1.0f);
            emitter.onComplete();
        } else if (transitionType == TransitionType.EXIT_NONE) {
            view.setVisibility(View.GONE);
            emitter.onComplete();
        } else {
            // Prepare starting position.
            float translationX = 0.0f;
            float alpha = 1.0f;
            // Exit types keep the default start of translation 0 and alpha 1, so an exit always
            // begins from the resting position.
            switch (transitionType) {
                case ENTER_FROM_LEFT:
                    translationX = -translationPx;
                    alpha = 0.0f;
                    break;
                case ENTER_FROM_RIGHT:
                    translationX = translationPx;
                    alpha = 0.0f;
                    break;
            }
            // Set starting position.
            view.setTranslationX(translationX);
            view.setAlpha(alpha);

            // Prepare ending position.
            translationX = 0.0f;
            alpha = 1.0f;
            // Enter types keep the default end of translation 0 and alpha 1, so they always finish
            // at rest and fully opaque.
            switch (transitionType) {
                case EXIT_TO_LEFT:
                    translationX = -translationPx;
                    alpha = 0.0f;
                    break;
                case EXIT_TO_RIGHT:
                    translationX = translationPx;
                    alpha = 0.0f;
                    break;
            }
            final float endTranslationX = translationX;
            final float endAlpha = alpha;

            // Show the view on enter type transitions.
            final boolean isEnterType = transitionType == TransitionType.ENTER_FROM_LEFT
                || transitionType == TransitionType.ENTER_FROM_RIGHT;
            // Visibility is set before the animation so the fade-in can be seen; exit types are
            // hidden only in the end action.
            if (isEnterType) {
                view.setVisibility(View.VISIBLE);
            }

            // Start the animation.
            ViewCompat.animate(view)
                .translationX(endTranslationX)
                .alpha(endAlpha)
                .setInterpolator(interpolator)
                .setDuration(durationMs)
                .withEndAction(() -> {
                    // Perform final operations.
                    if (!isEnterType) {
                        view.setVisibility(View.GONE);
                    }
                    // Notify that we are done.
                    emitter.onComplete();
                });
        }
    }
}
