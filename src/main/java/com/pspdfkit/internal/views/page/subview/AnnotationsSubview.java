package com.pspdfkit.internal.views.page.subview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.annotations.AnnotationDrawable;
import com.pspdfkit.internal.annotations.drawing.LinkAnnotationDrawable;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitDetector;
import com.pspdfkit.internal.views.utils.gestures.GestureReceiver;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Page subview that loads the page's link annotations into drawables, draws them and routes taps
 * and long presses to the listeners. Updates to annotations on the bound page trigger a full
 * reload.
 */
public final class AnnotationsSubview extends PageView.Subview implements AnnotationProvider.OnAnnotationUpdatedListener {
    public interface OnAnnotationClickListener {
        /**
         * Called when an annotation is tapped.
         *
         * @param view The subview where the tap was located on the screen.
         * @param clickedAnnotation A reference to the annotation that was clicked.
         * @param motionEvent the underlying {@link MotionEvent}.
         * @param documentPoint Position in document coordinate system.
         * @param viewPoint Position in view coordinate system.
         * @return True, if the click was handled by the implementation and no default actions should be
         *     performed.
         */
        boolean onAnnotationClicked(
            @NonNull AnnotationsSubview view,
            @NonNull Annotation clickedAnnotation,
            MotionEvent motionEvent,
            @NonNull PointF documentPoint,
            @NonNull PointF viewPoint);
    }

    public interface OnAnnotationLongPressListener {
        /**
         * Called when an annotation is long-pressed.
         *
         * @param view The subview where the tap was located on the screen.
         * @param longPressedAnnotation A reference to the annotation that was long-pressed.
         * @param motionEvent the underlying {@link MotionEvent}.
         * @param documentPoint Position in document coordinate system.
         * @param viewPoint Position in view coordinate system.
         * @return True, if the click was handled by the implementation and no default actions should be
         *     performed.
         */
        boolean onAnnotationLongPress(
            @NonNull AnnotationsSubview view,
            @NonNull Annotation longPressedAnnotation,
            MotionEvent motionEvent,
            @NonNull PointF documentPoint,
            @NonNull PointF viewPoint);
    }

    private static final String LOG_TAG = "PSPDF.AnnotSubview";

    @NonNull
    private final ActionResolver actionResolver;

    /**
     * Written on the main thread by the load subscriber and read by drawing and hit testing, so
     * every access locks on this list itself.
     */
    @NonNull
    final List<AnnotationDrawable> annotationDrawables = new ArrayList<>();

    /** Annotation touch event handler. */
    @NonNull
    private final GestureReceiver gestureReceiver = new AnnotationSubviewGestureReceiver();

    // Transformation matrix used for updating annotations views.
    private final Matrix pageToViewMatrix = new Matrix();
    /**
     * Hit-tests against all annotations of the page, not just the link drawables kept here.
     */
    private final AnnotationHitDetector annotationHitDetector;

    // Cached copy of list of annotations.
    @Nullable
    private List<Annotation> annotations;

    @Nullable
    private Disposable annotationsDisposable;

    @NonNull
    private final OnAnnotationClickListener onAnnotationClickListener;

    @NonNull
    private final OnAnnotationLongPressListener onAnnotationLongPressListener;

    private final boolean isVideoPlaybackEnabled;

    @NonNull
    private final ArrayList<AnnotationType> excludedAnnotationTypes;

    /**
     * The excluded types are copied, so later changes to the configuration's list do not reach
     * this subview.
     */
    public AnnotationsSubview(
        @NonNull PageView pageView,
        @NonNull ActionResolver resolver,
        @NonNull OnAnnotationClickListener onAnnotationClickListener,
        @NonNull OnAnnotationLongPressListener onAnnotationLongPressListener,
        @NonNull PdfConfiguration configuration,
        @NonNull AnnotationHitDetector annotationHitDetector) {
        super(pageView);
        this.actionResolver = resolver;
        this.onAnnotationClickListener = onAnnotationClickListener;
        this.onAnnotationLongPressListener = onAnnotationLongPressListener;
        this.isVideoPlaybackEnabled = configuration.isVideoPlaybackEnabled();
        this.excludedAnnotationTypes = new ArrayList<>(configuration.getExcludedAnnotationTypes());
        this.annotationHitDetector = annotationHitDetector;
    }

    @Override
    public void bind(@NonNull final PageLayout.State state) {
        super.bind(state);
        loadAnnotations();
    }

    @Override
    public void recycle() {
        super.recycle();

        // Disposing first stops a pending load from refilling the list after it has been cleared.
        annotationsDisposable = RxJavaUtils.safelyDispose(annotationsDisposable);

        synchronized (annotationDrawables) {
            annotationDrawables.clear();
        }
    }

    @Override
    public void onAnnotationCreated(@NonNull final Annotation annotation) {
    }

    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        // Only updates on the bound page matter; a null state means the view is unbound and
        // loading would throw.
        if (state != null && state.getPageIndex() == annotation.getPageIndex()) {
            loadAnnotations();
        }
    }

    @Override
    public void onAnnotationRemoved(@NonNull final Annotation annotation) {
    }

    @Override
    public void onAnnotationZOrderChanged(
        final int pageIndex,
        @NonNull final List<Annotation> oldOrder,
        @NonNull final List<Annotation> newOrder) {
    }

    @Override
    public boolean draw(Canvas canvas) {
        synchronized (annotationDrawables) {
            if (annotationDrawables.isEmpty()) {
                // False tells the page view that nothing was drawn.
                return false;
            }
            for (AnnotationDrawable annotationDrawable : annotationDrawables) {
                annotationDrawable.draw(pageView.getContext(), canvas);
            }
            return true;
        }
    }

    @Override
    public void updateView() {
        synchronized (annotationDrawables) {
            // The matrix is refreshed before each drawable updates, so screen rects follow the
            // current zoom and scroll.
            pageView.getPdfToPageViewTransformation(pageToViewMatrix);
            for (AnnotationDrawable drawable : annotationDrawables) {
                drawable.updateDisplay(pageToViewMatrix);
            }
        }
    }

    /** Loads a list of annotations rendered by this subview. */
    private void loadAnnotations() {
        // Throws rather than returning silently, because loading without a bound page is a caller
        // bug.
        if (state == null) {
            throw new IllegalStateException(
                "Trying to load the annotations in AnnotationsSubview while the State is not initialized, "
                    + "meaning that the view was never bound to the page, or already recycled.");
        }

        // Grab list of all annotations of the page.
        annotationsDisposable = RxJavaUtils.safelyDispose(annotationsDisposable);
        annotations = null;
        // The raw list is cached through doOnNext before filtering, so hit detection sees every
        // annotation while only link drawables are kept. Until the first list arrives, annotations
        // stays null and getTouchedAnnotation returns null.
        annotationsDisposable =
            state.getDocument()
                .getAnnotationProvider()
                .getAnnotationsAsync(state.getPageIndex())
                .doOnNext(annotations -> this.annotations = annotations)
                .flatMap(Observable::fromIterable)
                .filter(
                    annotation -> {
                        if (!isRendered(annotation)) {
                            return false;
                        }

                        // Only link annotations are kept; video links are dropped when video playback is disabled.
                        return annotation.getType() == AnnotationType.LINK
                            && !(!isVideoPlaybackEnabled
                            && ((LinkAnnotation) annotation).getAction() instanceof UriAction
                            && ((UriAction) ((LinkAnnotation) annotation).getAction()).getUri() != null
                            && MediaUri.parse(((UriAction) ((LinkAnnotation) annotation).getAction()).getUri())
                            .isVideoUri());
                    })
                .map(
                    annotation ->
                        (annotation.getType() == AnnotationType.LINK)
                            ? new LinkAnnotationDrawable((LinkAnnotation) annotation, actionResolver)
                            : new AnnotationDrawable(annotation))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    annotationDrawables -> {
                        // The whole list is swapped under the lock, so a reload never shows a mix
                        // of old and new drawables.
                        PdfLog.d(LOG_TAG, "Link annotations retrieved.");
                        synchronized (this.annotationDrawables) {
                            this.annotationDrawables.clear();
                            this.annotationDrawables.addAll(annotationDrawables);
                        }

                        // New drawables have no screen position until updateView gives them the
                        // current matrix, which must happen before invalidating.
                        updateView();
                        pageView.invalidate();
                    },
                    e -> PdfLog.e(LOG_TAG, e, "Exception while retrieving link annotations."));
    }

    @NonNull
    public GestureReceiver getGestureReceiver() {
        return gestureReceiver;
    }

    /**
     * Checks that the annotation's type is not in the excluded annotation type list and that the annotation
     * itself is rendered.
     *
     * @return {@code true} when the annotation should be rendered
     */
    private boolean isRendered(@NonNull final Annotation annotation) {
        return !excludedAnnotationTypes.contains(annotation.getType())
            && PresentationUtils.isAnnotationRendered(annotation);
    }

    /** Receives gestures from a {@link PageView}. */
    public class AnnotationSubviewGestureReceiver extends SimpleGestureReceiver {
        /**
         * On-screen size in dp above which the touch highlight is delayed: the annotation must be
         * taller than 64 dp and wider than 128 dp.
         */
        private static final int SMALL_AREA_HEIGHT_DP = 64;
        private static final int SMALL_AREA_WIDTH_DP = 128;
        private static final long LARGER_AREA_HIGHLIGHT_DELAY_MS = 100;

        /** Current touched annotation drawable. <code>null</code> if no annotation is touched. */
        private AnnotationDrawable touchedAnnotationDrawable;

        private AnnotationSubviewGestureReceiver() {
        }

        /**
         * Asks the hit detector rather than the drawables, so non-link annotations can also claim
         * the tap.
         */
        @Override
        public boolean isInterestedInTap(final MotionEvent motionEvent) {
            return getTouchedAnnotation(motionEvent) != null;
        }

        @Override
        public boolean isInterestedInLongPress(final MotionEvent motionEvent) {
            // Relies on onDown having set the touched drawable for this gesture.
            return touchedAnnotationDrawable != null;
        }

        @Override
        public void onDown(final MotionEvent motionEvent) {
            // Reset previous annotation drawables.
            if (touchedAnnotationDrawable != null) {
                // A drawable left touched by an earlier gesture is reset, so only one shows the
                // pressed state.
                touchedAnnotationDrawable.onTouchReset();
            }

            touchedAnnotationDrawable = getTouchedAnnotationDrawable(motionEvent);

            if (touchedAnnotationDrawable != null) {
                touchedAnnotationDrawable.onTouchDown();
                pageView.getPdfToPageViewTransformation(pageToViewMatrix);
                // The screen rect is refreshed before its size is measured below.
                touchedAnnotationDrawable.getPagePosition().updatePageRect(pageToViewMatrix);

                // The view is invalidated right away, unless the annotation on screen is both taller and wider
                // than the small area size; then invalidation is delayed a little.
                final boolean largerAreaThanMinimumHitSize =
                    touchedAnnotationDrawable.getPagePosition().getScreenRect().height()
                        > ViewUtils.dpToPx(pageView.getContext(), SMALL_AREA_HEIGHT_DP)
                        && touchedAnnotationDrawable.getPagePosition().getScreenRect().width()
                        > ViewUtils.dpToPx(pageView.getContext(), SMALL_AREA_WIDTH_DP);
                // Example: an annotation 200 by 100 dp on screen waits 100 ms before the redraw;
                // one 200 by 50 dp redraws at once.
                final long delayBeforeInvalidate = largerAreaThanMinimumHitSize ? LARGER_AREA_HIGHLIGHT_DELAY_MS : 0;
                pageView.postInvalidateDelayed(delayBeforeInvalidate);
            }
        }

        @Override
        public void onUp(final MotionEvent motionEvent) {
            if (touchedAnnotationDrawable != null) {
                touchedAnnotationDrawable.onTouchUp();
                touchedAnnotationDrawable = null;
                pageView.postInvalidate();
            }
        }

        @Override
        public void onCancel(final MotionEvent motionEvent) {
            if (touchedAnnotationDrawable != null) {
                touchedAnnotationDrawable.onTouchReset();
                touchedAnnotationDrawable = null;
                pageView.postInvalidate();
            }
        }

        @Override
        public boolean onTap(final MotionEvent motionEvent) {
            final Annotation touchedAnnotation = getTouchedAnnotation(motionEvent);
            final AnnotationDrawable touchedAnnotationDrawable = getTouchedAnnotationDrawable(motionEvent);
            final Annotation clickedAnnotation =
                touchedAnnotationDrawable != null ? touchedAnnotationDrawable.getAnnotation() : touchedAnnotation;

            if (clickedAnnotation != null) {
                final PointF viewPoint = new PointF(motionEvent.getX(), motionEvent.getY());
                // Starts as a copy of the view point and is converted in place to PDF coordinates.
                final PointF pdfPoint = new PointF(viewPoint.x, viewPoint.y);
                pageView.getPdfToPageViewTransformation(pageToViewMatrix);
                TransformationUtils.convertViewPointToPdfPoint(pdfPoint, pageToViewMatrix);

                boolean handled;
                // If the annotation hit on the page differs in type from the touched drawable's annotation,
                // report the hit annotation instead and skip the drawable.
                if (touchedAnnotation != null
                    && clickedAnnotation.getType() != touchedAnnotation.getType()
                    && isRendered(touchedAnnotation)) {
                    onAnnotationClickListener.onAnnotationClicked(
                        AnnotationsSubview.this, touchedAnnotation, motionEvent, pdfPoint, viewPoint);
                    // The drawable's own tap is skipped and the gesture is not consumed.
                    return false;
                }

                // Notify via the callback if clicked annotation is rendered.
                if (isRendered(clickedAnnotation)) {
                    // Notify the callback and remember if it handled the click.
                    handled =
                        onAnnotationClickListener.onAnnotationClicked(
                            AnnotationsSubview.this, clickedAnnotation, motionEvent, pdfPoint, viewPoint);
                } else {
                    // The clicked annotation is not rendered; no callback handles it.
                    handled = false;
                }

                // The drawable acts only when the listener declined, so a listener returning true
                // suppresses the default link action.
                if (!handled && touchedAnnotationDrawable != null) {
                    // If it's not been handled by the callback, let the drawable handle the tap.
                    touchedAnnotationDrawable.onTap();
                }
            }

            // Always false, even after a handled tap, so other receivers still see it.
            return false;
        }

        @Override
        public boolean onLongPress(final MotionEvent motionEvent) {
            // A link drawable under the finger wins over the hit detector's result.
            AnnotationDrawable touchedAnnotationDrawable = getTouchedAnnotationDrawable(motionEvent);
            final Annotation anyAnnotation =
                touchedAnnotationDrawable != null
                    ? touchedAnnotationDrawable.getAnnotation()
                    : getTouchedAnnotation(motionEvent);
            if (anyAnnotation != null) {
                final PointF viewPoint = new PointF(motionEvent.getX(), motionEvent.getY());
                final PointF pdfPoint = new PointF(viewPoint.x, viewPoint.y);
                pageView.getPdfToPageViewTransformation(pageToViewMatrix);
                TransformationUtils.convertViewPointToPdfPoint(pdfPoint, pageToViewMatrix);

                if (isRendered(anyAnnotation)) {
                    return (onAnnotationLongPressListener.onAnnotationLongPress(
                        AnnotationsSubview.this, anyAnnotation, motionEvent, pdfPoint, viewPoint));
                }
            }

            return false;
        }

        /**
         * Get the {@link AnnotationDrawable} whose touchable screen rect contains the finger press position.
         *
         * @return An {@link AnnotationDrawable}. <code>null</code>, if no annotation is touched.
         */
        @Nullable
        private AnnotationDrawable getTouchedAnnotationDrawable(MotionEvent motionEvent) {
            synchronized (annotationDrawables) {
                for (final AnnotationDrawable annotationDrawable : annotationDrawables) {
                    final RectF annotationScreenRect = annotationDrawable.getPagePosition().getScreenRect();
                    // The rect is enlarged to a minimum touch size, so small links stay tappable.
                    // Drawables are checked in list order and the first match wins.
                    if (ViewUtils.roundOutWithMargin(pageView.getContext(), annotationScreenRect)
                        .contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                        return annotationDrawable;
                    }
                }
            }

            return null;
        }

        @Nullable
        private Annotation getTouchedAnnotation(final MotionEvent motionEvent) {
            // Before the first load completes, no annotation is reported even though the hit
            // detector could run.
            if (annotations != null) {
                pageView.getPdfToPageViewTransformation(pageToViewMatrix);
                return annotationHitDetector.getTouchedAnnotation(motionEvent, pageToViewMatrix);
            } else {
                return null;
            }
        }
    }
}
