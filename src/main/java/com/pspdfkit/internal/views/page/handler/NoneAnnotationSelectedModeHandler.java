package com.pspdfkit.internal.views.page.handler;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Page mode handler triggered when no annotation tool is selected.
 */
public class NoneAnnotationSelectedModeHandler implements AnnotationPageModeHandler {

    /**
     * Handler for the "no tool" state: it draws nothing and takes no touches, but still reports
     * mode lifecycle to the creation handler.
     */
    @NonNull private final AnnotationCreationSpecialModeHandler handler;

    public NoneAnnotationSelectedModeHandler(@NonNull AnnotationCreationSpecialModeHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning false leaves every touch to other consumers, since there is nothing to create.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void onPageViewUpdated(@NonNull Matrix newMatrix) {
    }

    @Override
    public boolean onChangeMode() {
        return false;
    }

    @Override
    public void onEnterMode(@NonNull SpecialModeView specialModeView) {
        // Reports entry so the creation handler tracks this as the active page handler even with
        // no tool.
        handler.onEnterAnnotationCreationMode(this);
    }

    @Override
    public boolean onExitMode() {
        handler.onExitAnnotationCreationMode(this);
        // Like the other lifecycle calls, this returns false after notifying the creation handler.
        return false;
    }

    @Override
    public boolean onRecycleMode() {
        handler.onRecycleAnnotationCreationMode(this);
        return false;
    }

    @NonNull
    @Override
    public HandlerType getPageModeHandlerType() {
        return HandlerType.NONE_ANNOTATIONS;
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.NONE;
    }

    @NonNull
    @Override
    public AnnotationToolVariant getAnnotationToolVariant() {
        // There is no real tool, so the default variant is reported.
        return AnnotationToolVariant.defaultVariant();
    }
}
