// Stand-in for the PDF SDK's internal document view com.pspdfkit.internal.views.document.DocumentView (only the members its sources call).
// Once it has a document and a size, the SDK's paginated layout manager (horizontal or vertical, as configured) lays out its page
// layouts, scrolls between pages and zooms them: drags, flings, pinches and double taps go to that manager, and page and zoom changes
// go to the document listener. Continuous scrolling and double pages are not laid out: their managers are out of the build.
package com.pspdfkit.internal.views.document;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.annotations.preferences.AnnotationPreferencesManagerImpl;
import com.pspdfkit.internal.contentediting.ContentEditingState;
import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.signatures.SignatureFormSigningHandler;
import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.utilities.ListenerList;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactory;
import com.pspdfkit.internal.views.document.media.MediaContentState;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.document.manager.LayoutManager;
import com.pspdfkit.internal.views.document.manager.single_page.paginated.HorizontalPaginatedLayoutManager;
import com.pspdfkit.internal.views.document.manager.single_page.paginated.VerticalPaginatedLayoutManager;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.audio.AudioModeManager;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentView extends ViewGroup {
    /** Told on the first user interaction with the document. */
    public interface OnDocumentInteractionListener {
        void onDocumentInteraction();
    }

    /** Told when the visible pages have been rendered. */
    public interface OnVisiblePagesRenderedListener {
        void onVisiblePagesRendered();
    }

    /** Page zoom: 1 is the page fitted to the view. With zoom-out bounce, a pinch may take a page below that, and it springs back. */
    private static final float DEFAULT_ZOOM = 1f;
    private static final float MIN_ZOOM = 1f;
    private static final float BOUNCE_MIN_ZOOM = 0.5f;
    private static final float MAX_ZOOM = 15f;
    private static final int PAGE_SPACING_DP = 16;

    private InternalPdfDocument document;
    @Nullable private PdfConfiguration configuration;
    @Nullable private LayoutManager layoutManager;
    private float notifiedZoom = DEFAULT_ZOOM;
    private boolean frameScheduled;
    private final Runnable frame = () -> {
        frameScheduled = false;
        computeScroll();
    };
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private int page;
    private boolean scrollingEnabled = true;
    private boolean zoomingEnabled = true;
    @Nullable private DocumentListener documentListener;
    @Nullable private OnDocumentInteractionListener onDocumentInteractionListener;
    @NonNull private final ListenerList<OnVisiblePagesRenderedListener> visiblePagesRenderedListeners = new ListenerList<>();
    @NonNull private List<MediaContentState> mediaContentStates = new ArrayList<>();

    public DocumentView(Context context) {
        super(context);
        setUpGestures(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpGestures(context);
    }

    private void setUpGestures(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return layoutManager != null && layoutManager.onDown();
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                if (layoutManager == null || !scrollingEnabled || scaleDetector.isInProgress() || layoutManager.isZooming()) return false;
                return layoutManager.onScroll((int) distanceX, (int) distanceY);
            }

            // The managers take a fling's velocity the way they take scroll distances: positive towards the next page.
            @Override
            public boolean onFling(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                if (layoutManager == null || !scrollingEnabled || scaleDetector.isInProgress()) return false;
                return layoutManager.onFling((int) -velocityX, (int) -velocityY);
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                return layoutManager != null && zoomingEnabled && layoutManager.onDoubleTap((int) e.getX(), (int) e.getY());
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
                return layoutManager != null && zoomingEnabled && layoutManager.onScaleBegin(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            }

            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                return layoutManager != null && layoutManager.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            }

            @Override
            public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
                if (layoutManager != null) layoutManager.onScaleEnd(detector.getScaleFactor());
            }
        });
    }

    /** The layout manager for the document at this view's size, made once both are known. */
    @Nullable
    private LayoutManager getLayoutManager() {
        if (layoutManager == null && document != null && configuration != null && getWidth() > 0 && getHeight() > 0) {
            boolean fitToScreen = configuration.getFitMode() == PageFitMode.FIT_TO_SCREEN;
            int spacing = Math.round(PAGE_SPACING_DP * getResources().getDisplayMetrics().density);
            float minZoom = configuration.isZoomOutBounceEnabled() ? BOUNCE_MIN_ZOOM : MIN_ZOOM;
            PageIndexConverter converter = PageIndexConverter.createPageIndexConverterForDocument(document, configuration, false);
            layoutManager = configuration.getScrollDirection() == PageScrollDirection.VERTICAL
                    ? new VerticalPaginatedLayoutManager(this, getWidth(), getHeight(), minZoom, MAX_ZOOM, DEFAULT_ZOOM, spacing, fitToScreen, converter)
                    : new HorizontalPaginatedLayoutManager(this, getWidth(), getHeight(), minZoom, MAX_ZOOM, DEFAULT_ZOOM, spacing, fitToScreen, converter);
            layoutManager.setPage(page, false);
            layoutManager.computeScroll();
        }
        return layoutManager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutManager != null) layoutManager.onSizeChanged(w, h);
    }

    /** Without a layout manager yet, a page layout takes the whole width, and the height of its page at that width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            PageLayout child = getChildAt(i);
            if (layoutManager != null && child.getState() != null) {
                layoutManager.measureChild(child, MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
                continue;
            }
            int height = getMeasuredHeight();
            if (child.getState() != null) {
                com.pspdfkit.utils.Size size = child.getState().getPageSize();
                height = Math.max(1, Math.round(width * size.height / size.width));
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LayoutManager manager = getLayoutManager();
        for (int i = 0; i < getChildCount(); i++) {
            PageLayout child = getChildAt(i);
            if (manager != null && child.getState() != null) {
                manager.measureChild(child, MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
                manager.layoutChild(child);
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    /** Touches go to the gesture detectors, which drive the layout manager, and on to the page views. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (layoutManager != null) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) layoutManager.onUp(true);
        }
        return super.dispatchTouchEvent(event) || layoutManager != null;
    }

    @Override
    public void computeScroll() {
        if (layoutManager != null && layoutManager.computeScroll()) postInvalidateOnAnimation();
    }

    /** The layout manager asks for frames this way; each frame also moves its scrollers on. */
    @Override
    public void postInvalidateOnAnimation() {
        super.postInvalidateOnAnimation();
        if (!frameScheduled) {
            frameScheduled = true;
            postOnAnimation(frame);
        }
    }

    @Override
    public PageLayout getChildAt(int index) {
        return (PageLayout) super.getChildAt(index);
    }

    public InternalPdfDocument getDocument() {
        return document;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return document == null ? 0 : document.getPageCount();
    }

    public int getSiblingPageIndex(int pageIndex) {
        return pageIndex;
    }

    public PageLayout getChildWithPageIndex(int pageIndex) {
        for (int i = 0; i < getChildCount(); i++) {
            PageLayout child = getChildAt(i);
            if (child.getState() != null && child.getState().getPageIndex() == pageIndex) {
                return child;
            }
        }
        return null;
    }

    public Matrix getPageMatrix(int pageIndex, Matrix out) {
        return out == null ? new Matrix() : out;
    }

    public Matrix getPageToViewMatrix(int pageIndex, Matrix out) {
        return getPageMatrix(pageIndex, out);
    }

    /** PDF points of a page to this view's coordinates: the page's place and zoom in the layout, less the scroll. */
    public Matrix getPdfToDocumentViewTransformation(int pageIndex, Matrix out) {
        Matrix matrix = out == null ? new Matrix() : out;
        matrix.reset();
        if (layoutManager == null) return matrix;
        layoutManager.getPdfToPageLayoutTransformation(pageIndex, matrix);
        matrix.postTranslate(layoutManager.getPageX(pageIndex) - getScrollX(), layoutManager.getPageY(pageIndex) - getScrollY());
        return matrix;
    }

    /** Tells the document listener when the current page's zoom has changed. */
    public void notifyIfZoomed() {
        if (layoutManager == null || document == null) return;
        int current = layoutManager.getCurrentPageIndex();
        float zoom = layoutManager.getZoomScale(current);
        if (zoom == notifiedZoom) return;
        notifiedZoom = zoom;
        if (documentListener != null) documentListener.onDocumentZoomed(document, current, zoom);
    }

    /** A scroll that brings another page to the middle makes it the current page; the listener hears of it after the frame. */
    public void notifyIfPageChanged(int pageIndex) {
        if (pageIndex == page) return;
        page = pageIndex;
        post(() -> {
            if (page == pageIndex && documentListener != null && document != null) documentListener.onPageChanged(document, pageIndex);
        });
    }

    public void notifyPageChanged(int pageIndex) {
        page = pageIndex;
        if (documentListener != null && document != null) documentListener.onPageChanged(document, pageIndex);
    }

    /** Shows [pageIndex] at once and tells the listener. */
    public void setPage(int pageIndex) {
        page = pageIndex;
        if (layoutManager != null) {
            layoutManager.setPage(pageIndex, false);
            layoutManager.computeScroll();
        }
        notifyPageChanged(pageIndex);
    }

    public void zoomTo(@NonNull RectF pdfRect, int pageIndex, long duration) {
        if (layoutManager != null) layoutManager.zoomTo(new RectF(pdfRect), pageIndex, duration);
    }

    public void updateCurrentPage(int pageIndex) {
        page = pageIndex;
    }

    public void onScrolledToPage(int pageIndex) {
        page = pageIndex;
    }

    public void onViewStateRestored(LayoutManager.ViewState viewState) {
    }

    public void scrollToNextPage(boolean animated) {
        if (page < getPageCount() - 1) {
            setPage(page + 1);
        }
    }

    public void scrollToPreviousPage(boolean animated) {
        if (page > 0) {
            setPage(page - 1);
        }
    }

    public void prepareScrollUpdate() {
    }

    public void updatePageViews() {
        requestLayout();
    }

    public void refreshVisiblePages() {
        invalidate();
    }

    /** Sets up the view for the fragment; this stand-in keeps no page views, so it is ready at once. */
    public void configureWithFragment(@NonNull PdfFragment fragment, @NonNull UndoStateListener onEditRecordedListener,
                                      @NonNull SignatureFormSigningHandler signatureFormSigningHandler, @NonNull AnnotationViewsFactory annotationViewsFactory,
                                      @NonNull AudioModeManager audioModeManager, @NonNull AnnotationPreferencesManagerImpl annotationPreferences,
                                      @NonNull Font defaultFont, @NonNull Runnable onReady) {
        onReady.run();
    }

    public void setDocument(@NonNull InternalPdfDocument document, @NonNull PdfFragment fragment) {
        this.document = document;
        this.configuration = fragment.getConfiguration();
        layoutManager = null;
        notifiedZoom = DEFAULT_ZOOM;
        requestLayout();
    }

    public void setDocumentListener(@Nullable DocumentListener documentListener) {
        this.documentListener = documentListener;
    }

    public void setDocumentScrollListener(@Nullable PdfFragment documentScrollListener) {
    }

    public void setOnDocumentInteractionListener(@Nullable OnDocumentInteractionListener listener) {
        this.onDocumentInteractionListener = listener;
    }

    public void addOnVisiblePagesRenderedListener(@NonNull OnVisiblePagesRenderedListener listener) {
        visiblePagesRenderedListeners.add(listener);
    }

    public void removeOnVisiblePagesRenderedListener(@NonNull OnVisiblePagesRenderedListener listener) {
        visiblePagesRenderedListeners.remove(listener);
    }

    public void removeListeners() {
        documentListener = null;
        onDocumentInteractionListener = null;
        visiblePagesRenderedListeners.clear();
    }

    public void dismissAllPopupToolbars() {
    }

    public void recycle() {
        removeAllViews();
        document = null;
        layoutManager = null;
    }

    @Nullable
    public LayoutManager.ViewState getViewState() {
        return null;
    }

    @Nullable
    public AnnotationTool getActiveAnnotationTool() {
        return null;
    }

    @Nullable
    public AnnotationToolVariant getActiveAnnotationToolVariant() {
        return null;
    }

    public float getZoomScale(int pageIndex) {
        return layoutManager != null ? layoutManager.getZoomScale(pageIndex) : DEFAULT_ZOOM;
    }

    /**
     * This stub always returns false and never writes to output, even for the page on screen. The
     * fragment's public getVisiblePdfRect fills the rect with the page's visible area and returns
     * true when that page is visible.
     */
    public boolean getVisiblePdfRect(@NonNull RectF output, int pageIndex) {
        return false;
    }

    @NonNull
    public List<Integer> getVisiblePages() {
        return document == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(page));
    }

    /** Whether a scroll is under way; this stand-in changes pages at once, so none ever is. */
    public boolean isScrolling() {
        return false;
    }

    public boolean isScrollingEnabled() {
        return scrollingEnabled;
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    public boolean isZoomingEnabled() {
        return zoomingEnabled;
    }

    public void setZoomingEnabled(boolean zoomingEnabled) {
        this.zoomingEnabled = zoomingEnabled;
    }

    @Nullable
    public TextSelection getTextSelection() {
        return null;
    }

    @Nullable
    public ContentEditingState getContentEditingState() {
        return null;
    }

    public boolean isIdle() {
        return true;
    }

    /**
     * This stub keeps no selection, so there is never anything to clear and it always returns
     * false.
     */
    public boolean clearSelectedAnnotations() {
        return false;
    }

    @NonNull
    public List<Annotation> getSelectedAnnotations() {
        // This stub always returns an empty list, because it keeps no selection. The fragment's
        // public getSelectedAnnotations lists the annotations the user has selected.
        return Collections.emptyList();
    }

    @Nullable
    public FormElement getSelectedFormElement() {
        return null;
    }

    @NonNull
    public List<MediaContentState> getMediaContentStates() {
        return mediaContentStates;
    }

    public void setMediaContentStates(@NonNull List<MediaContentState> mediaContentStates) {
        this.mediaContentStates = mediaContentStates;
    }
}
