package com.pspdfkit.internal.views.page.handler;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.views.page.SpecialModeView;

/**
 * Describes a class for handling some special behaviour on a page view. Does not handle
 * double-taps.
 */
public interface PageModeHandler {

    /**
     * Called each time the handler is attached to a page view, before any touch or draw calls.
     */
    void onEnterMode(@NonNull SpecialModeView specialModeView);

    /**
     * Is called whenever an updated is received from the document listener. Needs to update
     * anything based on that.
     */
    void onPageViewUpdated(@NonNull Matrix pdfToViewTransformationMatrix);

    /** Returns true if the event was consumed and should not be processed anywhere else. */
    boolean onTouchEvent(@NonNull MotionEvent motionEvent);

    /**
     * Called while the page view draws, to paint any overlay for this mode.
     */
    void onDraw(Canvas canvas);

    /**
     * Will be called when the handler is about to be switched out of a page. Should return true if
     * the handling mode transfer was successful and that the event should not be processed
     * anywhere else.
     */
    boolean onExitMode();

    /**
     * Will be called when the handler is about to be switched to another handler. Should return
     * true if the handling mode transfer was successful and that the event should not be processed
     * anywhere else.
     */
    boolean onChangeMode();

    /**
     * Will be called when the handler is being recycled and should release any held resources.
     * Should return true if the handling mode transfer was successful and that the event should not
     * be processed anywhere else.
     */
    boolean onRecycleMode();

    /**
     * Identifies which kind of handler this is, so callers can tell modes apart without type
     * checks.
     */
    @NonNull
    HandlerType getPageModeHandlerType();
}
