// Stand-in for the PDF SDK's com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl: the default annotation views
// factory; this stand-in builds no annotation views, so annotations are only drawn on the page rendering.
package com.pspdfkit.internal.views.annotations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.utilities.ListenerList;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.annotations.AnnotationViewsListener;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;

public class AnnotationViewsFactoryImpl implements AnnotationViewsFactory {
    @NonNull private final ListenerList<AnnotationViewsListener> listeners = new ListenerList<>();
    @Nullable private AnnotationOverlayRenderStrategy strategy;

    public AnnotationViewsFactoryImpl(@NonNull Context context, @NonNull PdfFragment fragment, @NonNull PdfConfiguration configuration) {
    }

    @Override
    public void setAnnotationOverlayRenderStrategy(@Nullable AnnotationOverlayRenderStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void addAnnotationViewsListener(@NonNull AnnotationViewsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeAnnotationViewsListener(@NonNull AnnotationViewsListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean canCreateViewForAnnotation(@NonNull Annotation annotation) {
        return false;
    }

    @NonNull
    @Override
    public AnnotationView createAnnotationView(@NonNull Annotation annotation) {
        throw new IllegalArgumentException("No view can be created for " + annotation.getType());
    }

    @NonNull
    @Override
    public AnnotationView createAnnotationView(@NonNull Annotation annotation, @NonNull AnnotationOverlayRenderStrategy.Strategy strategy) {
        return createAnnotationView(annotation);
    }

    @Override
    public void recycleAnnotationView(@NonNull AnnotationView annotationView) {
    }

    @Override
    public boolean isAnnotationViewCompatibleWithAnnotationRenderStrategy(@NonNull AnnotationView view) {
        return false;
    }

    @Override
    public void onDestroyViews() {
        listeners.clear();
    }
}
