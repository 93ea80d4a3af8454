package com.pspdfkit.internal.views.page.subview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.annotations.AnnotationSelectionHandles;
import com.pspdfkit.internal.annotations.drawing.LinkAnnotationRenderer;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.threading.RxUtilsKt;
import com.pspdfkit.internal.views.page.BasePageView;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitTester;
import com.pspdfkit.internal.views.utils.gestures.GestureHandler;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureListener;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the link annotations of a page and handles taps and long presses on them.
 */
public final class LinkAnnotationSubview extends PageView.BasePageSubview implements AnnotationProvider.OnAnnotationUpdatedListener {

    @NonNull
    final List<AnnotationSelectionHandles> annotationViews = new ArrayList<>();

    @NonNull
    private final ActionResolver actionResolver;

    @NonNull
    private final TapListener tapListener;

    @NonNull
    private final LongPressListener longPressListener;

    @Nullable
    private List<Annotation> annotations;

    @NonNull
    private final GestureHandler gestureHandler = new AnnotationGestureHandler();

    private final Matrix matrix = new Matrix();

    private final AnnotationHitTester hitTester;
    private final boolean videoPlaybackEnabled;
    private final @NonNull ArrayList<AnnotationType> excludedTypes;
    private Disposable loadDisposable;

    public interface TapListener {
        boolean onAnnotationTap(@NonNull LinkAnnotationSubview linkAnnotationSubview, @NonNull Annotation annotation, MotionEvent event, @NonNull PointF pagePoint, @NonNull PointF viewPoint);
    }

    public interface LongPressListener {
        boolean onAnnotationLongPress(@NonNull LinkAnnotationSubview linkAnnotationSubview, @NonNull Annotation annotation, MotionEvent event, @NonNull PointF pagePoint, @NonNull PointF viewPoint);
    }

    public LinkAnnotationSubview(@NonNull final PageView pageView, @NonNull final ActionResolver actionResolver, @NonNull final TapListener tapListener,
                                 @NonNull final LongPressListener longPressListener, @NonNull final PdfConfiguration configuration, @NonNull AnnotationHitTester hitTester) {
        super(pageView);
        this.actionResolver = actionResolver;
        this.tapListener = tapListener;
        this.longPressListener = longPressListener;
        this.videoPlaybackEnabled = configuration.isVideoPlaybackEnabled();
        this.excludedTypes = new ArrayList<>(configuration.getExcludedAnnotationTypes());
        this.hitTester = hitTester;
    }

    @Override
    public void recycle() {
        super.recycle();
        // Disposing first stops a pending load from refilling the list after it is cleared below.
        loadDisposable = RxUtilsKt.disposeSafely(loadDisposable);
        synchronized (annotationViews) {
            annotationViews.clear();
        }
    }

    /**
     * Retrieve all the annotations on the page and initialize their state.
     */
    private void loadLinkAnnotations() {
        // Read into a local so the null check and the later use see the same state even if
        // pageModel changes.
        final BasePageView.PageState pageState = pageModel;

        if (pageState == null) {
            throw new IllegalStateException(
                    "Trying to load the annotations in AnnotationsSubview while the State is not initialized, " +
                            "meaning that the view was never bound to the page, or already recycled.");
        }

        // Cleared first so that taps arriving while a reload is pending find no annotations
        // instead of stale ones from an earlier page.
        annotations = null;

        // The list reaches this callback before filtering, so hit-testing in getAnnotationAt works
        // on every annotation of the page, while annotationViews only receives the filtered link
        // annotations. Each reload replaces the previous subscription handle without disposing it.
        loadDisposable = pageState.getDocument().getAnnotationProvider().getAnnotationsAsync(pageModel.getPageIndex())
                .doOnNext(annotationList -> annotations = annotationList)
                .flatMap(Observable::fromIterable)
                .filter(annotation -> {
                    if (!isAnnotationAllowed(annotation)) {
                        return false;
                    }
                    // Link annotation view should only handle "link" annotations.
                    if (annotation.getType() != AnnotationType.LINK) {
                        return false;
                    }
                    LinkAnnotation linkAnnotation = (LinkAnnotation) annotation;
                    // When video playback is disabled, links whose URI parses as a video are
                    // dropped so no renderer exists for them; links without a URI action or URI
                    // are kept.
                    if (!videoPlaybackEnabled) {
                        Action action = linkAnnotation.getAction();
                        if (action instanceof UriAction && ((UriAction) action).getUri() != null) {
                            MediaUri mediaUri = MediaUri.parse(((UriAction) action).getUri());
                            return !mediaUri.isVideoUri();
                        }
                    }
                    return true;
                })
                // Push annotation to corresponding view.
                .map(annotation -> {
                    // Only LINK annotations pass the filter, so the else branch is never reached
                    // from this chain.
                    if (annotation.getType() == AnnotationType.LINK) {
                        return new LinkAnnotationRenderer((LinkAnnotation) annotation, actionResolver);
                    } else {
                        return new AnnotationSelectionHandles(annotation);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        allViews -> {
                            PdfLog.d("PSPDF.AnnotSubview", "Link annotations retrieved.");
                            // The list is swapped under the same lock used by drawing, hit-testing
                            // and recycling, so those never see a half-filled list.
                            synchronized (annotationViews) {
                                annotationViews.clear();
                                annotationViews.addAll(allViews);
                            }
                            // Matrices are refreshed right after the swap because newly created
                            // views have no screen rects until updateMatrix runs.
                            updateAnnotationMatrices();
                            pageView.invalidate();
                        },
                        throwable -> PdfLog.e("PSPDF.AnnotSubview", throwable, "Exception while retrieving link annotations."));
    }

    @Override
    public void setPageModel(@NonNull final BasePageView.PageState pageState) {
        super.setPageModel(pageState);

        loadLinkAnnotations();
    }

    public void updateAnnotationMatrices() {
        synchronized (annotationViews) {
            pageView.applyMatrix(matrix);

            for (final AnnotationSelectionHandles annotationSelectionHandles : annotationViews) {
                annotationSelectionHandles.updateMatrix(matrix);
            }
        }
    }

    /**
     * Draw this annotation subview on top of the page.
     *
     * @return <code>true</code> if it actually drew something on the provided canvas.
     */
    public boolean drawAnnotations(final Canvas canvas) {
        synchronized (annotationViews) {
            // Returning false tells the caller nothing was drawn, which happens before loading
            // finishes or on pages without links.
            if (annotationViews.isEmpty()) {
                return false;
            }
            for (AnnotationSelectionHandles annotationSelectionHandles : annotationViews) {
                annotationSelectionHandles.draw(pageView.getContext(), canvas);
            }
        }
        return true;
    }

    public @NonNull GestureHandler getGestureHandler() {
        return gestureHandler;
    }

    public class AnnotationGestureHandler extends SimpleGestureListener {
        private AnnotationSelectionHandles pressedAnnotation;

        private AnnotationGestureHandler() {
        }

        @Nullable
        private Annotation getAnnotationAt(final MotionEvent motionEvent) {
            if (annotations != null) {
                // The matrix is refreshed before each hit test because the page transform may have
                // changed since the last draw.
                LinkAnnotationSubview.this.pageView.applyMatrix(matrix);
                return hitTester.getAnnotationAt(motionEvent, matrix);
            }
            return null;
        }

        @Nullable
        private AnnotationSelectionHandles getAnnotationViewAt(final MotionEvent motionEvent) {
            synchronized (annotationViews) {
                for (final AnnotationSelectionHandles annotationSelectionHandles : annotationViews) {
                    final RectF rect = annotationSelectionHandles.getRects().getScreenRect();
                    // The screen rect is rounded out with a margin so small links are easier to
                    // hit; this can match points just outside the annotation bounds.
                    final Rect touchTargetRect = ViewUtils.roundOutWithMargin(LinkAnnotationSubview.this.pageView.getContext(), rect);
                    // Coordinates are truncated to int; the first matching view in list order wins
                    // when targets overlap.
                    if (touchTargetRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                        return annotationSelectionHandles;
                    }
                }
                // We didn't find an annotation under the tap.
                return null;
            }
        }

        @Override
        public void onUp(final MotionEvent e) {
            if (pressedAnnotation != null) {
                // Release ends the press normally; onCancel uses resetState instead so no tap
                // behaviour is triggered.
                pressedAnnotation.release();
                pressedAnnotation = null;
                LinkAnnotationSubview.this.pageView.postInvalidate();
            }
        }

        @Override
        public void onCancel(final MotionEvent e) {
            if (pressedAnnotation != null) {
                // Reset the pressed state when the gesture is cancelled.
                pressedAnnotation.resetState();
                pressedAnnotation = null;
                LinkAnnotationSubview.this.pageView.postInvalidate();
            }
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
            final Annotation hitAnnotation = getAnnotationAt(motionEvent);
            final AnnotationSelectionHandles tappedAnnotationView = getAnnotationViewAt(motionEvent);
            // A view found within the enlarged touch rect wins over the plain hit test; the hit
            // test is only the fallback when no view is under the finger.
            final Annotation tappedAnnotation = tappedAnnotationView != null ? tappedAnnotationView.getAnnotation() : hitAnnotation;
            if (tappedAnnotation != null) {
                final PointF screenPosition = new PointF(motionEvent.getX(), motionEvent.getY());
                final PointF pagePosition = new PointF(screenPosition.x, screenPosition.y);
                LinkAnnotationSubview.this.pageView.applyMatrix(matrix);
                // The view point is mapped back through the inverted page matrix to give the
                // position in page coordinates.
                MatrixUtils.invertMapPoint(pagePosition, matrix);

                // If the hit-tested annotation has another type than the tapped one, report the hit-tested one.
                if (hitAnnotation != null
                        && tappedAnnotation.getType() != hitAnnotation.getType()
                        && isAnnotationAllowed(hitAnnotation)) {
                    tapListener.onAnnotationTap(LinkAnnotationSubview.this, hitAnnotation, motionEvent, pagePosition, screenPosition);
                } else {
                    boolean wasHandled = false;
                    if (isAnnotationAllowed(tappedAnnotation)) {
                        wasHandled = tapListener.onAnnotationTap(LinkAnnotationSubview.this, tappedAnnotation, motionEvent, pagePosition, screenPosition);
                    }
                    // performTap runs only when the listener declined or the annotation was not
                    // allowed, never after a handled tap.
                    if (!wasHandled && tappedAnnotationView != null) {
                        // If the listener didn't handle the tap, pass it on to the annotation view.
                        tappedAnnotationView.performTap();
                    }
                }
            }
            // Always false, so the tap is never consumed here even when a listener handled it.
            return false;
        }

        @Override
        public boolean onScroll(final MotionEvent motionEvent) {
            // While a link is pressed, scrolls are consumed so the page does not move under the
            // finger.
            if (pressedAnnotation != null) {
                // Consume the scroll while an annotation is pressed.
                return true;
            }
            return false;
        }

        @Override
        public boolean hasAnnotationAt(final MotionEvent motionEvent) {
            return getAnnotationAt(motionEvent) != null;
        }

        @Override
        public void onDown(final MotionEvent motionEvent) {
            // Reset the previously pressed annotation view.
            if (pressedAnnotation != null) {
                pressedAnnotation.resetState();
            }
            pressedAnnotation = getAnnotationViewAt(motionEvent);
            if (pressedAnnotation != null) {
                pressedAnnotation.press();
                LinkAnnotationSubview.this.pageView.applyMatrix(matrix);
                // The page rect is refreshed with the current matrix so the pressed view matches
                // the page's current transform.
                pressedAnnotation.getRects().updatePageRect(matrix);

                // Bigger annotations are invalidated with a delay.
                boolean delayFlag = pressedAnnotation.getRects().getScreenRect().height() > ViewUtils.dpToPx(
                        LinkAnnotationSubview.this.pageView.getContext(), 64) &&
                        pressedAnnotation.getRects().getScreenRect().width() > ViewUtils.dpToPx(
                                LinkAnnotationSubview.this.pageView.getContext(), 128);
                LinkAnnotationSubview.this.pageView.postInvalidateDelayed(delayFlag ? 100L : 0L);
            }
        }

        @Override
        public boolean onLongPress(final MotionEvent motionEvent) {
            // If we have an AnnotationSelectionHandles for this annotation, use that.
            final AnnotationSelectionHandles tappedAnnotationView = getAnnotationViewAt(motionEvent);
            // Long presses prefer the view under the finger and fall back to the hit test, but
            // never switch to a differently typed hit annotation like taps do.
            final Annotation tappedAnnotation = tappedAnnotationView != null ? tappedAnnotationView.getAnnotation() : getAnnotationAt(
                    motionEvent);
            if (tappedAnnotation != null) {
                final PointF screenPosition = new PointF(motionEvent.getX(), motionEvent.getY());
                final PointF pagePosition = new PointF(screenPosition.x, screenPosition.y);
                LinkAnnotationSubview.this.pageView.applyMatrix(matrix);
                MatrixUtils.invertMapPoint(pagePosition, matrix);
                if (isAnnotationAllowed(tappedAnnotation)) {
                    return longPressListener.onAnnotationLongPress(LinkAnnotationSubview.this, tappedAnnotation, motionEvent, pagePosition, screenPosition);
                }
            }
            return false;
        }
    }

    /**
     * Checks if the annotation type is not excluded and the annotation is supported.
     *
     * @param annotation Annotation to check.
     * @return <code>true</code> if the annotation is allowed, <code>false</code> otherwise.
     */
    private boolean isAnnotationAllowed(@NonNull final Annotation annotation) {
        return !excludedTypes.contains(annotation.getType()) &&
                AnnotationUtils.isSupported(annotation);
    }

    @Override
    public void onAnnotationCreated(@NonNull final Annotation annotation) {
        // Not used.
    }

    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        final BasePageView.PageState pageState = pageModel;
        // Reloads only for changes on this page; created and removed annotations are not handled
        // here.
        if (pageState != null && pageState.getPageIndex() == annotation.getPageIndex()) {
            loadLinkAnnotations();
        }
    }

    @Override
    public void onAnnotationZOrderChanged(final int i, @NonNull final List<Annotation> list, @NonNull final List<Annotation> list1) {
        // Not used.
    }

    @Override
    public void onAnnotationRemoved(@NonNull final Annotation annotation) {
        // Not used.
    }
}
