// Stand-in for the PDF SDK's GestureReceiver (internal): one receiver of the touch events and gestures that
// GestureCoordinator dispatches.
package com.pspdfkit.internal.views.utils.gestures;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface GestureReceiver {
    void onDown(@NonNull MotionEvent event);

    void onUp(@NonNull MotionEvent event);

    void onCancel(@NonNull MotionEvent event);

    boolean onTap(@NonNull MotionEvent event);

    boolean onDoubleTap(@NonNull MotionEvent event);

    boolean onLongPress(@NonNull MotionEvent event);

    boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY);

    /** Whether this receiver wants [gesture] that starts with [event]. */
    boolean isInterestedInGesture(@NonNull Gesture gesture, @NonNull MotionEvent event);

    /** Whether this receiver takes all events from [event] on, so that no other receiver gets them. */
    boolean isDisallowInterceptGesture(@NonNull MotionEvent event);
}
