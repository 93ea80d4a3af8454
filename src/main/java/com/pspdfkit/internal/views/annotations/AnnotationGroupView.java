package com.pspdfkit.internal.views.annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

/**
 * An annotation view that shows a group of annotations.
 */
public interface AnnotationGroupView<T extends Annotation> extends AnnotationView<T> {

    /**
     * The annotations shown by this view; their bounding boxes are unioned for the view's layout.
     */
    @NonNull
    List<T> getAnnotations();

}
