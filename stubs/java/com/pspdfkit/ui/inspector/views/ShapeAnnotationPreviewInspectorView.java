// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ShapeAnnotationPreviewInspectorView: a
// preview of a shape annotation (line, square, circle, polygon, polyline) in the current creation style.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class ShapeAnnotationPreviewInspectorView extends AnnotationPreviewView {
    public ShapeAnnotationPreviewInspectorView(@NonNull Context context, @NonNull AnnotationType annotationType,
                                               @NonNull AnnotationCreationController controller) {
        super(context, annotationType, controller);
    }
}
