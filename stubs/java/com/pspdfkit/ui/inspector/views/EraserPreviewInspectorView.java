// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.EraserPreviewInspectorView: shows the size
// of the eraser.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.configuration.AnnotationThicknessConfiguration;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class EraserPreviewInspectorView extends AnnotationPreviewView {
    public EraserPreviewInspectorView(@NonNull Context context, @NonNull AnnotationCreationController controller,
                                      @NonNull AnnotationThicknessConfiguration thicknessConfiguration) {
        super(context, AnnotationType.NONE, controller);
    }
}
