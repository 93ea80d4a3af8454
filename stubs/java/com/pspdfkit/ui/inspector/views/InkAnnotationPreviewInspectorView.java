// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.InkAnnotationPreviewInspectorView: a preview of an ink annotation
// in the current creation style.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class InkAnnotationPreviewInspectorView extends AnnotationPreviewView {
    public InkAnnotationPreviewInspectorView(@NonNull Context context, @NonNull AnnotationCreationController controller) {
        super(context, AnnotationType.INK, controller);
    }
}
