package com.pspdfkit.internal.views.page.handler;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.views.page.SpecialModeView;

/**
 * Processes interactions and draws custom UI on a page.
 */
public interface PageHandler {

    /**
     * Draw UI elements.
     *
     * @param canvas The canvas to draw the handler on.
     */
    void draw(final Canvas canvas);

    /**
     * Apply the viewport matrix of the view that owns this handler.
     *
     * @param matrix The matrix to apply.
     */
    void applyMatrix(@NonNull Matrix matrix);

    /**
     * A method for attaching handler to the specialmodeview.
     *
     * @param specialModeView The special mode view handler will be attached to.
     */
    void attachToPage(@NonNull final SpecialModeView specialModeView);

    /**
     * Event handler for {@link MotionEvent}.
     */
    boolean onTouchEvent(@NonNull final MotionEvent event);

    /**
     * Return whether this handler is currently intercepting a touch interaction.
     */
    boolean isInterceptingTouch();

    /** Called by the view on a single tap event. Return whether the event was handled. */
    boolean onSingleTap();

    /**
     * Returns the type of this handler.
     *
     * @return Handler type.
     */
    @NonNull
    HandlerType getHandlerType();

    /** Called by the view on a long press event. Return whether the event was handled. */
    boolean onLongPress();
}
