// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.FreeTextAnnotationPreviewInspectorView: a preview of a free text annotation
// in the current creation style.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class FreeTextAnnotationPreviewInspectorView extends AnnotationPreviewView {
    public FreeTextAnnotationPreviewInspectorView(@NonNull Context context, @NonNull AnnotationCreationController controller) {
        super(context, AnnotationType.FREETEXT, controller);
    }
}
