package com.pspdfkit.internal.views.page;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.views.annotations.AnnotationView;
import com.pspdfkit.internal.views.annotations.AnnotationViewGroup;
import com.pspdfkit.internal.views.annotations.AnnotationViewsReadyDetector;
import com.pspdfkit.internal.views.annotations.RenderedMarkupAnnotationView;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnnotationOverlayView extends PdfViewGroup implements Recyclable {

    @NonNull private final PageLayout pageLayout;

    @NonNull private final AnnotationRenderingCoordinator renderingCoordinator;
    @NonNull private final Matrix pdfToViewMatrix = new Matrix();
    @NonNull private final List<Annotation> annotationsToRemoveOnRendering = new ArrayList<>();
    @NonNull private final List<Annotation> annotationsToShowOnRendering = new ArrayList<>();

    public AnnotationOverlayView(@NonNull PageLayout pageLayout, @NonNull AnnotationRenderingCoordinator renderingCoordinator) {
        super(pageLayout.getContext());
        this.pageLayout = pageLayout;
        this.renderingCoordinator = renderingCoordinator;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the annotations to be shown on the overlay for this page. This may remove and recycle existing
     * annotation views.
     *
     * @param newAnnotations List of annotations to be displayed. Existing annotations not present in this list
     *                       will be removed.
     * @param immediately If this is set to false, annotations will not be shown until rendering has finished.
     */
    public void setAnnotations(@NonNull List<Annotation> newAnnotations, final boolean immediately) {
        // getAnnotations returns a new list, so removing the new annotations from it leaves
        // exactly the ones to drop without touching the overlay.
        final List<Annotation> annotations = getAnnotations();
        annotations.removeAll(newAnnotations);

        // Removal is always deferred here so old views stay on screen until the next render;
        // addAnnotations then unschedules any annotation that appears in both lists.
        removeAnnotations(annotations, false);
        addAnnotations(newAnnotations, immediately);
    }

    /** Adds new annotations to the overlay. */
    public void addAnnotations(@NonNull List<? extends Annotation> newAnnotations, final boolean immediately) {
        if (newAnnotations.isEmpty()) {
            return;
        }

        // These annotations are no longer scheduled for removal.
        annotationsToRemoveOnRendering.removeAll(newAnnotations);

        // And now re-add them.
        for (Annotation annotation : newAnnotations) {
            refreshAnnotation(annotation, immediately);
        }
    }

    /** Removes the given annotations from the overlay. */
    public void removeAnnotations(@NonNull List<? extends Annotation> annotationsToRemove, boolean immediately) {
        // Actually remove annotations.
        if (immediately) {
            // The input is copied because it may be annotationsToRemoveOnRendering itself, which
            // onPageRendered passes in and clears afterwards.
            for (Annotation annotationToRemove : new ArrayList<>(annotationsToRemove)) {
                final AnnotationView annotationView = findAnnotationView(annotationToRemove);
                if (annotationView != null) {
                    removeAndRecycleAnnotationView(annotationView);
                }
            }
        } else {
            // Duplicates are possible in this list; they are harmless because the second lookup
            // finds no view.
            annotationsToRemoveOnRendering.addAll(annotationsToRemove);
        }
    }

    /** Marks the given annotation so that its annotation view is removed on the next rendering pass. */
    public void disableRenderingForAnnotation(@NonNull final Annotation annotation) {
        annotationsToRemoveOnRendering.add(annotation);
    }

    /** Clears the flag disabling rendering for the annotation and renders the annotation view again. */
    public void enableRenderingForAnnotation(@NonNull final Annotation annotation) {
        // If existing annotation is already scheduled to be removed at the next re-render, do not remove it.
        annotationsToRemoveOnRendering.remove(annotation);
        refreshAnnotation(annotation, false);
    }

    /**
     * Called when the page has been rendered.
     * <p>
     * This causes any annotations marked for removal to actually be removed. All annotations marked for
     * rendering are visible from this point on.
     * <p>
     * Note that removing the annotations will recycle the view. If you require access to the underlying view,
     * make sure to move it, if necessary, before the rendering pass finishes.
     *
     * @see #extractAnnotationFromOverlay(Annotation) Extract annotation from the overlay.
     */
    public void onPageRendered() {
        // Only allow removing on rendering pass.
        removeAnnotations(annotationsToRemoveOnRendering, true);
        annotationsToRemoveOnRendering.clear();

        for (Annotation annotation : annotationsToShowOnRendering) {
            final AnnotationView view = findAnnotationView(annotation);
            if (view != null) {
                view.asView().setVisibility(View.VISIBLE);
            }
        }
        annotationsToShowOnRendering.clear();
    }

    /**
     * If no annotation view exists, one will be created, else the existing view will
     * simply be refreshed.
     *
     * @param annotation The annotation to refresh.
     * @return True if the annotation's display is deferred to the next rendering pass or no view could be
     *         created for it, false otherwise.
     */
    public boolean refreshAnnotation(@NonNull Annotation annotation, final boolean immediately) {
        // Both flags are read before any removal so the decision uses the state at entry.
        final boolean isRendered = renderingCoordinator.isRendered(annotation);
        final boolean isDisabled = annotationsToRemoveOnRendering.contains(annotation);

        // An annotation is kept only while attached to a document and either rendered by the
        // coordinator or already scheduled for removal; a scheduled one must stay until the next
        // rendering pass so its view is not dropped early.
        if (! annotation.isAttached() || (! isRendered && ! isDisabled)) {
            // Remove invalid annotations.
            removeAnnotations(Collections.singletonList(annotation), immediately);
            // We don't want to re-add this annotation on next render if were not showing it
            return !immediately;
        } else {

            AnnotationView view = renderingCoordinator.findAnnotationView(annotation);
            // A view whose parent is not this overlay has been extracted by the UI; it is neither
            // refreshed nor replaced, so two views never exist for one annotation.
            if (view != null && view.asView().getParent() != this) {
                // This annotation view was temporarily captured by the UI.
                // The existing view is not to be touched and a new one is not to be created.
                return false;
            }

            // Create a new view if necessary.
            if (view == null) {
                // However, if we are waiting to remove this annotation, we don't want to re-create a deleted annotation.
                if (isDisabled) {
                    return false;
                }

                view = renderingCoordinator.createAnnotationView(annotation);
                if (view == null) {
                    // True tells the caller the annotation still has no visible view, the same as
                    // a deferred display.
                    return true;
                }

                addView(view.asView());
                // The page layout is asked to lay out again so onLayout positions the new view
                // through updateView.
                pageLayout.requestLayout();
                // Deferred views are added invisible so they do not appear before the page bitmap
                // beneath them; onPageRendered makes them visible.
                if (! immediately) {
                    view.asView().setVisibility(View.INVISIBLE);
                    annotationsToShowOnRendering.add(annotation);
                    return true;
                } else {
                    view.asView().setVisibility(View.VISIBLE);
                }

                return false;
            } else {
                // Just update the shape and refresh the appearance of the existing view.
                view.refreshBoundingBox();
                view.refresh();
                return false;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child views are repositioned on every layout so they follow the current PDF-to-view
        // matrix and zoom.
        updateView();
    }

    /**
     * Updates all AnnotationViews to match the new containing page layout
     */
    public void updateView() {
        // The shared matrix is reused across layouts to avoid allocating one per pass; children
        // must not keep a reference to it.
        Matrix pdfToView = getPdfToViewTransformation(pdfToViewMatrix);
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof AnnotationView) {
                AnnotationView annotationView = (AnnotationView) childView;
                annotationView.onPageViewUpdated(pdfToView, getZoomScale());
            }
        }
    }

    /**
     * Finds the view associated with a specific annotation in this container.
     */
    @Nullable
    public AnnotationView findAnnotationView(@Nullable Annotation annotation) {
        if (annotation == null) {
            return null;
        }

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            final View view = getChildAt(i);
            // Group views are checked first because one group view can hold several annotations;
            // the group itself is returned for any of them.
            if (view instanceof AnnotationViewGroup) {
                for (final Annotation viewAnnotation : ((AnnotationViewGroup) view).getAnnotations()) {
                    // Identity comparison is used, so an equal but distinct Annotation instance is
                    // not matched.
                    if (annotation == viewAnnotation) {
                        return (AnnotationView) view;
                    }
                }
            } else if (view instanceof AnnotationView) {
                final AnnotationView annotationView = (AnnotationView) view;
                if (annotation == annotationView.getAnnotation()) {
                    return annotationView;
                }
            }
        }
        return null;
    }

    /**
     * Removes the provided annotation view from the annotation layout and returns it.
     * The annotation view will NOT be recycled by this operation.
     */
    @Nullable
    public AnnotationView extractAnnotationFromOverlay(@NonNull Annotation annotation) {
        final AnnotationView view = findAnnotationView(annotation);
        if (view != null) {
            // The parent is looked up instead of assuming this overlay, since the found view could
            // have been reparented.
            final ViewGroup parent = (ViewGroup) view.asView().getParent();
            if (parent != null) {
                parent.removeView(view.asView());
            }
            return view;
        }
        return null;
    }

    /**
     * Returns the list of Annotations which have views added to this layer
     */
    @NonNull
    public List<Annotation> getAnnotations() {
        // A group view contributes all of its annotations, so the list may be longer than the
        // child count given as capacity.
        final List<Annotation> annotations = new ArrayList<>(getChildCount());
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            final View view = getChildAt(i);
            if (view instanceof AnnotationViewGroup) {
                annotations.addAll(((AnnotationViewGroup) view).getAnnotations());
            } else if (view instanceof AnnotationView) {
                annotations.add(((AnnotationView) view).getAnnotation());
            }
        }
        return annotations;
    }

    /**
     * Returns an externally provided AnnotationView back into the annotation layer.
     *
     * @return true if the view was added to the overlay, false otherwise. (The annotation is already present)
     */
    public boolean returnAnnotationViewToOverlay(@NonNull AnnotationView view) {
        // If the annotation view does not yet exist in the overlay, return it, else do nothing.
        if (findAnnotationView(view.getAnnotation()) == null) {
            addView(view.asView());
            return true;
        }
        return false;
    }

    /**
     * This will return a Completable when the child views (typically AnnotationView) report
     * themselves as ready for display via AnnotationView.onceReadyForDisplay().
     */
    @NonNull
    public Completable onceChildViewsReadyForDisplay() {
        // With no children there is nothing to wait for, so completion is immediate instead of
        // waiting on an empty detector.
        if (getChildCount() == 0) {
            return Completable.complete();
        }

        // Children are collected when subscribed, not when this method is called, so views added
        // in between are included.
        return Completable.create(emitter -> {
            AnnotationViewsReadyDetector viewsReadyDetector = new AnnotationViewsReadyDetector();

            // Collect all annotation views.
            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                final View view = getChildAt(i);
                if (view instanceof AnnotationView) {
                    viewsReadyDetector.add((AnnotationView) view);
                }
            }

            viewsReadyDetector.onceAllViewsReady(emitter::onComplete);
        });
    }

    @NonNull
    @Override
    public Matrix getPdfToViewTransformation(@Nullable Matrix out) {
        return pageLayout.getPdfToViewTransformation(out);
    }

    @Override
    public RectF getPdfRect() {
        return pageLayout.getPdfRect();
    }

    @Override
    public float getZoomScale() {
        return pageLayout.getZoomScale();
    }

    @Override
    public void recycle() {
        // Each pass removes child 0, so the loop only ends once the child count drops;
        // removeAndRecycleAnnotationView shrinks it by one per AnnotationView.
        while (getChildCount() > 0) {
            final View view = getChildAt(0);
            if (view instanceof AnnotationView) {
                removeAndRecycleAnnotationView((AnnotationView) view);
            }
        }

        annotationsToRemoveOnRendering.clear();
        annotationsToShowOnRendering.clear();
    }

    @Override
    public void addView(View child) {
        // Make sure new views are added below rendered markup annotation views
        // (which have to be the first child, if there is one)
        if (child instanceof RenderedMarkupAnnotationView) {
            // Child is a markup view, always add it to the bottom
            super.addView(child, 0);
        } else {
            // Just add all other views on top without modifying the order
            super.addView(child);
        }
    }

    /**
     * The view is detached before recycling so the coordinator never receives a view still
     * attached to this overlay.
     */
    private void removeAndRecycleAnnotationView(@NonNull AnnotationView annotationView) {
        removeView(annotationView.asView());
        renderingCoordinator.recycleAnnotationView(annotationView);
    }

    @Override
    public View focusSearch(@NonNull View focused, int direction) {
        // Get all the focusable views and determine the index of the focused view.
        List<View> views = getFocusables(FOCUS_FORWARD);
        // The index is -1 when the focused view is not among this overlay's focusables, in which
        // case FocusFinder decides.
        int nextFocusIndex = views.indexOf(focused);
        boolean isNavigatingForward = (direction == FOCUS_FORWARD);
        boolean isOnFirstView = (nextFocusIndex == 0);

        // If we're navigating forward and the current view is the last in the list,
        // we want to let the super class find the next focus for the parent ViewGroup.
        // If we're navigating backward and the current view is first in the list,
        // we also want to let the super class find the next focus for the parent ViewGroup.
        if (isNavigatingForward && nextFocusIndex == views.size() - 1) {
            return super.focusSearch(focused, direction);
        } else if (direction == FOCUS_BACKWARD && isOnFirstView) {
            return super.focusSearch(focused, direction);
        }

        // Otherwise, find the next view.
        View result = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (result != null) {
            return result;
        }

        // Let the super class handle it if we can't find another view.
        return super.focusSearch(focused, direction);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children handle key events first; only unhandled Enter presses select the focused
        // annotation.
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (hasFocus()) {
                View view = getFocusedChild();
                if (view instanceof AnnotationView) {
                    // Once we have confirmed the focused instance is AnnotationView then
                    // extract the annotation from the view.
                    AnnotationView annotationView = (AnnotationView) view;
                    // Selection happens on key up only, while both down and up are consumed so
                    // neither reaches other handlers.
                    if (event.getAction() == KeyEvent.ACTION_UP && annotationView.getAnnotation() != null) {
                        selectAnnotation(annotationView.getAnnotation());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void selectAnnotation(@NonNull final Annotation annotation) {
        // Form widgets with a form element go to the form editor so the field can be edited;
        // others are selected through the page editor.
        if (annotation instanceof WidgetAnnotation) {
            final WidgetAnnotation widgetAnnotation = (WidgetAnnotation) annotation;
            final FormElement formElement = widgetAnnotation.getFormElement();
            if (formElement == null) {
                // A widget annotation without a form element is selected like a regular annotation.
                pageLayout.getPageEditor().setSelectedAnnotations(annotation);
            } else {
                pageLayout.getFormEditor().onTapOnFormElement(formElement);
            }
        } else {
            pageLayout.getPageEditor().setSelectedAnnotations(annotation);
        }
    }
}
