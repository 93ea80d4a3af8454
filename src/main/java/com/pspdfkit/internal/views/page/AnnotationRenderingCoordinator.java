package com.pspdfkit.internal.views.page;

import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.SharedModules;
import com.pspdfkit.internal.rendering.PageRenderer;
import com.pspdfkit.internal.utilities.PdfThemeConfigurations;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.internal.views.annotations.AnnotationView;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactory;
import com.pspdfkit.internal.views.annotations.RenderedMarkupAnnotationView;
import com.pspdfkit.internal.views.page.helpers.OverlayModeUtils;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Decides for each annotation on the bound page whether it is drawn into the page bitmap or shown
 * as a live view on the overlay. It keeps the page state's per-annotation and per-type rendering
 * flags in step with that choice.
 */
public class AnnotationRenderingCoordinator implements Recyclable {

    /**
     * Debounce window for overlay annotation updates. Several updates within 100 ms lead to a
     * single page refresh.
     */
    private static final int ANNOTATION_REFRESH_DELAY_MS = 100;
    private final String LOG_TAG = "PSPDF.AnnotRenderCoord";

    @NonNull final AnnotationOverlayView annotationOverlayView;

    @NonNull private final PageLayout pageLayout;
    /**
     * Annotations whose rendering was turned off through this coordinator. An entry is added once
     * only and removed again by enableRenderingForAnnotation.
     */
    @NonNull private final List<Annotation> annotationsExcludedFromRendering = new ArrayList<>();
    @NonNull private final List<AnnotationView> extractedAnnotationViews = new ArrayList<>();
    @NonNull private final EnumSet<AnnotationType> overlayAnnotationTypes = EnumSet.noneOf(AnnotationType.class);

    /**
     * Annotations explicitly put on the overlay, kept per source. An annotation listed under any
     * key counts as overlay-enabled, even when its type is not overlaid.
     */
    @NonNull
    private final Map<OverlayType, List<Annotation>> overlayAnnotationsRepository = new HashMap<>();

    /**
     * Annotations that must not use the overlay, usually because no view could be created for
     * them. The order matters: recycleAnnotationView retries the first entry for which a view can
     * now be built.
     */
    @NonNull private final List<Annotation> annotationsExcludedFromOverlay = new ArrayList<>();
    @NonNull private final CompositeDisposable coordinatorDisposables = new CompositeDisposable();
    @NonNull private final EnumSet<AnnotationType> excludedAnnotationTypes;
    @NonNull private final AnnotationViewsFactory annotationViewsFactory;

    private OnPageUpdatedDispatcher pageUpdatedDispatcher;
    @Nullable private PageLayout.State state;
    @Nullable private Disposable refreshPageRenderingDisposable;
    @Nullable private Disposable dirtyAnnotationsRefreshDisposable;
    /**
     * Set when the page state's exclusions change outside a refresh. While set, the next refresh
     * re-renders the page even for annotations that are not rendered. The refresh chain clears it
     * in doFinally.
     */
    private boolean annotationsExcludedFromRenderingDirty;
    /**
     * Stays false until the page bitmap has been drawn once. Before that, overlay changes are
     * applied immediately and do not need a page re-render.
     */
    private boolean initialPageRendered = false;

    /**
     * Collects updated overlay annotations during the debounce window. The delayed refresh clears
     * this list only after the page has been rendered.
     */
    @NonNull private final List<Annotation> dirtyAnnotationsToRefresh = new ArrayList<>();
    /**
     * Non-empty only while executeAndPreserveRenderingDisabledAnnotations runs its operation.
     * During that time enableRenderingForAnnotation ignores these annotations.
     */
    private List<? extends Annotation> annotationsToBeKeptExcludedFromPageRendering = emptyList();

    public enum OverlayType {
        USER,
        INTERNAL
    }

    public interface OnPageRenderedListener {

        void onPageRendered();
    }

    public AnnotationRenderingCoordinator(
        @NonNull PageLayout pageLayout,
        @NonNull PdfConfiguration configuration,
        @NonNull AnnotationViewsFactory annotationViewsFactory) {
        this.pageLayout = pageLayout;
        this.excludedAnnotationTypes = PdfThemeConfigurations.getEffectiveExcludedAnnotationTypes(configuration);
        this.annotationViewsFactory = annotationViewsFactory;
        // Starts from the default overlay types. recycle restores the same set, so a reused
        // coordinator begins identically.
        overlayAnnotationTypes.addAll(OverlayModeUtils.DEFAULT_OVERLAY_TYPES);
        annotationOverlayView = new AnnotationOverlayView(pageLayout, this);
    }

    @NonNull
    public AnnotationOverlayView getAnnotationOverlayView() {
        return annotationOverlayView;
    }

    public void onBindToPage(
        @NonNull final PageLayout.State state,
        @NonNull final OnPageUpdatedDispatcher pageUpdatedDispatcher) {
        this.pageUpdatedDispatcher = pageUpdatedDispatcher;
        this.state = state;

        // Kept invisible until onPageLayoutRendered. This prevents overlay views from showing over
        // a page that has not been drawn yet.
        annotationOverlayView.setVisibility(View.INVISIBLE);
        // The overlay view can still be attached to another parent after a rebind. Adding a view
        // that already has a parent throws, so it is detached first.
        if (annotationOverlayView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) annotationOverlayView.getParent();
            parent.removeView(annotationOverlayView);
        }
        pageLayout.addView(annotationOverlayView);

        refreshAnnotationOverlay();
    }

    public void setOverlaidAnnotationTypes(@NonNull final EnumSet<AnnotationType> annotationTypes) {
        EnumSet<AnnotationType> overlaidAnnotationTypes =
            OverlayModeUtils.sanitizeAnnotationTypesForOverlayMode(annotationTypes);
        // An unchanged set skips the overlay reload, which would otherwise reload all annotations
        // of the page.
        if (overlayAnnotationTypes.equals(overlaidAnnotationTypes)) {
            // Nothing has changed, skip.
            return;
        }
        overlayAnnotationTypes.clear();
        overlayAnnotationTypes.addAll(overlaidAnnotationTypes);
        refreshAnnotationOverlay();
    }

    public void setOverlaidAnnotations(
        @NonNull final List<Annotation> annotations,
        final boolean notifyOverlay) {
        // Returns the live stored list, not a copy, so the removal and addition below change it in
        // place.
        List<Annotation> userAnnotations = getOverlayAnnotations(OverlayType.USER);
        List<Annotation> overlaidAnnotations =
            OverlayModeUtils.sanitizeAnnotationsForOverlayMode(annotations);

        if (userAnnotations.equals(overlaidAnnotations)) {
            return;
        }

        if (!userAnnotations.isEmpty()) {
            // The live list is passed as is. removeAnnotationsFromOverlay detects it by identity
            // and copies it before clearing.
            removeAnnotationsFromOverlay(OverlayType.USER, userAnnotations, false, null);
        }
        // Before the first page render, the overlay views are added immediately because no
        // rendered bitmap exists yet to hand over from.
        addAnnotationsToOverlay(
            OverlayType.USER, overlaidAnnotations, !initialPageRendered, false, null);

        if (notifyOverlay) {
            refreshPageRendering(initialPageRendered, false, true, null);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addAnnotationToOverlay(
        @NonNull final Annotation annotation,
        final boolean forceRefresh,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        // A forced refresh waits for the page re-render, so the views are not added immediately.
        // Without a forced refresh they must appear right away.
        boolean immediate = !forceRefresh;
        addAnnotationsToOverlay(
            OverlayType.INTERNAL,
            singletonList(annotation),
            immediate,
            forceRefresh,
            onPageRenderedListener);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void removeAnnotationFromOverlay(
        @NonNull Annotation annotation,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        removeAnnotationsFromOverlay(
            OverlayType.INTERNAL,
            singletonList(annotation),
            true,
            onPageRenderedListener);
    }

    private void addAnnotationsToOverlay(
        @NonNull OverlayType overlayType,
        @NonNull List<? extends Annotation> annotations,
        final boolean immediate,
        final boolean forceRefresh,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        List<Annotation> overlaidAnnotations = getOverlayAnnotations(overlayType);
        // Identity check. Iterating the stored list while adding to it would throw
        // ConcurrentModificationException.
        if (overlaidAnnotations == annotations) {
            return;
        }

        List<Annotation> annotationsToHideInPageRendering = new ArrayList<>();

        // Add new annotations to overlaidAnnotations and disable rendering if necessary.
        for (Annotation annotation : annotations) {
            // Already overlaid annotations are skipped, so the list never holds duplicates.
            if (overlaidAnnotations.contains(annotation)) {
                continue;
            }

            // Only annotations not already overlay-enabled need to be hidden from the page bitmap.
            // For the others, the overlay draws them already. This check runs before the add,
            // because after the add every annotation counts as enabled.
            if (!isAnnotationOverlayEnabled(annotation)) {
                annotationsToHideInPageRendering.add(annotation);
            }
            overlaidAnnotations.add(annotation);
        }

        // When nothing new needs hiding, the page bitmap stays valid and no refresh is started,
        // even if forceRefresh is set.
        if (annotationsToHideInPageRendering.isEmpty()) {
            return;
        }

        for (Annotation annotationToHide : annotationsToHideInPageRendering) {
            getState().disableRenderingForAnnotation(annotationToHide);
        }
        annotationOverlayView.addAnnotations(annotationsToHideInPageRendering, immediate);
        if (forceRefresh) {
            // Before the first render there is no bitmap to replace. In that case the call only
            // waits for the overlay views and notifies the listener.
            refreshPageRendering(initialPageRendered, false, true, onPageRenderedListener);
        }
    }

    private void removeAnnotationsFromOverlay(
        @NonNull OverlayType overlayType,
        @NonNull List<? extends Annotation> annotations,
        final boolean forceRefresh,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        List<Annotation> overlaidAnnotations = getOverlayAnnotations(overlayType);
        List<Annotation> annotationsToRestoreInPageRendering = new ArrayList<>();

        // Identity, not equality. Clearing the stored list while iterating it would lose the
        // entries, so a snapshot is taken first.
        if (overlaidAnnotations == annotations) {
            // The given list is the stored list itself, so copy it before clearing.
            List<Annotation> oldAnnotations = new ArrayList<>(overlaidAnnotations);
            overlaidAnnotations.clear();
            for (Annotation annotation : oldAnnotations) {
                // An annotation overlaid by its type or through another source keeps its overlay
                // view and stays hidden in the page bitmap.
                if (isAnnotationOverlayEnabled(annotation)) {
                    continue;
                }
                annotationsToRestoreInPageRendering.add(annotation);
            }
        } else {
            for (Annotation annotation : annotations) {
                // Check if the annotation was being overlaid in our internal list;
                if (!overlaidAnnotations.contains(annotation)) {
                    continue;
                }

                // Remove annotation from the overlaidAnnotations list and renable rendering in the
                // page layout if necessary.
                overlaidAnnotations.remove(annotation);
                // Checked after the removal above, so only the overlay entry just removed decides
                // the result.
                if (!isAnnotationOverlayEnabled(annotation)) {
                    annotationsToRestoreInPageRendering.add(annotation);
                }
            }
        }

        if (annotationsToRestoreInPageRendering.isEmpty()) {
            return;
        }

        for (Annotation annotationToRestore : annotationsToRestoreInPageRendering) {
            getState().enableRenderingForAnnotation(annotationToRestore);
        }
        annotationOverlayView.removeAnnotations(annotationsToRestoreInPageRendering, false);

        if (forceRefresh) {
            // The annotation returns to the page bitmap, so the page must be re-rendered for it to
            // reappear.
            refreshPageRendering(true, false, true, onPageRenderedListener);
        }
    }

    @NonNull
    private List<Annotation> getOverlayAnnotations(@NonNull final OverlayType overlayType) {
        // Creates the list on first access. Callers can always mutate the returned list and rely
        // on it being stored.
        List<Annotation> overlaidAnnotations = overlayAnnotationsRepository.get(overlayType);
        if (overlaidAnnotations == null) {
            overlaidAnnotations = new ArrayList<>();
            overlayAnnotationsRepository.put(overlayType, overlaidAnnotations);
        }
        return overlaidAnnotations;
    }

    /** Disables annotation rendering. */
    public void disableRenderingForAnnotation(@NonNull Annotation annotation) {
        if (annotationsExcludedFromRendering.contains(annotation)) {
            return;
        }

        annotationsExcludedFromRendering.add(annotation);

        // Overlay-drawn annotations are hidden on the overlay view only. The page bitmap is left
        // alone because it already omits them.
        if (isAnnotationOverlayEnabled(annotation)) {
            annotationOverlayView.disableRenderingForAnnotation(annotation);
        } else {
            getState().disableRenderingForAnnotation(annotation);
            // Marks the page exclusions as changed so the next refresh re-renders, even if this
            // annotation was not counted as rendered.
            annotationsExcludedFromRenderingDirty = true;
        }
    }

    /** Enables annotation rendering. */
    public void enableRenderingForAnnotation(@NonNull Annotation annotation) {
        // Annotations protected by executeAndPreserveRenderingDisabledAnnotations stay hidden
        // during that call.
        if (annotationsToBeKeptExcludedFromPageRendering.contains(annotation)) {
            return;
        }

        if (!annotationsExcludedFromRendering.contains(annotation)) {
            return;
        }

        annotationsExcludedFromRendering.remove(annotation);

        if (isAnnotationOverlayEnabled(annotation)) {
            annotationOverlayView.enableRenderingForAnnotation(annotation);
        } else {
            getState().enableRenderingForAnnotation(annotation);
            annotationsExcludedFromRenderingDirty = true;
        }
    }

    /** Disables annotations rendering. Will recalculate the rendering state after all the updates. */
    public void disableRenderingForAnnotations(
        @NonNull List<? extends Annotation> annotations,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        for (Annotation annotation : annotations) {
            disableRenderingForAnnotation(annotation);
        }

        // A single refresh after the loop, instead of one per annotation. It is forced even when
        // the page is not visible.
        refreshPageLayoutRenderingForAnnotations(annotations, onPageRenderedListener);
    }

    /**
     * Excludes some annotations from being enabled/disabled during a function call (ex. {@link
     * #disableRenderingForAnnotations(List, OnPageRenderedListener)}.
     */
    public void executeAndPreserveRenderingDisabledAnnotations(
        @NotNull List<? extends Annotation> annotations, @NotNull Runnable operation) {
        annotationsToBeKeptExcludedFromPageRendering = annotations;
        operation.run();
        annotationsToBeKeptExcludedFromPageRendering = emptyList();
    }

    /** Enables annotations rendering. Will recalculate the state after all the updates. */
    public void enableRenderingForAnnotations(
        @NonNull List<? extends Annotation> annotations,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        for (Annotation annotation : annotations) {
            enableRenderingForAnnotation(annotation);
        }

        refreshPageLayoutRenderingForAnnotations(annotations, onPageRenderedListener);
    }

    public void refreshRenderingForAnnotations(
        @NonNull List<? extends Annotation> annotations,
        boolean setOverlaidAnnotations,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        refreshRenderingForAnnotations(
            annotations, setOverlaidAnnotations, true, false, onPageRenderedListener);
    }

    private void refreshPageLayoutRenderingForAnnotations(
        @NonNull List<? extends Annotation> annotations,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        refreshRenderingForAnnotations(annotations, false, false, true, onPageRenderedListener);
    }

    /**
     * Notifies the PageLayout that the given annotations should refresh their rendering.
     *
     * @param annotations Annotations to refresh.
     * @param forceRefresh Forces the page to refresh, even if the page is not visible to the user.
     * @param onPageRenderedListener Optional callback that will be invoked when the rendering
     *     refresh is completed.
     */
    private void refreshRenderingForAnnotations(
        @NonNull List<? extends Annotation> annotations,
        final boolean setOverlaidAnnotations,
        final boolean refreshAttachedState,
        final boolean forceRefresh,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        // We need to refresh the view if any of the annotations are attached - they could've
        // changed
        // and need to re-render.
        // We also need to refresh the annotation previews, if any of the annotations have
        // rendering enabled.
        boolean annotationsChanged = false;
        boolean attachedAnnotationsChanged = false;

        // Sized to zero when nothing will be added to it.
        List<Annotation> overlayedAnnotations =
            new ArrayList<>(setOverlaidAnnotations ? annotations.size() : 0);

        for (Annotation annotation : annotations) {
            if (refreshAttachedState) {
                // Annotations with types that can't be rendered should not trigger attached changed.
                if (!PageRenderer.DEFAULT_EXCLUDED_ANNOTATION_TYPES.contains(annotation.getType())
                    && annotation.isAttached()) {
                    attachedAnnotationsChanged = true;
                }
            }

            final boolean isAnnotationOverlayEnabled = isAnnotationOverlayEnabled(annotation);
            if (!isAnnotationOverlayEnabled) {
                // Overlay-enabled annotations are not in the bitmap, so changing them never
                // requires a page re-render.
                if (annotationsExcludedFromRenderingDirty || isRendered(annotation)) {
                    annotationsChanged = true;
                }
            }

            // If we enable the overlay for the given annotations we add the annotations that need to
            // be overlaid to our list.
            if (setOverlaidAnnotations
                && !isAnnotationOverlayEnabled
                && OverlayModeUtils.supportsAnnotationOverlay(annotation)) {
                overlayedAnnotations.add(annotation);
            }
        }

        // Temporarily show these annotations in the overlay while the page is refreshed.
        if (!overlayedAnnotations.isEmpty()) {
            annotationOverlayView.addAnnotations(overlayedAnnotations, true);
        }

        // Once the page is rendered, the temporarily overlaid annotations are removed again.
        OnPageRenderedListener realOnPageRenderedListener =
            !overlayedAnnotations.isEmpty()
                ? () -> {
                annotationOverlayView.removeAnnotations(overlayedAnnotations, true);
                if (onPageRenderedListener != null) {
                    onPageRenderedListener.onPageRendered();
                }
            }
                : onPageRenderedListener;
        refreshPageRendering(
            annotationsChanged,
            attachedAnnotationsChanged,
            forceRefresh,
            realOnPageRenderedListener);
    }

    /**
     * Refreshes the rendering the page with options.
     *
     * @param annotationsChanged Indicates if the rendering of annotations has changed and it needs
     *     to refresh the page. If this is set to false, the page will not be refreshed but the
     *     onPageRenderedListener will still be called.
     * @param attachedAnnotationsChanged Indicates if the attached state of any annotations has
     *     changed. In this case the page updated dispatcher is notified.
     * @param forceRefresh Forces the page to refresh, even if the page is not visible to the user.
     * @param onPageRenderedListener Callback that will be invoked when the rendering refresh is
     *     completed.
     */
    private void refreshPageRendering(
        boolean annotationsChanged,
        boolean attachedAnnotationsChanged,
        boolean forceRefresh,
        @Nullable final OnPageRenderedListener onPageRenderedListener) {
        // Every refresh first waits until the overlay's child views can be displayed. The listener
        // therefore never fires before the overlay is ready.
        Completable refreshOperation =
            annotationOverlayView
                .onceChildViewsReadyForDisplay()
                .subscribeOn(AndroidSchedulers.mainThread());

        // The cached bitmap for this page is dropped before any re-render. Otherwise the page
        // would be redrawn from stale pixels.
        if (annotationsChanged || attachedAnnotationsChanged) {
            refreshOperation =
                refreshOperation
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .andThen(invalidateBitmapCache())
                    .andThen(
                        Completable.fromAction(
                            () -> {
                                // The page-updated dispatcher runs only for attachment changes,
                                // after the cache invalidation.
                                if (attachedAnnotationsChanged) {
                                    pageUpdatedDispatcher.notifyPageUpdated(
                                        getState().getPageIndex());
                                }
                            }));
        }

        if (annotationsChanged) {
            refreshOperation =
                refreshOperation
                    .andThen(
                        Completable.create(
                            emitter -> {
                                try {
                                    // Pages not visible to the user are refreshed only when
                                    // forced. Otherwise the step completes at once so that the
                                    // listener still fires.
                                    if (pageLayout.isPageVisibleToUser()) {
                                        pageLayout.refreshRendering(
                                            (section, refreshType) -> {
                                                emitter.onComplete();
                                            });
                                    } else {
                                        if (forceRefresh) {
                                            // The page is not visible to the user, but the refresh
                                            // is forced.
                                            pageLayout.refreshRendering(
                                                true,
                                                (section, refreshType) -> {
                                                    emitter.onComplete();
                                                });
                                        } else {
                                            emitter.onComplete();
                                        }
                                    }
                                } catch (IllegalStateException e) {
                                    // Page might have been rebound in the meantime.
                                    PdfLog.w(LOG_TAG, "Attempted to refresh page render after rebinding...");
                                    emitter.onComplete();
                                }
                            }))
                    .doFinally(() -> annotationsExcludedFromRenderingDirty = false);
        }
        // All subscriptions go into coordinatorDisposables so that recycle can cancel any pending
        // refresh.
        coordinatorDisposables.add(
            refreshOperation.subscribe(
                () -> {
                    annotationOverlayView.onPageRendered();
                    if (onPageRenderedListener != null) {
                        onPageRenderedListener.onPageRendered();
                    }
                },
                throwable -> {
                    PdfLog.e("PSPDF.AnnotRenderCoord", "Error refreshing page rendering", throwable);
                }));
    }

    /**
     * Called on the page layout, when an annotation is updated.
     *
     * @param annotation Updated annotation.
     */
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
        // Updates for annotations on other pages are ignored.
        if (annotation.getPageIndex() != getState().getPageIndex()) {
            return;
        }

        PageEditor pageEditor = pageLayout.getPageEditor();

        // Selected annotations that are extracted into the selection layer are redrawn by the page
        // editor, not here.
        if (pageEditor.getSelectedAnnotations().contains(annotation)
            && PageEditor.isAnnotationExtractableToSelectionLayout(annotation)) {
            // Notified page editor is in charge of refreshing the rendering of this annotation.
            pageEditor.refreshSelectedAnnotationView(annotation);
            return;
        }

        if (isAnnotationOverlayEnabled(annotation)) {
            // While the full overlay reload is pending, only the single annotation is updated.
            // Once a reload has finished or been disposed, the whole overlay is reloaded instead.
            if (refreshPageRenderingDisposable == null
                || refreshPageRenderingDisposable.isDisposed()) {
                // When the overlay is enabled, we need to remove it from the page rendering.
                if (!getState().isAnnotationExcludedFromRendering(annotation)) {
                    getState().disableRenderingForAnnotation(annotation);
                }

                // When the overlay is still displayed even after the annotation updated, we are
                // refreshing the rendering for the page.
                if (annotationOverlayView.refreshAnnotation(annotation, false)) {
                    // We're going to set a timer that will refresh the page later, so we don't call
                    // this method again unnecessarily.
                    dirtyAnnotationsToRefresh.add(annotation);
                    // Disposing the previous timer restarts the 100 ms window. A burst of updates
                    // ends in a single page refresh.
                    dirtyAnnotationsRefreshDisposable =
                        RxJavaUtils.safelyDispose(dirtyAnnotationsRefreshDisposable);
                    dirtyAnnotationsRefreshDisposable =
                        Completable.timer(ANNOTATION_REFRESH_DELAY_MS, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                () -> {
                                    final List<Annotation> annotations = dirtyAnnotationsToRefresh;
                                    // The list is cleared in the rendered callback, so annotations
                                    // stay queued until their refresh has finished.
                                    refreshPageLayoutRenderingForAnnotations(annotations, annotations::clear);
                                });
                    coordinatorDisposables.add(dirtyAnnotationsRefreshDisposable);
                }
            } else {
                refreshAnnotationOverlay();
            }
        } else {
            // Annotations drawn in the bitmap can only be shown updated by re-rendering the page.
            pageLayout.refreshRendering(null);
        }
    }

    /**
     * Called on the page layout, when the annotation z-order changes.
     *
     * @param oldZOrder Old z-order, before the update.
     * @param newZOrder Updated z-order.
     */
    public void onAnnotationZOrderChanged(
        @NonNull List<Annotation> oldZOrder, @NonNull List<Annotation> newZOrder) {
        // Brings overlay views into the new z-order before the page itself is re-rendered.
        coordinatorDisposables.add(
            Single.just(newZOrder).doOnSuccess(refreshAnnotationOrder()).subscribe());

        refreshRenderingForAnnotations(newZOrder, false, true, true, null);
    }

    public void onPageLayoutRendered() {
        initialPageRendered = true;
        // The overlay becomes visible only now. onBindToPage kept it hidden until the page bitmap
        // had been drawn.
        annotationOverlayView.setVisibility(View.VISIBLE);
        annotationOverlayView.requestLayout();
    }

    public void updateView() {
        annotationOverlayView.updateView();
    }

    /**
     * Returns an {@link AnnotationView} if the annotation is editable, which should be displayed on
     * the page. In other cases that {@link AnnotationView} will be obtained from the {@link
     * AnnotationViewsFactory}.
     */
    @NonNull
    public AnnotationView extractAnnotationIntoView(@NonNull Annotation annotation) {
        AnnotationView annotationView = annotationOverlayView.extractAnnotationFromOverlay(annotation);
        // Non-editable overlay views cannot be used for editing, so a platform-rendered view is
        // created in their place.
        if (annotationView == null || !annotationView.isEditable()) {
            if (annotationView != null) {
                // It makes sense to recycle the not-editable annotation view before constructing a new
                // one.
                recycleAnnotationView(annotationView);
            }
            annotationView =
                annotationViewsFactory.createAnnotationView(
                    annotation, AnnotationOverlayRenderStrategy.Strategy.PLATFORM_RENDERING);
        }

        // Guards against duplicates when the same view is extracted twice.
        if (!extractedAnnotationViews.contains(annotationView)) {
            extractedAnnotationViews.add(annotationView);
        }

        if (annotationsExcludedFromOverlay.contains(annotation)) {
            // Disabling the overlay would at this point only complicate things.
            // The overlay will still be enabled once the extracted annotation view is recycled.
            annotationsExcludedFromOverlay.remove(annotation);
            // Moving the annotation to the front gives it priority when recycleAnnotationView
            // retries the excluded annotations.
            annotationsExcludedFromOverlay.add(0, annotation);
        }
        return annotationView;
    }

    /**
     * Returns {@link AnnotationView}s to the page rendering.
     *
     * @param annotationViews {@link AnnotationView}s to return to the page rendering.
     * @param recycleInsteadOfRestoreToOverlay Specifies to recycle {@link AnnotationView}s instead
     *     of restoring them in to the overlay
     */
    public void returnAnnotationViewsToPage(
        @NonNull List<AnnotationView> annotationViews, boolean recycleInsteadOfRestoreToOverlay) {
        boolean refreshOverlay = false;
        for (AnnotationView annotationView : annotationViews) {
            // Detach the view from any container it is currently in.
            ViewGroup parent = (ViewGroup) annotationView.asView().getParent();
            if (parent != null) {
                parent.removeView(annotationView.asView());
            }

            extractedAnnotationViews.remove(annotationView);

            boolean restoreToOverlay = false;
            Annotation annotation = annotationView.getAnnotation();
            // The view goes back to the overlay only if the annotation still exists, is drawn, and
            // belongs on the overlay. In all other cases it is recycled.
            if (annotation != null
                && annotation.isAttached()
                && isRendered(annotation)
                && isAnnotationOverlayEnabled(annotation)
                && !recycleInsteadOfRestoreToOverlay) {
                restoreToOverlay = annotationOverlayView.returnAnnotationViewToOverlay(annotationView);
                if (!annotationViewsFactory.isAnnotationViewCompatibleWithAnnotationRenderStrategy(
                    annotationView)) {
                    // The view doesn't match the current render strategy: add a new view and recycle
                    // the old one once the overlay is ready for display.
                    AnnotationView newAnnotationView =
                        annotationViewsFactory.createAnnotationView(annotation);
                    annotationOverlayView.addView(newAnnotationView.asView());
                    // The old view is recycled only after the replacement view can be shown. This
                    // avoids an empty frame.
                    coordinatorDisposables.add(
                        annotationOverlayView
                            .onceChildViewsReadyForDisplay()
                            .subscribe(() -> recycleAnnotationView(annotationView)));
                }
            }

            if (!restoreToOverlay) {
                recycleAnnotationView(annotationView);
            }
            refreshOverlay = refreshOverlay || restoreToOverlay;
        }

        if (refreshOverlay) {
            // Restored views are appended on top, so the z-order is rebuilt from the annotation
            // list.
            coordinatorDisposables.add(
                loadAnnotations().doOnNext(refreshAnnotationOrder()).subscribe());
        }
    }

    /**
     * Returns an {@link AnnotationView} displaying the given annotation.
     *
     * @param annotation Annotation to find the view for.
     * @return {@link AnnotationView} displaying the given annotation or null if not visible.
     */
    @Nullable
    public AnnotationView findAnnotationView(@NonNull Annotation annotation) {
        AnnotationView annotationView = annotationOverlayView.findAnnotationView(annotation);
        if (annotationView != null) {
            return annotationView;
        }

        for (AnnotationView extractedAnnotationView : extractedAnnotationViews) {
            if (annotation == extractedAnnotationView.getAnnotation()) {
                return extractedAnnotationView;
            }
        }

        return null;
    }

    @Nullable
    public AnnotationView createAnnotationView(@NonNull Annotation annotation) {
        if (!annotationViewsFactory.canCreateViewForAnnotation(annotation)) {
            // When no view can be built, the annotation falls back to bitmap rendering.
            disableOverlayForAnnotation(annotation);
            return null;
        }
        return annotationViewsFactory.createAnnotationView(annotation);
    }

    private void disableOverlayForAnnotation(@NonNull Annotation annotation) {
        if (!isAnnotationOverlayEnabled(annotation)) {
            return;
        }

        if (!annotationsExcludedFromOverlay.contains(annotation)) {
            annotationsExcludedFromOverlay.add(annotation);
        }

        // For an overlaid type, the per-type flags must change. Only a full overlay reload
        // recomputes them.
        if (overlayAnnotationTypes.contains(annotation.getType())) {
            // The whole overlay needs to be refreshed for overlaid annotation types.
            initialPageRendered = true;
            refreshAnnotationOverlay();
        } else {
            annotationOverlayView.removeAnnotations(singletonList(annotation), false);

            // The page is re-rendered only when the page state actually changed.
            if (refreshPageRenderingStateForAnnotation(annotation)) {
                refreshPageRendering(true, false, true, null);
            }
        }
    }

    private void enableOverlayForAnnotation(@NonNull Annotation annotation) {
        if (isAnnotationOverlayEnabled(annotation)
            || !annotationsExcludedFromOverlay.contains(annotation)) {
            return;
        }

        annotationsExcludedFromOverlay.remove(annotation);
        annotationOverlayView.addAnnotations(singletonList(annotation), false);

        if (refreshPageRenderingStateForAnnotation(annotation)) {
            refreshPageRendering(true, false, true, null);
        }
    }

    public void recycleAnnotationView(@NonNull AnnotationView annotationView) {
        annotationViewsFactory.recycleAnnotationView(annotationView);
        extractedAnnotationViews.remove(annotationView);

        // Freeing a view may allow a view to be created for an annotation that previously had
        // none. At most one annotation is re-enabled per recycled view.
        if (annotationsExcludedFromOverlay.isEmpty()) {
            return;
        }

        // Try to overlay again the first annotation excluded from the overlay for which a view can
        // now be created.
        Annotation newOverlaidAnnotation = null;
        for (Annotation annotation : annotationsExcludedFromOverlay) {
            if (annotationViewsFactory.canCreateViewForAnnotation(annotation)) {
                newOverlaidAnnotation = annotation;
                break;
            }
        }

        if (newOverlaidAnnotation != null) {
            enableOverlayForAnnotation(newOverlaidAnnotation);
        }
    }

    @Override
    public void recycle() {
        // Returns the coordinator to its constructed state so that it can be bound to another
        // page.
        initialPageRendered = false;
        coordinatorDisposables.clear();
        dirtyAnnotationsToRefresh.clear();
        annotationsExcludedFromRendering.clear();
        annotationsExcludedFromRenderingDirty = false;
        annotationsExcludedFromOverlay.clear();
        overlayAnnotationTypes.clear();
        overlayAnnotationTypes.addAll(OverlayModeUtils.DEFAULT_OVERLAY_TYPES);
        overlayAnnotationsRepository.clear();
        annotationOverlayView.recycle();
        pageLayout.removeView(annotationOverlayView);
        // Extracted views are handed back to the factory before the list is cleared. Otherwise
        // they would never be reused.
        for (AnnotationView annotationView : extractedAnnotationViews) {
            annotationViewsFactory.recycleAnnotationView(annotationView);
        }
        extractedAnnotationViews.clear();
    }

    /**
     * Checks if an annotation can be displayed on the {@link AnnotationOverlayView}.
     *
     * @param annotation Annotation to check if can be displayed on the overlay view.
     * @return True if can be displayed on the {@link AnnotationOverlayView}, false otherwise.
     */
    public boolean isAnnotationOverlayEnabled(@NonNull Annotation annotation) {
        // Exclusion takes precedence over type, signature and explicit overlay entries.
        if (annotationsExcludedFromOverlay.contains(annotation)) {
            return false;
        }

        final RectF boundingBox = annotation.getBoundingBox();
        // Annotations with a zero-width or zero-height bounding box are always left to the page
        // renderer.
        if (boundingBox.width() == 0 || boundingBox.height() == 0) {
            return false;
        }

        if (PresentationUtils.isAutoCadShxText(annotation)) {
            // Disable overlaying AutoCAD SHX annotations.
            return false;
        }

        // Signatures are always overlaid unless excluded or sized zero above.
        if (annotation.isSignature()) {
            return true;
        }

        if (isAnnotationOverlayEnabled(annotation.getType())) {
            return true;
        }

        // Search the overall overlay annotations repository in order to find if the given annotation
        // can be overlaid.
        for (List<Annotation> overlaidAnnotations : overlayAnnotationsRepository.values()) {
            if (overlaidAnnotations != null && overlaidAnnotations.contains(annotation)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Check if the {@link AnnotationOverlayView} is used to display the provided annotation type.
     *
     * @param annotationType Annotation type to display on {@link AnnotationOverlayView}.
     * @return True, if can be displayed on the {@link AnnotationOverlayView}, false otherwise.
     */
    public boolean isAnnotationOverlayEnabled(@NonNull AnnotationType annotationType) {
        return overlayAnnotationTypes.contains(annotationType);
    }

    /**
     * @return {@code true} if the provided annotation is not excluded from rendering and is
     *     rendered according to {@link PresentationUtils#isAnnotationRendered}.
     */
    public boolean isRendered(@NonNull Annotation annotation) {
        return !isExcludedFromRendering(annotation)
            && PresentationUtils.isAnnotationRendered(annotation);
    }

    /** Checks if the annotation's type or the annotation itself is excluded from rendering. */
    private boolean isExcludedFromRendering(@NonNull Annotation annotation) {
        return excludedAnnotationTypes.contains(annotation.getType())
            || annotationsExcludedFromRendering.contains(annotation);
    }

    @NonNull
    private Completable invalidateBitmapCache() {
        return SharedModules.INSTANCE
            .getBitmapCache()
            .invalidateForPage(getState().getDocument().getUid(), getState().getPageIndex())
            .subscribeOn(Modules.getThreading().getBackgroundScheduler())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private Observable<List<Annotation>> loadAnnotations() {
        return getState()
            .getDocument()
            .getAnnotationProvider()
            .getAnnotationsAsync(getState().getPageIndex())
            .onErrorResumeNext(throwable -> Observable.empty())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private Consumer<? super List<Annotation>> refreshAnnotationOrder() {
        return annotations -> {
            for (Annotation annotation : annotations) {
                if (isAnnotationOverlayEnabled(annotation)) {
                    AnnotationView annotationView = annotationOverlayView.findAnnotationView(annotation);
                    if (annotationView != null && !(annotationView instanceof RenderedMarkupAnnotationView)) {
                        annotationView.asView().bringToFront();
                    }
                }
            }
        };
    }

    /** Retrieves the current state for the bound page. */
    @NonNull
    private PageLayout.State getState() {
        if (state == null) {
            throw new IllegalStateException(
                "State can only be accessed after the page has been bound using bindPage().");
        }
        return state;
    }

    /** Refreshes the annotation overlay contents asynchronously. */
    private void refreshAnnotationOverlay() {
        // Replaces any earlier reload, so its result cannot overwrite the newer one.
        if (refreshPageRenderingDisposable != null) {
            coordinatorDisposables.remove(refreshPageRenderingDisposable);
        }
        // Per-type flags are set before the load, so the page can render correctly before the
        // per-annotation pass.
        refreshPageRenderingStateForAnnotationTypes();
        refreshPageRenderingDisposable =
            loadAnnotations().doOnNext(getAnnotationOverlayViewRefreshConsumer()).subscribe();
        coordinatorDisposables.add(refreshPageRenderingDisposable);
    }

    @NonNull
    private Consumer<? super List<Annotation>> getAnnotationOverlayViewRefreshConsumer() {
        return annotations -> {
            // Brings the per-annotation flags up to date before the overlay is compared.
            for (Annotation annotation : annotations) {
                refreshPageRenderingStateForAnnotation(annotation);
            }

            // We check if any of the annotations in the annotationOverlayView are outdated to the
            // parsed annotations.
            List<Annotation> overlaidAnnotations = annotationOverlayView.getAnnotations();
            List<Annotation> newOverlaidAnnotations = new ArrayList<>();
            boolean foundDifference = false;
            // Build the annotations that should be overlaid.
            for (Annotation annotation : annotations) {
                if (isAnnotationOverlayEnabled(annotation)) {
                    newOverlaidAnnotations.add(annotation);
                    foundDifference = foundDifference || !overlaidAnnotations.contains(annotation);
                }
            }

            // Annotations are the same, overlay is still valid.
            if (!foundDifference && newOverlaidAnnotations.size() == overlaidAnnotations.size()) {
                pageLayout.onAnnotationOverlayReady();
            } else {
                // Set the overlaid annotations and refresh the overlay.
                final boolean firstRender = !initialPageRendered;
                annotationOverlayView.setAnnotations(newOverlaidAnnotations, firstRender);
                // A re-render is needed only once the page has been drawn. Before that, it just
                // waits for the overlay views.
                refreshPageRendering(
                    initialPageRendered, false, true, pageLayout::onAnnotationOverlayReady);
            }
        };
    }

    private void refreshPageRenderingStateForAnnotationTypes() {
        EnumSet<AnnotationType> overlaidAnnotationTypes = EnumSet.noneOf(AnnotationType.class);
        // Every type gets an explicit enable or disable, so flags left over from earlier settings
        // cannot remain.
        EnumSet<AnnotationType> hiddenAnnotationTypes = EnumSet.allOf(AnnotationType.class);

        // Types of annotations excluded from the overlay keep page rendering enabled. Those
        // annotations must stay visible in the bitmap.
        for (Annotation annotation : annotationsExcludedFromOverlay) {
            overlaidAnnotationTypes.add(annotation.getType());
        }

        PageLayout.State state = getState();
        for (AnnotationType annotationType : hiddenAnnotationTypes) {
            // A type is hidden when it is configured as excluded, or when it is overlaid and none
            // of its annotations are excluded from the overlay.
            boolean shouldDisable =
                excludedAnnotationTypes.contains(annotationType)
                    || (isAnnotationOverlayEnabled(annotationType)
                    && !overlaidAnnotationTypes.contains(annotationType));
            if (shouldDisable) {
                state.disableRenderingForAnnotationType(annotationType);
            } else {
                state.enableRenderingForAnnotationType(annotationType);
            }
        }
    }

    /**
     * Refreshes the rendering state of a given annotation.
     *
     * @return True if the state has changed, false otherwise.
     */
    private boolean refreshPageRenderingStateForAnnotation(@NonNull Annotation annotation) {
        PageLayout.State state = getState();

        // Hidden in the bitmap when excluded or when drawn on the overlay. Otherwise it is shown.
        // The return value reports whether the page state changed.
        if (isExcludedFromRendering(annotation) || isAnnotationOverlayEnabled(annotation)) {
            if (!state.isAnnotationExcludedFromRendering(annotation)) {
                state.disableRenderingForAnnotation(annotation);
                return true;
            }
            return false;
        }

        if (state.isAnnotationExcludedFromRendering(annotation)) {
            state.enableRenderingForAnnotation(annotation);
            return true;
        }

        return false;
    }
}
