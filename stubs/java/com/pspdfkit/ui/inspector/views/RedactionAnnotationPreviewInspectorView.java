// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.RedactionAnnotationPreviewInspectorView: a preview of a redaction
// in the current creation style.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class RedactionAnnotationPreviewInspectorView extends AnnotationPreviewView {
    public RedactionAnnotationPreviewInspectorView(@NonNull Context context, @NonNull AnnotationCreationController controller) {
        super(context, AnnotationType.REDACT, controller);
    }
}
