// Stand-in for the PDF SDK's com.pspdfkit.internal.views.document.AnnotationEditorController: shows the editor of an annotation.
package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

public interface AnnotationEditorController {
    void showAnnotationEditor(@NonNull Annotation annotation, boolean showPopupInstantly);
}
