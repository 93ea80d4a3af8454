package com.pspdfkit.internal.views.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.annotations.AnnotationViewsListener;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;

/**
 * Interface for a factory that is able to create annotation views.
 *
 * The interface includes methods for adding and removing the annotation views listeners.
 * Configuring the annotation overlay render strategy for the factory. Checking if the factory can create
 * a view for the specific annotation, creating the annotation views (depending on the specific
 * AnnotationOverlayRenderStrategy if provided) and recycling the annotation views in order
 * to enable reuse or dispose shared resources.
 * The factory is also able to destroy it's internal state and release all allocated resources.
 */
public interface AnnotationViewsFactory {

    /**
     * Defines the annotation overlay rendering strategy used to render annotation views.
     *
     * @param strategy - Annotation overlay renders strategy.
     */
    void setAnnotationOverlayRenderStrategy(@Nullable AnnotationOverlayRenderStrategy strategy);

    /**
     * Adds an {@link AnnotationViewsListener} to the current listener list.
     *
     * @param listener - The annotation view listener.
     */
    void addAnnotationViewsListener(@NonNull AnnotationViewsListener listener);

    /**
     * Removes an {@link AnnotationViewsListener} from the current listener list.
     *
     * @param listener - The annotation view listener to be removed.
     */
    void removeAnnotationViewsListener(@NonNull AnnotationViewsListener listener);

    /**
     * Method used to detect which kind of annotations this factory can build the views for.
     *
     * @param annotation - The annotation for which we check if we can build the view for.
     * @return If this factory can create the view for the given annotation.
     */
    boolean canCreateViewForAnnotation(@NonNull Annotation annotation);

    /**
     * Creates an {@link AnnotationView} that represents the given annotation. You should call
     * canCreateViewForAnnotation(Annotation annotation) before calling this method to find whether
     * this factory supports the view type for this annotation.
     *
     * <p>
     * Also note that the factory takes ownership of the annotation view and will destroy them when
     * these are recycled or alternatively when onDestroyViews is called.
     *
     * @param annotation - The annotation to create it's view for.
     * @return The newly created annotation view.
     */
    @NonNull
    @UiThread
    AnnotationView createAnnotationView(@NonNull Annotation annotation);

    /**
     * Creates an {@link AnnotationView} that represents the given annotation and is compatible with
     * the provided annotation overly rendering strategy.
     *
     * You should call canCreateViewForAnnotation(Annotation annotation) before calling this
     * method to find whether this factory supports the view type for this annotation.
     *
     * <p>
     * Also note that the factory takes ownership of the annotation view and will destroy them when
     * these are recycled or alternatively when onDestroyViews is called.
     *
     * @param annotation - The annotation to create it's view for.
     * @param strategy   - Annotation overlay rendering strategy, depending on this the
     *                   views will be created in different ways.
     * @return The newly created annotation view.
     */
    @NonNull
    @UiThread
    AnnotationView createAnnotationView(@NonNull Annotation annotation, @NonNull AnnotationOverlayRenderStrategy.Strategy strategy);

    /**
     * Recycles the given annotation view for future use.
     *
     * @param annotationView The view to recycle.
     */
    @UiThread
    void recycleAnnotationView(@NonNull AnnotationView annotationView);

    /**
     * Checks whether the provided annotation view is compatible with the currently configured annotation rendering strategy.
     *
     * @param view - The annotation view that should be checked.
     * @return True if the view is compatible with the rendering strategy.
     */
    boolean isAnnotationViewCompatibleWithAnnotationRenderStrategy(@NonNull AnnotationView view);

    /**
     * Called to notify the view factory that it should destroy all the internal state and all the
     * cached views because they will not be used at any point in the future.
     */
    void onDestroyViews();
}
