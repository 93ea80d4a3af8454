package com.pspdfkit.internal.undo.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

/**
 * Receives a property change on an annotation together with its old and new values, either of
 * which may be null.
 */
public interface AnnotationPropertyChangeListener {
    void onAnnotationPropertyChange(@NonNull Annotation annotation, int propertyKey, @Nullable Object oldValue, @Nullable Object newValue);
}
