package com.pspdfkit.internal.views.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.annotations.AnnotationViewsListener;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;

/**
 * Creates, tracks and releases the annotation views drawn over a page.
 */
public interface AnnotationViewManager {

    /**
     * Creates an AnnotationView for this annotation using the given overlay strategy.
     *
     * @param annotation our annotation.
     * @param strategy our overlay strategy.
     *
     * @return annotation view based on annotation.
     */
    @UiThread
    @NonNull
    AnnotationView createAnnotationView(@NonNull Annotation annotation, @NonNull AnnotationOverlayRenderStrategy.Strategy strategy);

    /**
     * Releases a view that is no longer rendered.
     *
     * @param annotationView Annotation view to be removed from rendering.
     */
    @UiThread
    void releaseView(@NonNull AnnotationView annotationView);

    /**
     * Returns {@link AnnotationView} with given {@link Annotation}.
     *
     * @param annotation our annotation.
     *
     * @return annotation view based on annotation.
     */
    @UiThread
    @NonNull
    AnnotationView getAnnotationView(@NonNull Annotation annotation);

    /**
     * Removes any internal content.
     */
    void clear();

    /**
     * True if this manager currently holds a view for the annotation.
     */
    boolean containsAnnotation(@NonNull Annotation annotation);

    void addListener(@NonNull AnnotationViewsListener listener);

    void removeListener(@NonNull AnnotationViewsListener listener);

    /**
     * @param view to reference and determine if it was created by this manager.
     * @return true if given view was created by this manager.
     */
    boolean containsView(@NonNull AnnotationView view);

    /**
     * Set's render strategy for given overlay, might be null if none is defined.
     *
     * @param renderStrategy The strategy that should be used while rendering annotation overlay items.
     */
    void setRenderStrategy(@Nullable AnnotationOverlayRenderStrategy renderStrategy);
}
