package com.pspdfkit.internal.undo.annotations;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

/**
 * An EditState holding an annotation property change.
 */
public final class AnnotationPropertyEdit extends AnnotationEdit {
    /**
     * Key into the annotation's property store.
     */
    final int propertyId;
    /**
     * Written back on undo; may be null.
     */
    @Nullable final Object previousValue;
    /**
     * Written back on redo; may be null.
     */
    @Nullable final Object newValue;

    /**
     * Takes page index and object number from the annotation; the annotation itself is not kept.
     */
    public AnnotationPropertyEdit(@NonNull Annotation annotation, int propertyId, @Nullable Object previousValue, @Nullable Object newValue) {
        this(annotation.getPageIndex(),
                annotation.getObjectNumber(),
                propertyId,
                previousValue,
                newValue);
    }

    public AnnotationPropertyEdit(@IntRange int pageIndex, int objectNumber, int propertyId, @Nullable Object previousValue, @Nullable Object newValue) {
        super(pageIndex, objectNumber);
        this.propertyId = propertyId;
        this.previousValue = previousValue;
        this.newValue = newValue;
    }
}
