package com.pspdfkit.internal.views.page;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.internal.utilities.threading.RxQueue;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitDetector;
import com.pspdfkit.internal.views.page.subview.AnnotationsSubview;
import com.pspdfkit.internal.views.page.subview.DrawableSubview;
import com.pspdfkit.internal.views.page.subview.LowResSubview;
import com.pspdfkit.internal.views.page.subview.TextBlocksSubview;
import com.pspdfkit.internal.views.page.subview.TileSubview;
import com.pspdfkit.internal.views.utils.gestures.GestureReceiver;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Page view that stacks several subviews into one canvas, with low-res first and then tiles, text
 * blocks, annotations and drawables. It routes taps and long presses to its listener in PDF
 * coordinates. Instances are reused via recycle() and bind().
 */
@SuppressLint("ViewConstructor")
public class PageView extends View implements Recyclable, AnnotationProvider.OnAnnotationUpdatedListener {

    private final String LOG_TAG = "PSPDF.PageView";

    private static final int PAGE_RENDERING_DEBOUNCE_MS = 50;
    /**
     * Every refresh posts this same value, so the debounce in prepareRenderingQueue only cares
     * about timing and never about payload.
     */
    private static final Integer EVENT_REFRESH_RENDERING = 1;

    /** Interface to listen for when a page is done rendering a view. */
    public interface OnPageRenderedListener {
        void onPageRendered(@NonNull final PageView pageView, @NonNull final RenderType renderType);
    }

    /**
     * Every subview needs to extend this class and implement the draw and updateView methods.
     * The subview itself will then know how to draw itself on a given canvas and how to update
     * the view if the window size and zoom change.
     */
    public abstract static class Subview implements Recyclable {

        protected static final int PAGE_NOT_SET = -1;

        @Nullable protected PageLayout.State state;
        @NonNull protected final PageView pageView;

        public Subview(@NonNull final PageView pageView) {
            this.pageView = pageView;
        }

        public void bind(@NonNull final PageLayout.State state) {
            this.state = state;
        }

        /**
         * Is called when a PageView is putting this view into the pool again. Make sure to null all
         * your values so the garbage collector can consume them.
         */
        @Override
        public void recycle() {
            this.state = null;
        }

        public abstract boolean draw(final Canvas canvas);

        public abstract void updateView();
    }

    /** Direct callbacks from the PageView to its listener. */
    public interface PageViewListener extends OnPageRenderedListener {
        boolean onPageViewClicked(
                @NonNull final PageView pageView,
                @Nullable final MotionEvent event,
                @Nullable final PointF pdfPoint,
                @Nullable final Annotation annotation);

        boolean onPageViewLongPress(
                @NonNull final PageView pageView,
                @Nullable final MotionEvent event,
                @Nullable final PointF pdfPoint,
                @Nullable final Annotation annotation);
    }

    /** The different types of rendering. */
    public enum RenderType {
        LowRes,
        Detail
    }

    @NonNull private final PageLayout pageLayout;
    @NonNull
    private final PageViewListener pageViewListener;
    @NonNull
    private final List<OnPageRenderedListener> onPageRenderedListeners = new ArrayList<>();
    @Nullable private PageLayout.State state;

    @NonNull private final LowResSubview lowResSubview;
    @NonNull private final TileSubview tileSubview;
    @Nullable private TextBlocksSubview textBlocksSubview;
    @NonNull final AnnotationsSubview annotationsSubview;
    private final DrawableSubview drawableSubview;

    private boolean annotationClicked = false;
    private boolean annotationLongPressed = false;
    /**
     * Refresh requests are funneled through this queue so bursts of them collapse into one render
     * pass.
     */
    @NonNull private final RxQueue<Integer> renderingQueue = new RxQueue<>();
    @Nullable private Disposable renderingQueueDisposable = null;

    @NonNull private final SimpleGestureReceiver.OrderedGestureReceiverGroup pageViewGestureReceiver;

    public PageView(
            @NonNull final PageLayout pageLayout,
            @NonNull final PageViewListener pageViewListener,
            @NonNull final PdfConfiguration configuration,
            @NonNull final ActionResolver actionResolver,
            @NonNull final AnnotationHitDetector annotationHitDetector) {
        super(pageLayout.getContext());

        this.pageLayout = pageLayout;
        this.pageViewListener = pageViewListener;
        // The main listener is always registered, and recycle() puts it back after clearing, so it
        // survives reuse.
        this.addRenderListener(pageViewListener);

        lowResSubview = new LowResSubview(this, configuration);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        tileSubview = new TileSubview(this, metrics);
        AnnotationsSubview.OnAnnotationClickListener onAnnotationClickListener = new AnnotationClickListener();
        AnnotationsSubview.OnAnnotationLongPressListener onAnnotationLongPressListener = new AnnotationLongPressListener();
        annotationsSubview = new AnnotationsSubview(this, actionResolver, onAnnotationClickListener, onAnnotationLongPressListener, configuration, annotationHitDetector);
        drawableSubview = new DrawableSubview(this);
        // Order matters here. The annotations receiver comes first so it can set annotationClicked
        // or annotationLongPressed before the page-level managers see the same gesture.
        List<GestureReceiver> pageViewGestureReceiverList =
            Arrays.asList(annotationsSubview.getGestureReceiver(),
                new PageViewClickManager(),
                new PageViewLongPressManager()
        );
        pageViewGestureReceiver = new SimpleGestureReceiver.OrderedGestureReceiverGroup(pageViewGestureReceiverList);

        // Needed to disable auto focus highlighting on 26+ devices.
        setFocusable(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setDefaultFocusHighlightEnabled(false);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Low-res rendering is only started once the view has a non-zero size.
        considerLowResRendering(getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        considerLowResRendering(w, h);
    }

    private void considerLowResRendering(final int width, final int height) {
        // A zero width or height means there is nothing to render into yet, so it is skipped until
        // a later layout or size change.
        if (width > 0 && height > 0 && lowResSubview.isIdle()) {
            lowResSubview.renderLowRes();
        }
    }

    /** Binds all views with the given state. */
    public void bind(@NonNull final PageLayout.State state) {
        // The state must be set before the subviews are bound and the queue is prepared, because
        // the queue subscriber checks it.
        this.state = state;

        lowResSubview.bind(state);

        tileSubview.bind(state);

        annotationsSubview.bind(state);
        drawableSubview.bind(state);
        if (textBlocksSubview != null) {
            textBlocksSubview.bind(state);
        }

        // Update the information of this PageView's accessibility delegate.
        final PageViewAccessibilityDelegate accessibilityDelegate =
                new PageViewAccessibilityDelegate(getParentView().getParentView(), state.getDocument(), state.getPageIndex());
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);

        if (textBlocksSubview != null) {
            textBlocksSubview.loadTextBlocks();
        }

        // Each bind subscribes again. recycle() disposes the previous subscription, so bind is
        // expected to follow a recycle.
        prepareRenderingQueue();

        requestLayout();
    }

    /** Recycle all internal recyclable references to optimize object usages. */
    @Override
    public void recycle() {
        state = null;
        // The list is reset to hold only the main listener, so extra render listeners added for a
        // previous page do not leak into the next binding.
        synchronized (onPageRenderedListeners) {
            onPageRenderedListeners.clear();
            onPageRenderedListeners.add(pageViewListener);
        }
        lowResSubview.recycle();
        tileSubview.recycle();
        annotationsSubview.recycle();
        drawableSubview.recycle();
        if (textBlocksSubview != null) {
            textBlocksSubview.recycle();
        }
        // Disposing stops pending debounced renders from firing against a recycled view.
        renderingQueueDisposable = RxJavaUtils.safelyDispose(renderingQueueDisposable);
    }

    private void prepareRenderingQueue() {
        renderingQueueDisposable = renderingQueue
            .queue()
            .debounce(PAGE_RENDERING_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pass -> {
                // The state can become null through recycle() while a debounced event is pending,
                // and detached views must not render.
                if (state != null && isAttachedToWindow()) {
                    lowResSubview.renderLowRes();
                    tileSubview.onVisibleRectChanged();
                }
            }, this::onRenderingQueueError);
    }

    /**
     * Errors are only logged. The subscription then ends, so later refreshes are not rendered
     * until the next bind.
     */
    private void onRenderingQueueError(Throwable throwable) throws Throwable {
        PdfLog.e(LOG_TAG, throwable, "Exception in rendering queue!");
    }

    public void onSubviewRendered(@NonNull final RenderType renderType) {
        notifyRenderListenersOfRendering(renderType);
    }

    public void addRenderListener(@NonNull final OnPageRenderedListener onPageRenderedListener) {
        synchronized (onPageRenderedListeners) {
            onPageRenderedListeners.add(onPageRenderedListener);
        }
    }

    public void removeRenderListener(@NonNull final OnPageRenderedListener onPageRenderedListener) {
        synchronized (onPageRenderedListeners) {
            onPageRenderedListeners.remove(onPageRenderedListener);
        }
    }

    private void notifyRenderListenersOfRendering(@NonNull final RenderType renderType) {
        synchronized (onPageRenderedListeners) {
            // A copy is iterated so that a listener can add or remove listeners from inside its
            // callback without a ConcurrentModificationException.
            for (final OnPageRenderedListener onPageRenderedListener : new ArrayList<>(onPageRenderedListeners)) {
                onPageRenderedListener.onPageRendered(this, renderType);
            }
        }
    }

    public void refreshRenderedImage(final boolean displayDeferredly) {
        Rect changedRect = new Rect();
        // Unless deferred display is requested, a refresh is only queued when some part of the
        // view is currently visible on screen.
        if (displayDeferredly || getLocalVisibleRect(changedRect)) {
            renderingQueue.post(EVENT_REFRESH_RENDERING);
        }
    }

    @NonNull
    public GestureReceiver getGestureReceiver(){
        return pageViewGestureReceiver;
    }

    public void getPdfToPageViewTransformation(@NonNull Matrix matrix) {
        pageLayout.getPdfToViewTransformation(matrix);
    }

    public Matrix getPdfToPageViewTransformation() {
        return pageLayout.getPdfToViewTransformation(null);
    }

    public PageLayout getParentView() {
        return pageLayout;
    }

    /**
     * Emulate a click inside the document.
     *
     * @return <code>true</code>, if the listener handled the click or <code>false</code> if not.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        // A programmatic click has no event, pdfPoint or annotation arguments.
        return pageViewListener.onPageViewClicked(this, null, null, null);
    }

    /**
     * Called by Android when we need to draw ourselves. Every subview can now add its layers to the
     * page. The ordering is important, because it will determine the z-order for the view.
     * The first subview in the onDraw method will be the lowest and the last one the most top view.
     */
    @Override
    public void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        // Nothing else is drawn until the low-res layer reports it is ready, which avoids showing
        // tiles or annotations over a blank page.
        boolean readyToShow = lowResSubview.draw(canvas);
        if (!readyToShow) {
            return;
        }
        tileSubview.draw(canvas);
        if (textBlocksSubview != null) {
            textBlocksSubview.draw(canvas);
        }
        annotationsSubview.draw(canvas);
        drawableSubview.draw(canvas);
    }

    @Override
    @MainThread
    public boolean verifyDrawable(@NonNull final Drawable who) {
        // Drawables owned by the drawable subview must be accepted here, or their invalidations
        // would not redraw this view.
        return this.drawableSubview.managesDrawable(who) || super.verifyDrawable(who);
    }

    /** Scrolling and zooming updates are done with this method. */
    public void updateView(final boolean notify) {
        tileSubview.refreshTiles(notify);
        annotationsSubview.updateView();
        drawableSubview.updateView();
        if (textBlocksSubview != null) {
            textBlocksSubview.updateView();
        }
    }

    @Nullable
    public RectF getPageTextBlock(final int x, final int y) {
        // With no bound state this returns an empty rect and not null, while a miss with a bound
        // state returns null.
        if (state == null) {
            return new RectF();
        }
        final Matrix matrix = getPdfToPageViewTransformation();
        final PointF point = new PointF(x, y);
        TransformationUtils.convertViewPointToPdfPoint(point, matrix);

        final int padding = ViewUtils.dpToPx(getContext(), 4);
        // The padding is in pixels, converted from 4 dp.
        final RectF textBlock = state.getDocument().getPageTextRect(state.getPageIndex(), point, padding);

        if (textBlock != null) {
            // Transform to view space.
            TransformationUtils.convertPdfRectToViewRect(textBlock, matrix);
            // The padding is added back in view space, so the rect grows by 4 dp on every side
            // around the converted block.
            textBlock.inset(-padding, -padding);
        }

        return textBlock;
    }

    public void setDrawableProviders(final List<PdfDrawableProvider> providers) {
        drawableSubview.setDrawableProviders(providers);
    }

    public boolean isPageVisibleToUser() {
        return pageLayout.isPageVisibleToUser();
    }

    @NonNull
    public Rect getLocalVisibleRect() {
        return pageLayout.getLocalVisibleRect();
    }

    // Documentation in parent interface.
    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        annotationsSubview.onAnnotationUpdated(annotation);
    }

    // Documentation in parent interface.
    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        // Nothing to do here
    }

    // Documentation in parent interface.
    @Override
    public void onAnnotationRemoved(@NonNull final Annotation annotation) {
        // Nothing to do here
    }

    // Documentation in parent interface.
    @Override
    public void onAnnotationZOrderChanged(final int itemIndex, @NonNull final List<Annotation> oldOrder,
            @NonNull final List<Annotation> newOrder) {
        // Nothing to do here
    }

    public void onAnnotationOverlayReady() {
        lowResSubview.onPageVisible();
    }

    public boolean hasRenderedLowRes() {
        return lowResSubview.isRenderReady();
    }

    public boolean hasRenderedHighRes() {
        return tileSubview.allTilesReady();
    }

    /** Converts clicks to document views click with PDF coordinates. */
    public class PageViewClickManager extends SimpleGestureReceiver {

        private PageViewClickManager() {
        }

        @Override
        public boolean onTap(final MotionEvent e) {
            // The flag was set by AnnotationClickListener for this same tap. It is cleared here so
            // the next page tap is handled normally.
            if (annotationClicked) {
                // An annotation has been clicked, don't consume this.
                annotationClicked = false;
                return false;
            } else if (!ViewUtils.isPointInView(PageView.this, e)) {
                return false;
            }
            PointF point = new PointF(e.getX(), e.getY());
            TransformationUtils.convertViewPointToPdfPoint(point, getPdfToPageViewTransformation());

            return pageViewListener.onPageViewClicked(PageView.this, e, point, null);
        }

        @Override
        public boolean isInterestedInTap(final @NonNull MotionEvent e) {
            return true;
        }

    }

    /** Converts long presses to document views long press with PDF coordinates. */
    public class PageViewLongPressManager extends SimpleGestureReceiver {

        private PageViewLongPressManager() {
        }

        @Override
        public boolean onLongPress(final MotionEvent e) {
            // The flag is set only when the annotation listener did not handle the long press. It
            // is consumed once here.
            if (annotationLongPressed) {
                // An annotation has been long pressed, don't consume this.
                annotationLongPressed = false;
                return false;
            } else if (!ViewUtils.isPointInView(PageView.this, e)) {
                return false;
            }
            PointF point = new PointF(e.getX(), e.getY());
            TransformationUtils.convertViewPointToPdfPoint(point, getPdfToPageViewTransformation());

            return pageViewListener.onPageViewLongPress(PageView.this, e, point, null);
        }

        @Override
        public boolean isInterestedInLongPress(final MotionEvent e) {
            return true;
        }
    }

    public class AnnotationClickListener implements AnnotationsSubview.OnAnnotationClickListener {

        private AnnotationClickListener() {}

        @Override
        public boolean onAnnotationClicked(
                @NonNull final AnnotationsSubview annotationsSubview,
                @NonNull final Annotation annotation,
                @NonNull final MotionEvent event,
                @NonNull final PointF pdfPoint,
                @NonNull final PointF viewPoint) {

            // This marks the tap so that PageViewClickManager, which runs after the annotations
            // receiver, ignores it.
            annotationClicked = true;
            return pageViewListener.onPageViewClicked(PageView.this, event, pdfPoint, annotation);
        }
    }

    public class AnnotationLongPressListener implements AnnotationsSubview.OnAnnotationLongPressListener {

        private AnnotationLongPressListener() {}

        @Override
        public boolean onAnnotationLongPress(
                @NonNull final AnnotationsSubview annotationsSubview,
                @NonNull final Annotation annotation,
                @NonNull final MotionEvent event,
                @NonNull final PointF pdfPoint,
                @NonNull final PointF viewPoint) {

            boolean result = pageViewListener.onPageViewLongPress(PageView.this, event, pdfPoint, annotation);
            // If the internal listener allows for the event to propagate further, mark it as non-handled and
            // store the handled state.
            annotationLongPressed = !result;

            return result;
        }
    }
}
