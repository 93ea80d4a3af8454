package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Page handler bound to one annotation tool and variant.
 */
public interface AnnotationToolHandler extends PageHandler {

    /**
     * @return Gets the annotation tool this handler is handling.
     */
    @NonNull
    AnnotationTool getAnnotationTool();

    /**
     * @return Gets the annotation tool variant this handler is handling.
     */
    @NonNull
    AnnotationToolVariant getToolVariant();
}
