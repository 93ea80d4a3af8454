package com.pspdfkit.internal.views.page;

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
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.utilities.threading.ResettableProcessor;
import com.pspdfkit.internal.utilities.threading.RxUtilsKt;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitTester;
import com.pspdfkit.internal.views.page.subview.DrawLayerSubview;
import com.pspdfkit.internal.views.page.subview.LinkAnnotationSubview;
import com.pspdfkit.internal.views.page.subview.LowResSubview;
import com.pspdfkit.internal.views.page.subview.TileSubview;
import com.pspdfkit.internal.views.utils.gestures.GestureReceiver;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A view showing a single page. Drawing is delegated to a low resolution layer, a tiled layer,
 * an annotation layer and a drawable layer; taps and long presses are forwarded to a
 * {@link PageInteractionListener}.
 */
public class PageView2 extends View implements Recyclable, AnnotationProvider.OnAnnotationUpdatedListener {

    @NonNull
    private final PageView parentView;
    @NonNull
    private final PageInteractionListener pageListener;
    @NonNull
    private final LowResSubview contentLayer;
    @NonNull
    private final TileSubview overlayLayer;
    @NonNull
    LinkAnnotationSubview annotationLayer;
    @NonNull
    private final SimpleGestureReceiver.OrderedGestureReceiverGroup gestureReceiver;
    private final DrawLayerSubview drawLayer;

    private final String logTag = "PSPDF.PageView";

    @Nullable
    private PageView.PageState pageModel;

    /**
     * Base class for a sub-view implementing the {@link Recyclable} interface.
     */
    public abstract static class BasePageSubview implements Recyclable {
        @NonNull
        protected final PageView2 pageView;
        @Nullable
        protected PageView.PageState pageModel;

        public BasePageSubview(@NonNull PageView2 pageView) {
            this.pageView = pageView;
        }

        public void setPageModel(@NonNull PageView.PageState pageModel) {
            this.pageModel = pageModel;
        }

        @Override
        public void recycle() {
            pageModel = null;
        }
    }

    public enum RenderDetail {
        LowRes,
        Detail,
    }

    // Maintain a list of listeners to notify on events
    @NonNull
    private final List<PageStateListener> listeners = new ArrayList<>();

    private static final Integer RENDER_TRIGGER = 1;
    @NonNull
    private final ResettableProcessor<Integer> renderSubject = new ResettableProcessor<>();
    @Nullable
    private Disposable renderSubscription = null;
    // Set when an annotation already handled the tap, so the page-level tap handler skips it once.
    private boolean ignoreNextTap = false;
    // Set when an annotation long press was not handled, so the page-level handler skips it once.
    private boolean ignoreNextLongPress = false;

    public PageView2(
            @NonNull PageView parent,
            @NonNull PageInteractionListener pageInteractionListener,
            @NonNull PdfConfiguration config,
            @NonNull ActionResolver actionResolver,
            @NonNull AnnotationHitTester annotationHitTester) {
        super(parent.getContext());

        parentView = parent;

        pageListener = pageInteractionListener;
        addListener(pageInteractionListener);

        contentLayer = new LowResSubview(this, config);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        overlayLayer = new TileSubview(this, metrics);

        AnnotationTapListener annotationTapListener = new AnnotationTapListener();
        AnnotationLongPressListener annotationLongPressListener = new AnnotationLongPressListener();
        annotationLayer = new LinkAnnotationSubview(this, actionResolver, annotationTapListener, annotationLongPressListener, config, annotationHitTester);

        drawLayer = new DrawLayerSubview(this);

        // Order matters: the annotation layer's receiver comes first so its tap and long press
        // listeners can set the ignore flags before the page-level receivers see the same gesture.
        List<GestureReceiver> sarr = Arrays.asList(annotationLayer.getGestureReceiver(), new TapGestureListener(), new LongPressGestureListener());

        gestureReceiver =
                new SimpleGestureReceiver.OrderedGestureReceiverGroup(sarr);

        setFocusable(true);

        // Disable the default focus highlight on API >= 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setDefaultFocusHighlightEnabled(false);
        }
    }

    /**
     * Binds a page state object to the {@link PageView2} and its layers.
     *
     * @param model Page state providing the document and the page index.
     */
    public void bindPageModel(@NonNull PageView.PageState model) {
        this.pageModel = model;

        contentLayer.setPageModel(model);
        overlayLayer.setPageModel(model);
        annotationLayer.setPageModel(model);
        drawLayer.setPageModel(model);

        PageAccessibilityDelegate accessibilityDelegate =
                new PageAccessibilityDelegate(getParentView().getParentView(), model.getDocument(), model.getPageIndex());
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);

        // Each call creates a new subscription without disposing the old one, so this relies on
        // recycle having run since the last bind.
        subscribeToRenders();

        requestLayout();
    }

    public void applyMatrix(@NonNull Matrix m) {
        parentView.getPdfToViewTransformation(m);
    }

    @NonNull
    public Rect getLocalVisibleRect() {
        return parentView.getLocalVisibleRect();
    }

    public PageView getParentView() {
        return parentView;
    }

    public Matrix getPdfToPageViewTransformation() {
        return parentView.getPdfToViewTransformation(null);
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {}

    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
        annotationLayer.onAnnotationUpdated(annotation);
    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {}

    @Override
    public void onAnnotationZOrderChanged(
            int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {}

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Later layers are only drawn once the low resolution layer reports it drew; otherwise the
        // frame stays empty rather than showing tiles or annotations over nothing.
        if (!contentLayer.draw(canvas)) {
            return;
        }

        // Order is back to front: tiles over the low resolution base, then annotations, then
        // custom drawables on top.
        overlayLayer.draw(canvas);
        annotationLayer.draw(canvas);
        drawLayer.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        onSizeUpdated(getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        onSizeUpdated(w, h);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Keyboard or accessibility clicks have no event or point, so the listener gets nulls and
        // must accept them.
        return pageListener.onPageTapped(this, null, null, null);
    }

    @Override
    public void recycle() {
        pageModel = null;
        // Clears every added listener but keeps the interaction listener from the constructor, so
        // a recycled view still reports taps and state.
        synchronized (listeners) {
            listeners.clear();
            listeners.add(pageListener);
        }

        contentLayer.recycle();
        overlayLayer.recycle();
        annotationLayer.recycle();
        drawLayer.recycle();

        // Stops pending renders; bindPageModel subscribes again, so each bind must follow a
        // recycle to avoid a second subscription.
        renderSubscription = RxUtilsKt.disposeSafely(renderSubscription);
    }

    public void setDrawableProviders(List<PdfDrawableProvider> calculatePdfDrawableProviders) {
        drawLayer.setDrawableProviders(calculatePdfDrawableProviders);
    }

    @Override
    @MainThread
    public boolean verifyDrawable(@NonNull Drawable drawable) {
        if (drawLayer.verifyDrawable(drawable)) {
            return true;
        }

        // Default implementation if we can't verify the drawable.
        return super.verifyDrawable(drawable);
    }

    public void addListener(@NonNull PageStateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void onVisibilityChanged(boolean became) {
        overlayLayer.refreshTiles(became);
        annotationLayer.refresh();
        drawLayer.refresh();
    }

    @Nullable
    public RectF getHitRect(int x, int y) {
        // Without a bound page an empty rect is returned, not null; null means a page is bound but
        // nothing was found at the point.
        if (pageModel == null) {
            return new RectF();
        }

        Matrix matrix = getPdfToPageViewTransformation();

        PointF point = new PointF();
        point.set(x, y);
        MatrixUtils.invertMapPoint(point, matrix);

        // Slop is 4 dp in pixels, e.g. 12 px at density 3; it widens the search in page space and
        // then pads the mapped rect on every side.
        int slop = ViewUtils.dpToPx(getContext(), 4);
        RectF hit = pageModel.getDocument().getRectAtPoint(pageModel.getPageIndex(), point, slop);
        if (hit != null) {
            MatrixUtils.mapRect(hit, matrix);
            // A negative inset grows the rect, e.g. 12 px each way turns a 100x40 rect into
            // 124x64.
            hit.inset(-slop, -slop);
        }
        return hit;
    }

    public void pauseRendering() {
        contentLayer.pauseRendering();
    }

    private void onRenderError(Throwable throwable) throws Throwable {
        PdfLog.e(logTag, throwable, "Exception in rendering queue!");
    }

    public void removeListener(@NonNull PageStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void dispatchStateChanged(@NonNull RenderDetail detail) {
        synchronized (listeners) {
            // Iterates a copy so a listener may add or remove listeners during the callback
            // without a concurrent modification error.
            List<PageStateListener> listeners = new ArrayList<>(this.listeners);
            for (PageStateListener listener : listeners) {
                listener.onStateChanged(this, detail);
            }
        }
    }

    public void requestRender(boolean invalidate) {
        // Without invalidation, a render is requested only while part of this view is visible on
        // screen.
        if (invalidate || getLocalVisibleRect(new Rect())) {
            renderSubject.emit(RENDER_TRIGGER);
        }
    }

    private void onSizeUpdated(int width, int height) {
        // A zero width or height means no layout yet, so rendering then is skipped.
        if (width > 0 && height > 0 && contentLayer.needsRender()) {
            contentLayer.render();
        }
    }

    private void subscribeToRenders() {
        final int DEBOUNCE_MILLIS = 50;

        // Debounce merges bursts of render requests: a render runs only after 50 ms with no new
        // request, then on the main thread.
        renderSubscription = renderSubject.observe()
                                     .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(notNeeded -> {
                                         // A request can arrive after recycle or detach; it is
                                         // dropped if no model is bound or the view is off the
                                         // window.
                                         if (pageModel == null || !isAttachedToWindow()) {
                                             return;
                                         }

                                         contentLayer.render();
                                         overlayLayer.render();
                                     }, this::onRenderError);
    }

    public void notifyStateChanged(@NonNull RenderDetail state) {
        dispatchStateChanged(state);
    }

    public boolean isContentReady() {
        return parentView.isContentReady();
    }

    @NonNull
    public GestureReceiver getGestureReceiver() {
        return gestureReceiver;
    }

    public class AnnotationTapListener implements LinkAnnotationSubview.TapListener {
        private AnnotationTapListener() {}

        @Override
        public boolean onAnnotationTap(@NonNull LinkAnnotationSubview subview, @NonNull Annotation annotation, @NonNull MotionEvent event, @NonNull PointF adjustedEventPoint, @NonNull PointF unadjustedEventPoint) {
            // Marks the tap as consumed so the page-level tap receiver drops it and the listener
            // is not called twice for one gesture.
            ignoreNextTap = true;
            return pageListener.onPageTapped(PageView2.this, event, adjustedEventPoint, annotation);
        }
    }

    public class AnnotationLongPressListener implements LinkAnnotationSubview.LongPressListener {
        private AnnotationLongPressListener() {}

        @Override
        public boolean onAnnotationLongPress(@NonNull LinkAnnotationSubview subview, @NonNull Annotation annotation, @NonNull MotionEvent event, @NonNull PointF adjustedEventPoint, @NonNull PointF unadjustedEventPoint) {
            boolean handled = pageListener.onPageLongPressed(PageView2.this, event, adjustedEventPoint, annotation);
            // Only an unhandled long press is skipped at page level; a handled one leaves the flag
            // unset.
            ignoreNextLongPress = !handled;
            return handled;
        }
    }

    public interface PageInteractionListener extends PageStateListener {
        boolean onPageTapped(
                @NonNull PageView2 pageView,
                @Nullable MotionEvent event,
                @Nullable PointF point,
                @Nullable Annotation annotation);

        boolean onPageLongPressed(
                @NonNull PageView2 pageView,
                @Nullable MotionEvent event,
                @Nullable PointF point,
                @Nullable Annotation annotation);
    }

    public interface PageStateListener {
        void onStateChanged(@NonNull PageView2 pageView, @NonNull RenderDetail detail);
    }

    public class TapGestureListener extends SimpleGestureReceiver {
        private TapGestureListener() {}

        @Override
        public boolean onTap(MotionEvent event) {
            // The flag is reset here, so it suppresses exactly one tap.
            if (ignoreNextTap) {
                ignoreNextTap = false;
                return false;
            }

            if (!ViewUtils.isPointInView(PageView2.this, event)) {
                return false;
            }

            PointF adjustedEventPoint = new PointF(event.getX(), event.getY());
            // Turns view coordinates into PDF page coordinates before passing them to the
            // listener.
            MatrixUtils.invertMapPoint(adjustedEventPoint, getPdfToPageViewTransformation());
            return pageListener.onPageTapped(PageView2.this, event, adjustedEventPoint, null);
        }

        @Override
        public boolean shouldHandleTap(MotionEvent event) {
            return true;
        }
    }

    public class LongPressGestureListener extends SimpleGestureReceiver {
        private LongPressGestureListener() {}

        @Override
        public boolean onLongPress(MotionEvent event) {
            // The flag is reset here, so it suppresses exactly one long press.
            if (ignoreNextLongPress) {
                ignoreNextLongPress = false;
                return false;
            }

            if (!ViewUtils.isPointInView(PageView2.this, event)) {
                return false;
            }

            PointF adjustedEventPoint = new PointF(event.getX(), event.getY());
            MatrixUtils.invertMapPoint(adjustedEventPoint, getPdfToPageViewTransformation());
            return pageListener.onPageLongPressed(PageView2.this, event, adjustedEventPoint, null);
        }

        @Override
        public boolean shouldHandleLongPress(MotionEvent event) {
            return true;
        }
    }
}
