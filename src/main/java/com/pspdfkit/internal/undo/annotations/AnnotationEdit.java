package com.pspdfkit.internal.undo.annotations;

import androidx.annotation.IntRange;

import com.pspdfkit.internal.undo.PageEdit;

/**
 * Common super class for all annotation based edits.
 */
public abstract class AnnotationEdit extends PageEdit {

    /**
     * Object number of the annotation in the document at the time the edit was recorded.
     */
    public final int objectNumber;

    public AnnotationEdit(@IntRange int pageIndex, int objectNumber) {
        super(pageIndex);
        this.objectNumber = objectNumber;
    }
}
