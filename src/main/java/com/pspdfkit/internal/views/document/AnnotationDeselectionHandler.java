package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

/**
 * Handle deselection of annotations
 */
public interface AnnotationDeselectionHandler {

    /**
     * Deselects the given annotation; the flag says whether to enter creation mode afterwards.
     */
    void deselect(@NonNull Annotation annotation, boolean enterAnnotationCreationMode);
}
