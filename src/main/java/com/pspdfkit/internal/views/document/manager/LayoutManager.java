package com.pspdfkit.internal.views.document.manager;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Scroller;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.utils.Size;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Base Layout Manager, handles all events related to the layouting of a {@link DocumentView}. */
public abstract class LayoutManager {

    public static final int MIN_FLING_SPEED_FOR_PAGE_CHANGE = 2000;
    public static final int MIN_SCROLL_DISTANCE_DP = 32;

    protected static final int DEFAULT_SCROLL_ON_PAGE_CHANGED_DELAY = 100;
    protected static final int DEFAULT_ZOOM_ON_PAGE_CHANGED_DELAY = 500;
    public static final int SNAP_TO_PAGE_DELAY = 50;
    protected static final float DOUBLE_TAP_ZOOM_FACTOR = 2.5f;
    protected static final int ANIM_NONE_MS = 0;
    protected static final int ANIM_SNAP_MS = 200;
    public static final int PAGE_NOT_SET = -1;

    @NonNull protected final DocumentView documentView;
    @NonNull protected final PdfDocument document;
    @NonNull protected final PageIndexConverter pageIndexConverter;

    protected int screenWidth;
    protected int screenHeight;
    protected final int pageSpacing;
    protected final float defaultZoomScale;
    protected final float minZoomScale;
    protected final float maxZoomScale;

    protected List<Size> pageSizes;
    @IntRange protected int insetLeft = 0;
    @IntRange protected int insetTop = 0;
    protected int insetOffsetLeft = 0;
    protected int insetOffsetTop = 0;

    @Nullable protected ViewState pendingViewStateForRestore;
    /**
     * The timer is built once and subscribed again for each request, so one instance serves every
     * delayed snap.
     */
    private final Completable snapToPageDelayCompletable = Completable.timer(SNAP_TO_PAGE_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());

    protected boolean isTouching = false;

    private final Action snapToPageAction = this::snapToPage;
    @Nullable private Disposable snapToPageDisposable = null;

    private final List<Runnable> onScrollRunnables = new ArrayList<>();

    public LayoutManager(
            @NonNull final DocumentView documentView,
            final int screenWidth,
            final int screenHeight,
            final float defaultZoom,
            final float minZoom,
            final float maxZoom,
            final int pageSpacing,
            @NonNull final PageIndexConverter pageIndexConverter) {
        this.documentView = documentView;
        this.document = documentView.getDocument();
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.defaultZoomScale = defaultZoom;
        this.minZoomScale = minZoom;
        this.maxZoomScale = maxZoom;
        this.pageSpacing = pageSpacing;
        this.pageIndexConverter = pageIndexConverter;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    @NonNull
    public DocumentView getDocumentView() {
        return documentView;
    }

    public float getDefaultZoomScale() {
        return defaultZoomScale;
    }

    public float getMinZoomScale() {
        return minZoomScale;
    }

    public float getMaxZoomScale() {
        return maxZoomScale;
    }

    @NonNull
    public Matrix getPdfToPageLayoutTransformation(@IntRange final int pageIndex, @Nullable final Matrix dest) {
        final Matrix docToPageTransform;
        if (dest != null) {
            docToPageTransform = dest;
            docToPageTransform.reset();
        } else {
            docToPageTransform = new Matrix();
        }

        final Size pageSize = document.getPageSize(pageIndex);
        final int scaledPageHeight = getPageHeight(pageIndex);

        // Calculate scale to fit our laid out page, then flip and move PDF coordinates to PDFView
        // coordinates.
        final float pageScaleFactor = scaledPageHeight / pageSize.height;
        // PDF y grows upward and view y grows downward, so y is mirrored and then shifted down by
        // the page height.
        docToPageTransform.setScale(pageScaleFactor, -pageScaleFactor);
        docToPageTransform.postTranslate(0, scaledPageHeight);
        return docToPageTransform;
    }

    public void setPageForZooming(@IntRange final int pageIndex) {
        this.setPage(pageIndex, false);
    }

    public boolean isTouching() {
        return isTouching;
    }

    /**
     * Sets the scroll position to the given coordinates and starts animating to the given zoom level.
     *
     * @param x Horizontal pixel coordinates must be view coordinates
     * @param y Vertical pixel coordinates must be view coordinates
     * @param zoom The factor by which to zoom in or out. Use 1 to resets the zoom to the defaultZoom
     *     level, and use values between 0 and 1 to zoom out.
     */
    public void zoomTo(final int x, final int y, @IntRange final int pageIndex, final float zoom, final long duration) {
        zoomTo(x, y, pageIndex, zoom, duration, DEFAULT_ZOOM_ON_PAGE_CHANGED_DELAY);
    }

    @NonNull
    public RectF getVisibleScreenRect() {
        return getVisiblePageRect();
    }

    @NonNull
    public RectF getVisiblePageRect(@IntRange final int pageIndex) {
        RectF rect = new RectF();
        rect.left = documentView.getScrollX() - getPageX(pageIndex);
        rect.top = documentView.getScrollY() - getPageY(pageIndex);
        rect.right = rect.left + screenWidth;
        rect.bottom = rect.top + screenHeight;
        return rect;
    }

    @NonNull
    public RectF getVisiblePageRect() {
        return getVisiblePageRect(getCurrentPageIndex());
    }

    @NonNull
    public RectF getVisiblePdfRect() {
        RectF pdfRect = getVisiblePageRect();
        TransformationUtils.convertViewRectToPdfRect(pdfRect, getPdfToPageLayoutTransformation(getCurrentPageIndex(), null));
        return pdfRect;
    }

    public void onSizeChanged(final int newWidth, final int newHeight) {
        // The offsets record how far the view moved since the last size change, so the visible
        // rect can be shifted to match.
        insetOffsetLeft = documentView.getLeft() - insetLeft;
        insetOffsetTop = documentView.getTop() - insetTop;

        insetLeft = documentView.getLeft();
        insetTop = documentView.getTop();
        screenWidth = newWidth;
        screenHeight = newHeight;

        updatePageSizes();

        // Deferred until after layout, so the new page sizes are in effect before the old visible
        // area is zoomed back into view.
        documentView.post(() -> {
            RectF newVisibleRect = getVisibleScreenRect();
            newVisibleRect.left += insetOffsetLeft;
            newVisibleRect.top += insetOffsetTop;
            newVisibleRect.right = newVisibleRect.left + screenWidth;
            newVisibleRect.bottom = newVisibleRect.top + screenHeight;
            zoomToScreenRect(newVisibleRect, 0);
            isTouching = false;
            postSnapToPage();
        });
    }

    public void updatePageSizes() {
        initPageSizes();
    }

    @NonNull
    public ViewState getViewState() {
        // While a restore is pending, the pending state is returned so a state saved mid-restore
        // is not lost.
        return pendingViewStateForRestore != null ? pendingViewStateForRestore
                                                  : new ViewState(getVisiblePdfRect(), getCurrentPageIndex(), getZoomScale(getCurrentPageIndex()));
    }

    public void setViewState(@NonNull ViewState viewState) {
        pendingViewStateForRestore = viewState;

        setPageForZooming(viewState.currentPageIndex);
        postOnScroll(() -> {
            PointF position = DrawingUtils.getRectCenter(viewState.visiblePdfRect);
            Matrix pdfToDoc = getPdfToPageLayoutTransformation(viewState.currentPageIndex, null);
            TransformationUtils.convertPdfPointToViewPoint(position, pdfToDoc);

            // Zoom 2 on a 1080×1920 screen gives a 540×960 target rect centered on the saved PDF
            // center.
            int w = (int) (screenWidth / viewState.currentZoom);
            int h = (int) (screenHeight / viewState.currentZoom);
            RectF targetRect = new RectF(position.x - w / 2.0f, position.y - h / 2.0f, position.x + w / 2.0f, position.y + h / 2.0f);
            targetRect = snapRectToPage(targetRect);
            zoomToPageRect(targetRect, viewState.currentPageIndex, 0);

            // A newer setViewState call replaces the pending state; only the latest restore clears
            // it and reports completion.
            if (pendingViewStateForRestore == viewState) {
                pendingViewStateForRestore = null;
                documentView.onViewStateRestored(viewState);
            }
        });
    }

    public boolean isRestoringViewState() {
        return pendingViewStateForRestore != null;
    }

    public void postOnScroll(@NonNull Runnable task) {
        onScrollRunnables.add(task);
    }

    public void executeOnScrollRunnables() {
        for (Runnable task : onScrollRunnables) {
            // Tasks added while this runs would break iteration, and all tasks are cleared
            // afterwards, including any that have not yet run.
            task.run();
        }
        onScrollRunnables.clear();
    }

    public void postSnapToPage() {
        // Cancels any earlier pending snap, so repeated calls within 50 ms lead to a single snap.
        RxJavaUtils.safelyDispose(snapToPageDisposable);
        snapToPageDisposable = snapToPageDelayCompletable.subscribe(snapToPageAction);
    }

    private boolean isSnapToPageActionScheduled() {
        return snapToPageDisposable != null && !snapToPageDisposable.isDisposed();
    }

    public boolean isIdle() {
        // Idle requires no zoom, no scroll animation, no pending snap, no deferred scroll tasks
        // and no pending restore.
        return !isZooming() && !computeScroll() && !isSnapToPageActionScheduled() && onScrollRunnables.isEmpty() && pendingViewStateForRestore == null;
    }

    public static int adaptFlingVelocityForPaginatedScrolling(final float density, final int distance, final int velocity) {
        boolean minScrollDistanceNotReached;
        boolean hasDifferentSign;
        // A fling against the drag direction, or a drag shorter than 32 dp (e.g. 64 px at density
        // 2), cancels the fling.
        hasDifferentSign = Math.signum(distance) != Math.signum(velocity);
        minScrollDistanceNotReached = Math.abs(distance) < MIN_SCROLL_DISTANCE_DP * density;

        // Don't do any fling if min distance not reached.
        if (hasDifferentSign || minScrollDistanceNotReached) {
            return 0;
        }

        return velocity;
    }

    /**
     * Initiates a fling. The latest finish position in both x and y axes must be given.
     *
     * @param startX Starting point of the fling. Must be view coordinates.
     * @param startY Starting point of the fling. Must be view coordinates.
     * @param velocityX Initial velocity of the fling (X) measured in pixels per second.
     * @param velocityY Initial velocity of the fling (Y) measured in pixels per second.
     */
    public static void fling(final Scroller scroller, final int startX, final int startY, final int velocityX, final int velocityY) {
        // The bounds are left unlimited, so callers must clamp the resulting position themselves.
        scroller.fling(startX, startY, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public PageScrollMode getPageScrollMode() {
        return PageScrollMode.PER_PAGE;
    }

    public abstract int getAdapterIndex(final int x, final int y);

    public abstract int getPageIndex(final int x, final int y);

    /**
     * @return the layout manager's current best guess for which page is primarily visible. Returns
     *     {@link LayoutManager#PAGE_NOT_SET} if no page is visible.
     */
    @IntRange
    public abstract int getCurrentPageIndex();

    /**
     * Gets the index of a page that is visible and next to current page center. That means that the
     * next page is above for vertical scrolling and on the left for horizontal scrolling.
     *
     * @param currentIndex The index of the current page.
     * @return the index of the previous page that is visible or PAGE_NOT_SET if no such page exists
     *     or is not visible.
     */
    @IntRange
    public abstract int getSiblingPageIndex(@IntRange final int currentIndex);

    public abstract int getMaxScrollX();

    public abstract int getMaxScrollY();

    public abstract int getPageX(@IntRange final int pageIndex);

    public abstract int getPageY(@IntRange final int pageIndex);

    public abstract int getViewportX(@IntRange final int pageIndex);

    public abstract int getViewportY(@IntRange final int pageIndex);

    public abstract float getZoomScale(@IntRange final int pageIndex);

    public abstract boolean isZooming();

    public abstract Size getUnscaledPageSize(@IntRange final int pageIndex);

    public abstract void onUp(final boolean isZooming);

    public abstract boolean onDown();

    public abstract boolean onScroll(final int xOffset, final int yOffset);

    public abstract boolean onFling(final int velocityX, final int velocityY);

    public abstract boolean onDoubleTap(final int x, final int y);

    public abstract boolean computeScroll();

    public abstract void scrollBy(final int scrollByX, final int scrollByY, final int duration);

    public abstract void zoomBy(
            final int centerX, final int centerY, @IntRange final int pageIndex, final float scaleBy, final long duration);

    /**
     * Sets the scroll position to the given coordinates and starts animating to the given zoom level.
     *
     * @param x Horizontal pixel coordinates must be view coordinates
     * @param y Vertical pixel coordinates must be view coordinates
     * @param zoom The factor by which to zoom in or out. Use 1 to resets the zoom to the defaultZoom
     *     level, and use values between 0 and 1 to zoom out.
     * @param delay Time in milliseconds the animation is delayed. Can be used to chain animations,
     *     starting one after the previous has finished.
     */
    public abstract void zoomTo(
            final int x, final int y, @IntRange final int pageIndex, final float zoom, final long duration, final long delay);

    public abstract void setPage(@IntRange final int pageIndex);

    public abstract void setPage(@IntRange final int pageIndex, final boolean smooth);

    public abstract void initPageSizes();

    /**
     * Scrolls the document so that the given rect is aligned with the top left of the screen.
     *
     * @param rect Rectangle describing the position.
     * @param pageIndex Index of the page in the document to which the rectangle belongs.
     * @param duration The duration of the animation in millisecond. Pass {@code 0} to have the rect
     *     applied immediately.
     * @param centered If true is set, the rect will be centered in the view.
     */
    public abstract void scrollTo(
            @NonNull final RectF rect, @IntRange final int pageIndex, final long duration, final boolean centered);

    public abstract void zoomTo(@NonNull final RectF doc, @IntRange final int pageIndex, final long duration);

    public abstract void zoomToScreenRect(@NonNull final RectF screenRoomRect, final long duration);

    public abstract void zoomToPageRect(@NonNull final RectF doc, @IntRange final int pageIndex, final long duration);

    public abstract void smartZoom(@NonNull final RectF screenRoomRect, @IntRange final int pageIndex, final long duration);

    @NonNull
    public abstract RectF snapRectToPage(@NonNull final RectF viewRect);

    public abstract void snapToPage(final boolean smooth);

    public abstract void snapToPage();

    public abstract int getPageWidth(@IntRange final int pageIndex);

    public abstract int getPageHeight(@IntRange final int pageIndex);

    public abstract int getHorizontalScrollbarOffset();

    public abstract int getHorizontalScrollbarRange();

    public abstract int getVerticalScrollbarOffset();

    public abstract int getVerticalScrollbarRange();

    public abstract boolean onScaleBegin(final float scale, final float x, final float y);

    public abstract boolean onScale(final float scale, final float x, final float y);

    public abstract void onScaleEnd(final float scale);

    public abstract void measureChild(@NonNull final PageLayout pageLayout, final int width, final int height);

    public abstract void layoutChild(@NonNull final PageLayout pageLayout);

    public static class ViewState implements Parcelable {

        /** Visible area in PDF coordinates. */
        @NonNull public final RectF visiblePdfRect;

        public final float currentZoom;
        public final int currentPageIndex;

        public ViewState(@NonNull RectF visiblePdfRect, @IntRange int currentPageIndex, float currentZoom) {
            this.visiblePdfRect = visiblePdfRect;
            this.currentZoom = currentZoom;
            this.currentPageIndex = currentPageIndex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The read order in the Parcel constructor must match this write order exactly.
            dest.writeParcelable(visiblePdfRect, flags);
            dest.writeInt(currentPageIndex);
            dest.writeFloat(currentZoom);
        }

        public ViewState(@NonNull Parcel in) {
            this.visiblePdfRect = in.readParcelable(RectF.class.getClassLoader());
            this.currentPageIndex = in.readInt();
            this.currentZoom = in.readFloat();
        }

        public static final Creator<ViewState> CREATOR = new Creator<ViewState>() {
            @Override
            public ViewState createFromParcel(Parcel in) {
                return new ViewState(in);
            }

            @Override
            public ViewState[] newArray(int size) {
                return new ViewState[size];
            }
        };

        @Override
        public String toString() {
            return "ViewState{"
                    + "visibleRectCenter="
                    + new PointF(visiblePdfRect.centerX(), visiblePdfRect.centerY())
                    + ", currentZoom="
                    + currentZoom
                    + ", currentPageIndex="
                    + currentPageIndex
                    + '}';
        }
    }
}
