package com.pspdfkit.internal.views.page.handler;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Handler for {@link AnnotationTool#NONE}.
 */
public class NoneAnnotationHandler implements AnnotationToolHandler {

    @NonNull private final SpecialModeHandler specialModeHandler;

    public NoneAnnotationHandler(@NonNull final SpecialModeHandler specialModeHandler) {
        this.specialModeHandler = specialModeHandler;
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.NONE;
    }

    @NonNull
    @Override
    public AnnotationToolVariant getToolVariant() {
        return AnnotationToolVariant.defaultVariant();
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        return HandlerType.NONE_ANNOTATIONS;
    }

    @Override
    public void attachToPage(@NonNull final SpecialModeView specialModeView) {
        // Reports the attach to the mode handler even though this handler keeps no page state, so
        // the attach notification still fires for this tool.
        specialModeHandler.onHandlerAttached(this);
    }

    @Override
    public void draw(final Canvas canvas) {}

    @Override
    public void applyMatrix(@NonNull final Matrix matrix) {}

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        // Never consumes touches, so every gesture passes through to the page view underneath.
        return false;
    }

    @Override
    public boolean isInterceptingTouch() {
        return false;
    }

    @Override
    public boolean onSingleTap() {
        // The tap is forwarded to the mode handler, yet false is still returned so the view keeps
        // treating the tap as unhandled.
        specialModeHandler.onHandlerSingleTap(this);
        return false;
    }

    @Override
    public boolean onLongPress() {
        specialModeHandler.onHandlerLongPress(this);
        return false;
    }
}
