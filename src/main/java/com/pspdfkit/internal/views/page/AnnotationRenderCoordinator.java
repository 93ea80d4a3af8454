package com.pspdfkit.internal.views.page;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.core.AnnotationSaveManager;
import com.pspdfkit.internal.rendering.AnnotationRenderingTypes;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.internal.utilities.PdfThemeConfigurations;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.utilities.threading.RxUtilsKt;
import com.pspdfkit.internal.views.annotations.AnnotationView;
import com.pspdfkit.internal.views.annotations.AnnotationViewManager;
import com.pspdfkit.internal.views.annotations.MarkupAnnotationView;
import com.pspdfkit.internal.views.page.PageView.PageState;
import com.pspdfkit.internal.views.page.helpers.AnnotationTypeFilters;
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
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * This class is responsible for coordinating the rendering of annotations. It takes the annotations we want to render,
 * splits them into ones that are rendered into the page, and others that are used like regular views and
 * rendered on top of the page rendering. The annotation types rendered as views are stored in {@link #visibleTypes}.
 */
public class AnnotationRenderCoordinator implements Recyclable {

    private final String logTag = "PSPDF.AnnotRenderCoord";

    /** The page view to which this coordinator is bound. */
    private final PageView pageView;

    /** Annotations added to this coordinator through {@link #addAnnotation(Annotation)}. */
    @NonNull private final List<Annotation> addedAnnotations = new ArrayList<>();
    /** Annotation views handed out by this coordinator. */
    @NonNull private final List<AnnotationView> overlayViews = new ArrayList<>();
    /** The annotation types rendered as views on top of the page. */
    @NonNull private final EnumSet<AnnotationType> visibleTypes = EnumSet.noneOf(AnnotationType.class);
    /** Annotations registered by each owner. These are always rendered as views. */
    private final Map<RenderOwner, List<Annotation>> annotationsByOwner = new HashMap<>();
    /** Annotations whose views weren't available yet and that are waiting to be restored. */
    @NonNull private final List<Annotation> pendingAnnotations = new ArrayList<>();
    /** Collection of various disposables to clear when recycling. */
    @NonNull private final CompositeDisposable disposables = new CompositeDisposable();

    /** Whether this coordinator is marked as visible (active). */
    private boolean visible = false;
    /** Annotations that {@link #removeAnnotation(Annotation)} ignores while {@link #withSuppressedAnnotations} runs. */
    @NonNull private List<? extends Annotation> suppressedAnnotations = Collections.emptyList();
    private boolean needsRefresh;
    /** The overlay that holds the annotation views. */
    @NonNull final PageAnnotationOverlay overlay;

    /** The current page state to which we are bound, or <code>null</code> if not bound. */
    @Nullable private PageState currentState;
    @NonNull private final AnnotationViewManager viewFactory;
    /** Disposable for the annotation fetching observable. */
    @Nullable private Disposable refreshDisposable;
    /** Notified with the page index after the annotations of the page were synced. */
    private PageRenderListener renderListener;
    /** The annotation types that always stay enabled in the page state. */
    @NonNull private final EnumSet<AnnotationType> renderableTypes;

    /** Binds this coordinator to the given page state. */
    public void bindPage(@NonNull PageState state, @NonNull PageRenderListener listener) {
        renderListener = listener;
        currentState = state;

        // Hide the overlay until the page is shown.
        overlay.setVisibility(View.INVISIBLE);
        // Remove the overlay from its previous parent, if any.
        final ViewParent parent = overlay.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(overlay);
        pageView.addView(overlay);
        scheduleRefresh();
    }

    public AnnotationRenderCoordinator(
        @NonNull PageView pageView,
        @NonNull PdfConfiguration configuration,
        @NonNull AnnotationViewManager viewFactory
    ) {
        this.pageView = pageView;
        this.renderableTypes = PdfThemeConfigurations.getEffectiveExcludedAnnotationTypes(configuration);
        this.viewFactory = viewFactory;
        visibleTypes.addAll(AnnotationTypeFilters.alwaysIncludedTypes);
        overlay = new PageAnnotationOverlay(pageView, this);
    }

    /** Removes the given annotations from this coordinator and renders them again. */
    public void replaceAnnotations(@NonNull final List<? extends Annotation> newAnnotations, @Nullable final RenderCallback postLayoutCallback) {
        for (final Annotation annotation : newAnnotations) {
            // Removal comes first so each annotation is routed again by the current
            // isPlatformRendered result before it is rendered; an annotation not added through
            // addAnnotation is skipped by removeAnnotation.
            removeAnnotation(annotation);
            addAnnotation(annotation);
        }
        renderAnnotations(newAnnotations, postLayoutCallback);
    }

    /** Adds or instantiates a view for the given annotation. */
    @NonNull
    public AnnotationView obtainAnnotationView(@NonNull final Annotation annotation) {
        AnnotationView view = overlay.getViewFor(annotation);
        if (view == null || !view.isReusable()) {
            // If the existing view can't be reused, release it and create a new one.
            if (view != null) {
                detachAnnotationView(view);
            }
            view =
                viewFactory.createAnnotationView(
                    annotation,
                    AnnotationOverlayRenderStrategy.Strategy.PLATFORM_RENDERING
                );
        }
        if (!overlayViews.contains(view)) {
            overlayViews.add(view);
        }

        // Move a pending annotation to the front of the pending list.
        if (pendingAnnotations.contains(annotation)) {
            pendingAnnotations.remove(annotation);
            pendingAnnotations.add(0, annotation);
        }
        return view;
    }

    /** Returns the view of the given annotation from the overlay or from the views handed out by this coordinator. */
    @Nullable
    public AnnotationView findAnnotationView(@NonNull final Annotation annotation) {
        final AnnotationView overlayView = overlay.findViewFor(annotation);
        if (overlayView != null) {
            return overlayView;
        }
        for (final AnnotationView view : overlayViews) {
            if (annotation == view.getAnnotation()) {
                return view;
            }
        }
        return null;
    }

    private void addAnnotations(
        @NonNull final RenderOwner owner,
        @NonNull final List<? extends Annotation> newAnnotations,
        final boolean animateChanges,
        final boolean updateDisplay,
        @Nullable final RenderCallback postLayoutCallback
    ) {
        final List<Annotation> currentList = getAnnotationsFor(owner);
        // Passing the owner's own live list means it is already registered, so there is nothing to
        // add; this also avoids iterating a list while adding to it.
        if (currentList == newAnnotations) {
            return;
        }
        final List<Annotation> toAdd = new ArrayList<>();
        for (final Annotation annotation : newAnnotations) {
            if (!currentList.contains(annotation)) {
                // Only annotations rendered into the page go into the page state and the overlay
                // here; platform rendered ones are still recorded for the owner, which makes
                // isPlatformRendered return true for them afterwards.
                if (!isPlatformRendered(annotation)) {
                    toAdd.add(annotation);
                }
                currentList.add(annotation);
            }
        }
        if (!toAdd.isEmpty()) {
            for (final Annotation annotation : toAdd) {
                requireState().addAnnotation(annotation);
            }
            overlay.addAnnotations(toAdd, animateChanges);
            if (updateDisplay) {
                // The page is refreshed with a full render so the annotations added to the page
                // state are drawn.
                refreshPage(true, false, true, postLayoutCallback);
            }
        }
    }

    private void removeAnnotations(
        @NonNull final RenderOwner owner,
        @NonNull final List<? extends Annotation> annotations,
        final boolean updateDisplay,
        @Nullable final RenderCallback postLayoutCallback
    ) {
        final List<Annotation> currentList = getAnnotationsFor(owner);
        final List<Annotation> toRemove = new ArrayList<>();
        // When the caller passes the owner's live list itself, it is copied and then cleared,
        // because removing entries while iterating that same list would fail.
        if (currentList == annotations) {
            final ArrayList<Annotation> previousList = new ArrayList<>(currentList);
            currentList.clear();
            for (final Annotation annotation : previousList) {
                if (!isPlatformRendered(annotation)) {
                    toRemove.add(annotation);
                }
            }
        } else {
            for (final Annotation annotation : annotations) {
                if (currentList.contains(annotation)) {
                    // The annotation is taken out of the owner list before isPlatformRendered is
                    // checked, so the check no longer counts this owner's registration.
                    currentList.remove(annotation);
                    if (!isPlatformRendered(annotation)) {
                        toRemove.add(annotation);
                    }
                }
            }
        }
        if (!toRemove.isEmpty()) {
            for (final Annotation annotation : toRemove) {
                requireState().removeAnnotation(annotation);
            }
            overlay.removeAnnotations(toRemove, false);
            if (updateDisplay) {
                refreshPage(true, false, true, postLayoutCallback);
            }
        }
    }

    /** Returns a live-list of all annotations for the given owner. */
    @NonNull
    private List<Annotation> getAnnotationsFor(@NonNull final RenderOwner owner) {
        // The list is created on first use and stored, so callers get a live list whose changes
        // stay in annotationsByOwner.
        List<Annotation> list = annotationsByOwner.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            annotationsByOwner.put(owner, list);
        }
        return list;
    }

    /**
     * Allows managing user annotations so that they can be rendered alongside annotations managed through the
     * annotation manager.
     * @param annotations the list of annotations managed.
     * @param renderImmediatley when {@code true}, any changes to the list are rendered immediately.
     */
    public void setUserAnnotations(@NonNull List<Annotation> annotations, boolean renderImmediatley) {
        final RenderOwner owner = RenderOwner.USER;
        final List<Annotation> currentList = getAnnotationsFor(owner);
        final List<Annotation> supportedAnnotations = AnnotationTypeFilters.filterSupported(annotations);
        // Comparison is by list equality on the filtered annotations, so setting the same user
        // annotations again does no work.
        if (currentList.equals(supportedAnnotations)) {
            return;
        }
        if (!currentList.isEmpty()) {
            // The live list is passed, so removeAnnotations takes the branch that clears it
            // entirely.
            removeAnnotations(owner, currentList, false, null);
        }
        // Both calls pass false for updateDisplay so that at most one refresh runs, and only when
        // renderImmediatley is set.
        addAnnotations(owner, supportedAnnotations, !visible, false, null);
        if (renderImmediatley) {
            refreshPage(visible, false, true, null);
        }
    }

    /** Adds an annotation owned by internal systems. */
    @RestrictTo(LIBRARY)
    public void addAnnotationInternal(
        @NonNull final Annotation annotation,
        final boolean updateDisplay,
        @Nullable final RenderCallback postLayoutCallback
    ) {
        // Animation is turned on only when the display isn't updated at once, so the overlay
        // change is animated in place of a page refresh.
        addAnnotations(RenderOwner.INTERNAL, Collections.singletonList(annotation), !updateDisplay, updateDisplay, postLayoutCallback);
    }

    /** Reverse operation of {@link #addAnnotationInternal(Annotation, boolean, RenderCallback)} */
    @RestrictTo(LIBRARY)
    public void removeAnnotationInternal(@NonNull Annotation annotation, @Nullable RenderCallback postLayoutCallback) {
        removeAnnotations(RenderOwner.INTERNAL, Collections.singletonList(annotation), true, postLayoutCallback);
    }

    /** Adds the given annotations to this coordinator and renders them. */
    public void attachAnnotations(
        @NonNull final List<? extends Annotation> newAnnotations,
        @Nullable final RenderCallback postLayoutCallback
    ) {
        for (final Annotation annotation : newAnnotations) {
            addAnnotation(annotation);
        }
        renderAnnotations(newAnnotations, postLayoutCallback);
    }

    /**
     * Adds an annotation to the managed annotation list and adds it to the page view for rendering.
     *
     * @param annotation The annotation to be added.
     */
    public void addAnnotation(@NonNull final Annotation annotation) {
        // We've already added this annotation with this coordinator.
        if (addedAnnotations.contains(annotation)) {
            return;
        }
        addedAnnotations.add(annotation);
        if (isPlatformRendered(annotation)) {
            overlay.addAnnotation(annotation);
        } else {
            requireState().addAnnotation(annotation);
            // The page state changed, so the next render pass must refresh the page even for
            // annotations that otherwise would not need it.
            needsRefresh = true;
        }
    }

    /**
     @param newSuppressedAnnotations The annotations that are not removed while the callback runs.
     @param callback Callback that is run while the annotations are suppressed.
     */
    public void withSuppressedAnnotations(@NotNull List<? extends Annotation> newSuppressedAnnotations, @NotNull Runnable callback) {
        // The suppressed list is reset to empty once the callback returns, so suppression only
        // covers removals made from inside the callback.
        suppressedAnnotations = newSuppressedAnnotations;
        callback.run();
        suppressedAnnotations = Collections.emptyList();
    }

    /**
     * Removes the annotation from the list of annotations to be rendered.
     *
     * @param annotation The annotation to be removed.
     */
    public void removeAnnotation(@NonNull final Annotation annotation) {
        if (suppressedAnnotations.contains(annotation)) {
            // While withSuppressedAnnotations runs, the listed annotations stay registered even if
            // a caller such as replaceAnnotations asks to remove them, so their views and page
            // state survive the callback.
            return;
        }
        if (!addedAnnotations.contains(annotation)) {
            return;
        }
        addedAnnotations.remove(annotation);
        if (isPlatformRendered(annotation)) {
            overlay.removeAnnotation(annotation);
        } else {
            requireState().removeAnnotation(annotation);
            needsRefresh = true;
        }
    }

    /**
     *
     * @param annotations the annotations to render.
     * @param callback the usual callback for completion.
     */
    private void renderAnnotations(
        @NonNull final List<? extends Annotation> annotations,
        @Nullable final RenderCallback callback
    ) {
        renderAnnotationsInternal(annotations, false, false, true, callback);
    }

    /**
     * @param annotations       the annotations to render.
     * @param checkNeedsOverlay whether the annotations are temporarily shown on the overlay until rendering finished.
     * @param callback          the usual callback for completion.
     */
    public void refreshAnnotations(
        @NonNull final List<? extends Annotation> annotations,
        final boolean checkNeedsOverlay,
        @Nullable final RenderCallback callback
    ) {
        renderAnnotationsInternal(annotations, checkNeedsOverlay, true, false, callback);
    }

    /**
     * @param annotations           the annotations to render.
     * @param checkNeedsOverlay     if true, supported annotations that aren't rendered as views are shown on the overlay
     *                              until rendering finished.
     * @param checkNeedsTiledRender if true, attached annotations of types that aren't rendered as views trigger a sync.
     * @param waitForRender         whether to wait for the page render before invoking the callback.
     */
    private void renderAnnotationsInternal(
        @NonNull final List<? extends Annotation> annotations,
        final boolean checkNeedsOverlay,
        final boolean checkNeedsTiledRender,
        final boolean waitForRender,
        @Nullable final RenderCallback callback
    ) {
        boolean needsRefresh = false;
        // Capacity is sized to the input only when overlays can be collected; otherwise the list
        // stays empty.
        List<Annotation> overlayedAnnotations = new ArrayList<>(checkNeedsOverlay ? annotations.size() : 0);
        boolean needsState = false;
        for (final Annotation annotation : annotations) {
            // Only attached annotations of types outside the rendered types need a sync with the
            // save manager before rendering.
            if (
                checkNeedsTiledRender &&
                !AnnotationRenderingTypes.renderedTypes.contains(annotation.getType()) &&
                annotation.isAttached()
            ) {
                needsState = true;
            }
            final boolean isPlatformRendered = isPlatformRendered(annotation);
            // The field needsRefresh, set by addAnnotation and removeAnnotation, forces a refresh
            // for any annotation rendered into the page; this local copy carries the decision for
            // this pass only.
            if (!isPlatformRendered && (this.needsRefresh || isEligibleForOverlay(annotation))) {
                needsRefresh = true;
            }
            // These annotations are shown on the overlay while the page renders, and the wrapped
            // callback removes them again once rendering finished.
            if (checkNeedsOverlay && !isPlatformRendered && AnnotationTypeFilters.isSupported(annotation)) {
                overlayedAnnotations.add(annotation);
            }
        }
        if (!overlayedAnnotations.isEmpty()) {
            overlay.addAnnotations(overlayedAnnotations, true);
        }
        refreshPage(
            needsRefresh,
            needsState,
            waitForRender,
            // In case we had overlays, wrap the callback so that we'll remove them from the overlay.
            overlayedAnnotations.isEmpty() ? callback : () -> {
                overlay.removeAnnotations(overlayedAnnotations, true);
                if (callback != null) {
                    callback.onFinished();
                }
            }
        );
    }

    /**
     * @param waitForRender wait for the page to be rendered again before completing.
     */
    private void refreshPage(
        final boolean requiresRefresh,
        final boolean requiresSync,
        boolean waitForRender,
        @Nullable final RenderCallback callback
    ) {
        // Wait for the overlay to be ready on the UI thread.
        Completable render = overlay.getReadyCompletable().subscribeOn(AndroidSchedulers.mainThread());
        if (requiresRefresh || requiresSync) {
            render =
                render
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .andThen(createSyncCompletable())
                    .andThen(Completable.fromAction(() -> {
                        // The listener is told about the page index only when a sync was
                        // requested, after the sync completed.
                        if (requiresSync) {
                            renderListener.onPageRendered(requireState().getPageIndex());
                        }
                    }));
        }
        final Completable finalRender =
            requiresRefresh
                ? render
                    .andThen(Completable.create(emitter -> {
                        try {
                            // If a render is already running, completion waits for that render's
                            // state change; otherwise it waits for the next one only when
                            // waitForRender is set.
                            if (pageView.isRenderInProgress()) {
                                pageView.setStateListener((view, state) -> emitter.onComplete());
                            } else if (waitForRender) {
                                pageView.setStateListener(true, (view, state) -> emitter.onComplete());
                            } else {
                                emitter.onComplete();
                            }
                        } catch (IllegalStateException exception) {
                            // This can happen if we bind the coordinator after the render was scheduled.
                            PdfLog.w(logTag, "Attempted to refresh page render after rebinding...");
                            emitter.onComplete();
                        }
                    }))
                    .doFinally(() -> needsRefresh = false)
                : render;

        // The subscription is kept in disposables so that recycle cancels refreshes still in
        // flight.
        disposables.add(
            finalRender.subscribe(
                () -> {
                    // The overlay is marked updated before the callback, so callbacks see the
                    // overlay in its refreshed state.
                    overlay.markUpdated();
                    if (callback != null) {
                        callback.onFinished();
                    }
                },
                this::logRefreshError
            )
        );
    }

    /**
     * Enqueues an annotation whose view isn't available yet, so that it can be restored once its view is available.
     */
    private void enqueueAnnotation(@NonNull final Annotation annotation) {
        // Only platform rendered annotations are enqueued.
        if (!isPlatformRendered(annotation)) {
            return;
        }
        if (!pendingAnnotations.contains(annotation)) {
            pendingAnnotations.add(annotation);
        }
        // For a visible type the coordinator becomes visible and refetches annotations; otherwise
        // the annotation leaves the overlay and is drawn into the page until its view is
        // available.
        if (visibleTypes.contains(annotation.getType())) {
            visible = true;
            scheduleRefresh();
        } else {
            overlay.removeAnnotations(Collections.singletonList(annotation), false);
            if (syncAnnotationState(annotation)) {
                refreshPage(true, false, true, null);
            }
        }
    }

    /**
     * An annotation is "kept visible" if its type is in {@link #renderableTypes} or it was added through
     * {@link #addAnnotation(Annotation)}.
     *
     * @param annotation The annotation to be checked.
     */
    private boolean isKeptVisible(@NonNull final Annotation annotation) {
        return renderableTypes.contains(annotation.getType()) || addedAnnotations.contains(annotation);
    }

    /**
     * Determines if an annotation is rendered as a view on the overlay instead of being rendered into the page.
     *
     * Pending annotations and annotations without dimensions or that are restricted are never platform rendered.
     * Signatures, annotations of a type in {@link #visibleTypes} and annotations registered by an owner are.
     *
     * @param annotation The annotation to check.
     */
    public boolean isPlatformRendered(@NonNull final Annotation annotation) {
        // A pending annotation is drawn into the page until its view is restored, so it counts as
        // not platform rendered even if its type is visible.
        if (pendingAnnotations.contains(annotation)) {
            return false;
        }
        RectF boundingBox = annotation.getBoundingBox();
        // An annotation with zero width or height has no area to place a view in.
        if (boundingBox.width() == 0 || boundingBox.height() == 0) {
            return false;
        }
        if (AnnotationUtils.isRestricted(annotation)) {
            return false;
        }
        // Signatures are always rendered as views, regardless of the visible types.
        if (annotation.isSignature()) {
            return true;
        }
        if (isVisibleType(annotation.getType())) {
            return true;
        }
        for (final List<Annotation> annotations : annotationsByOwner.values()) {
            if (annotations != null && annotations.contains(annotation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes the rendering of a modified annotation on this page.
     *
     * @param annotation The annotation that has been modified.
     */
    public void updateAnnotation(@NonNull final Annotation annotation) {
        // We only care about updates for this view's page.
        if (annotation.getPageIndex() != requireState().getPageIndex()) {
            return;
        }
        if (pageView.getPageEditor().getAnnotations().contains(annotation) && PageEditorUtils.isRemovable(annotation)) {
            pageView.getPageEditor().removeAnnotation(annotation);
        } else if (isPlatformRendered(annotation)) {
            // A fetch in progress would overwrite the overlay, so the fetch is restarted to pick
            // up the modified annotation.
            if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
                // If we're currently waiting for annotations to be fetched, just schedule the refresh again.
                scheduleRefresh();
            } else {
                // Make sure the page state contains the annotation.
                if (!requireState().hasAnnotation(annotation)) {
                    requireState().addAnnotation(annotation);
                }

                final boolean added = overlay.addAnnotation(annotation, false);
                // Updates arriving within ANNOTATION_REFRESH_DELAY of each other restart the
                // timer, so e.g. three updates 50 ms apart render together 100 ms after the last
                // one.
                if (added) {
                    pendingRefresh.add(annotation);
                    timerDisposable = RxUtilsKt.disposeSafely(timerDisposable);
                    timerDisposable =
                        Completable
                            .timer(ANNOTATION_REFRESH_DELAY, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() ->
                                renderAnnotations(pendingRefresh, pendingRefresh::clear)
                            );
                    disposables.add(timerDisposable);
                }
            }
        } else {
            // An annotation that is neither removable nor platform rendered is rendered into the
            // page, so the page is refreshed.
            refreshPage(true, false, true, null);
        }
    }

    @NonNull
    public PageAnnotationOverlay getOverlay() {
        return overlay;
    }

    /**
     * @return The bound page state.
     * @throws IllegalStateException if no page has been bound.
     */
    @NonNull
    private PageState requireState() {
        // Every access to page state requires bindPage to have run first.
        if (currentState == null) {
            throw new IllegalStateException("State can only be accessed after the page has been bound using bindPage().");
        }
        return currentState;
    }

    @Nullable
    private Disposable timerDisposable;
    @NonNull
    private final List<Annotation> pendingRefresh = new ArrayList<>();

    /**
     * Delay before updated annotations are rendered again, so that updates in quick succession are rendered together.
     */
    private static final long ANNOTATION_REFRESH_DELAY = 100;

    @Override
    public void recycle() {
        // Recycling resets visible types to the always included types, matching the state right
        // after construction.
        visible = false;
        disposables.clear();
        pendingRefresh.clear();
        addedAnnotations.clear();
        needsRefresh = false;
        pendingAnnotations.clear();
        visibleTypes.clear();
        visibleTypes.addAll(AnnotationTypeFilters.alwaysIncludedTypes);
        annotationsByOwner.clear();

        // The overlay is recycled and detached before views are released, so no released view
        // stays in the page view.
        overlay.recycle();
        pageView.removeView(overlay);
        // Release all the views back to the factory.
        for (final AnnotationView overlayView : overlayViews) {
            viewFactory.releaseView(overlayView);
        }
        overlayViews.clear();
    }

    public void clearOverlay() {
        overlay.clear();
    }

    /** Releases the given view and unhides the first pending annotation whose view is available again. */
    public void detachAnnotationView(final AnnotationView view) {
        // Release the view back to the view manager.
        viewFactory.releaseView(view);
        overlayViews.remove(view);
        // A released view may free capacity in the factory, so the first pending annotation that
        // the factory now holds is restored.
        if (!pendingAnnotations.isEmpty()) {
            Annotation restoredAnnotation = null;
            for (final Annotation pendingAnnotation : pendingAnnotations) {
                if (viewFactory.containsAnnotation(pendingAnnotation)) {
                    restoredAnnotation = pendingAnnotation;
                    break;
                }
            }
            if (restoredAnnotation != null) {
                unhideAnnotation(restoredAnnotation);
            }
        }
    }

    private void unhideAnnotation(@NonNull Annotation annotation) {
        // We only care about this annotation if it is not platform rendered.
        if (!isPlatformRendered(annotation) && pendingAnnotations.contains(annotation)) {
            pendingAnnotations.remove(annotation);
            overlay.addAnnotations(Collections.singletonList(annotation), false);
            if (syncAnnotationState(annotation)) {
                refreshPage(true, false, true, null);
            }
        }
    }

    public void show() {
        visible = true;
        overlay.setVisibility(View.VISIBLE);
        // A layout pass is requested so the overlay views are placed once it turns visible.
        overlay.requestLayout();
    }

    /**
     * Logs errors that occurred while refreshing the page rendering.
     */
    private void logRefreshError(final Throwable e) throws Throwable {
        PdfLog.e(logTag, "Error refreshing page rendering", e);
    }

    /**
     * Returns whether the annotation isn't kept visible and can be shown on the overlay.
     */
    public boolean isEligibleForOverlay(@NonNull Annotation annotation) {
        return !isKeptVisible(annotation) && AnnotationUtils.isOverlayable(annotation);
    }

    /**
     * Returns a {@link Consumer} that brings the overlay views of the given platform rendered annotations to the top of
     * their view hierarchy.
     */
    @NonNull
    private Consumer<? super List<Annotation>> bringOverlaysToFront() {
        return annotations -> {
            for (final Annotation overlayAnnotation : annotations) {
                if (isPlatformRendered(overlayAnnotation)) {
                    final AnnotationView view = overlay.findViewFor(overlayAnnotation);
                    // Markup views stay below, so they don't cover other overlapping annotations.
                    if (view != null && !(view instanceof MarkupAnnotationView)) {
                    	// Don't bring markup on top of other overlapping annotations.
                        view.getView().bringToFront();
                    }
                }
            }
        };
    }

    /**
     * Adds the annotation to or removes it from the page state, depending on whether it is kept visible or platform rendered.
     *
     * @return Whether the page state was changed.
     */
    private boolean syncAnnotationState(@NonNull final Annotation annotation) {
        final PageState state = requireState();
        // An annotation kept visible or rendered as a view stays in the page state; any other is
        // removed, and the result tells the caller whether to refresh.
        if (isKeptVisible(annotation) || isPlatformRendered(annotation)) {
            if (!state.hasAnnotation(annotation)) {
                state.addAnnotation(annotation);
                return true;
            }
        } else if (state.hasAnnotation(annotation)) {
            state.removeAnnotation(annotation);
            return true;
        }
        return false;
    }

    /**
     * Enables or disables annotation types in the page state based on the renderable types, {@link #visibleTypes}
     * and the types of pending annotations.
     */
    private void updateVisibleTypes() {
        EnumSet<AnnotationType> typesToFilter = EnumSet.noneOf(AnnotationType.class);
        // Types of pending annotations are collected first so those types stay disabled while the
        // views are unavailable.
        for (final Annotation pendingAnnotation : pendingAnnotations) {
            typesToFilter.add(pendingAnnotation.getType());
        }
        PageState state = requireState();
        for (AnnotationType type : EnumSet.allOf(AnnotationType.class)) {
            // Types of pending annotations stay disabled, even if they're found in visible types.
            if (renderableTypes.contains(type) || (isVisibleType(type) && !typesToFilter.contains(type))) {
                state.enableType(type);
            } else {
                state.disableType(type);
            }
        }
    }

    /**
     * Removes the given views from their parents. Views of eligible annotations are kept on the overlay if possible,
     * the others are released.
     *
     * @param force If true, release the views regardless of overlay functionality.
     */
    public void detachAnnotationViews(@NonNull final List<AnnotationView> views, final boolean force) {
        boolean attachedViews = false;
        for (AnnotationView view : views) {
            // The view is removed from its parent first, so it can be added to the overlay or
            // released without a parent.
            final ViewGroup parent = (ViewGroup) view.getView().getParent();
            if (parent != null) {
                parent.removeView(view.getView());
            }
            overlayViews.remove(view);

            boolean viewReattached = false;
            final Annotation annotation = view.getAnnotation();
            // Only attached, eligible, platform rendered annotations keep a view on the overlay,
            // and force skips this entirely.
            if (annotation != null && annotation.isAttached() && isEligibleForOverlay(annotation) && isPlatformRendered(annotation) && !force) {
                viewReattached = overlay.detachAnnotationView(view);
                // When the factory no longer holds the view, a fresh view is added to the overlay
                // and the old one is released only after the overlay is ready, which avoids a gap
                // with no view shown.
                if (!viewFactory.containsView(view)) {
                    final AnnotationView overlayView = viewFactory.getAnnotationView(annotation);
                    overlay.addView(overlayView.getView());
                    // Once the overlay is ready, we release the detached view.
                    disposables.add(overlay.getReadyCompletable().subscribe(() -> detachAnnotationView(view)));
                }
            }
            if (!viewReattached) {
                // The view isn't kept on the overlay, so release it.
                detachAnnotationView(view);
            }
            attachedViews |= viewReattached;
        }
        // Bring any overlays that we removed and re-added back to the top.
        if (attachedViews) {
            disposables.add(
                createAnnotationObservable().doOnNext(bringOverlaysToFront()).subscribe()
            );
        }
    }

    /** Brings the overlays of the current annotations to the front and renders the current annotations. */
    public void setOverlayAnnotations(@NonNull List<Annotation> originalAnnotations, @NonNull List<Annotation> currentAnnotations) {
        disposables.add(Single.just(currentAnnotations).doOnSuccess(bringOverlaysToFront()).subscribe());
        renderAnnotationsInternal(currentAnnotations, false, true, true, null);
    }

    /** Returns the annotation view for the provided annotation or schedules creation of the annotation view for this annotation. */
    @Nullable public AnnotationView findOrCreateView(@NonNull final Annotation annotation) {
        if (viewFactory.containsAnnotation(annotation)) {
            return viewFactory.getAnnotationView(annotation);
        } else {
            // A missing view queues the annotation, and null is returned until the view is
            // restored.
            enqueueAnnotation(annotation);
            return null;
        }
    }

    /**
     @return Whether the given annotation type is rendered as a view.
     */
    public boolean isVisibleType(@NonNull final AnnotationType type) {
        return visibleTypes.contains(type);
    }

    /**
     * Replaces the {@link #visibleTypes} with given types. If there is no change to the {@link #visibleTypes}, return without rendering task.
     *
     * @param types The annotation types that should be rendered as views.
     */
    public void setVisibleTypes(@NonNull EnumSet<AnnotationType> types) {
        // Always included types are merged in before comparing, so they can never be removed and
        // an unchanged set skips the refresh.
        EnumSet<AnnotationType> typesWithAlwaysIncluded = AnnotationTypeFilters.withAlwaysIncluded(types);
        if (visibleTypes.equals(typesWithAlwaysIncluded)) {
            return;
        }
        visibleTypes.clear();
        visibleTypes.addAll(typesWithAlwaysIncluded);
        scheduleRefresh();
    }

    /** Owners of annotations managed by this coordinator. */
    public enum RenderOwner {
        /** Annotations set by the user. */
        USER,
        /** Annotations added by internal systems. */
        INTERNAL,
    }

    /** Schedules annotation fetch and rendering. */
    private void scheduleRefresh() {
        // The previous fetch is dropped from the disposables so that only the latest fetch is
        // tracked.
        if (refreshDisposable != null) {
            disposables.remove(refreshDisposable);
        }
        // Page state types are updated before fetching, so the refresh consumer sees the new type
        // filtering.
        updateVisibleTypes();

        refreshDisposable =
            createAnnotationObservable().doOnNext(createRefreshConsumer()).subscribe();
        disposables.add((Disposable) refreshDisposable);
    }

    /** Creates an observable that fetches annotations. */
    @NonNull
    private Observable createAnnotationObservable() {
        return requireState()
            .getDocument()
            .getAnnotationProvider()
            .getAnnotationsAsync(requireState().getPageIndex())
        	.onErrorResumeNext(error -> Observable.empty())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private Completable createSyncCompletable() {
        return AnnotationSaveManager.getInstance()
            .syncAnnotations(requireState().getDocument().getUid(), requireState().getPageIndex())
            .subscribeOn(Modules.getThreading().getBackgroundScheduler())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /** Returns a consumer that refreshes rendering from the provided observable values. */
    @NonNull
    private Consumer<? super List<Annotation>> createRefreshConsumer() {
        return annotations -> {
            for (Annotation annotation : annotations) {
                // Page state is synced for every fetched annotation before the overlay is
                // compared, so page rendering matches the new routing.
                syncAnnotationState((Annotation) annotation);
            }

            final List<Annotation> visibleAnnotations = overlay.getAnnotations();
            boolean needsReset = false;
            final List<Annotation> newOverlays = new ArrayList<>();
            for (Annotation annotation : annotations) {
                if (isPlatformRendered(annotation)) {
                    newOverlays.add(annotation);
                    needsReset |= !visibleAnnotations.contains(annotation);
                }
            }
            // When the fetched platform rendered annotations already match the overlay in content
            // and count, nothing is redrawn, but the page view is still notified.
            if (!needsReset && newOverlays.size() == visibleAnnotations.size()) {
                // Since we only update overlay annotations when needed, notify
                // our page view that no refresh will be performed after annotations are fetched.
                pageView.notifyRefreshFinished();
                return;
            }

            // Changes are animated only while the coordinator isn't visible yet.
            boolean animateChanges = !visible;
            overlay.updateAnnotations(newOverlays, animateChanges);
            refreshPage(visible, false, true, pageView::notifyRefreshFinished);
        };
    }

    /** Callback that will get invoked when rendering is completed. */
    public interface RenderCallback {
        void onFinished();
    }
}
