package com.pspdfkit.internal.views.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimationUtils {
    /**
     * Slides the view one parent-width to the right and then removes it from layout; without
     * animation it is hidden at once.
     */
    public static void hideWithSlide(final View view, boolean animate) {
        if (!animate) {
            view.setVisibility(View.GONE);
            return;
        }
        Animation slideLeftAnimation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        slideLeftAnimation.setDuration(300);
        slideLeftAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the slide ends, so the view stays visible and drawn
                // while it moves out.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.startAnimation(slideLeftAnimation);
    }

    /**
     * Slides the view in from one parent-width to the right; without animation it is shown at
     * once.
     */
    public static void showWithSlide(final View view, boolean animate) {
        if (!animate) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        Animation slideLeftAnimation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        slideLeftAnimation.setDuration(300);
        // Must be visible before the animation starts, or the slide-in would not be drawn.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideLeftAnimation);
    }
}
