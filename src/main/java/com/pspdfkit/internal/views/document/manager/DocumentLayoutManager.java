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

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.internal.utilities.threading.RxUtilsKt;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.utils.Size;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class is responsible for tracking current visible screen state. Updating it, inserting page views etc.
 */
public abstract class DocumentLayoutManager {
    @NonNull
    protected final DocumentView documentView;
    @NonNull
    protected final PdfDocument    document;

    protected int viewportWidth;
    protected int viewportHeight;
    protected final float initialZoom;
    protected final float minZoom;
    protected final float maxZoom;
    protected final int   pageSpacing;
    @IntRange protected int previousLeft = 0;
    @IntRange protected int previousTop  = 0;
    /**
     * Delta between previous viewport <code>setViewportSize</code> call and current viewport update.
     */
    protected int scrollDeltaX = 0;
    /**
     * Delta between previous viewport <code>setViewportSize</code> call and current viewport update.
     */
    protected int scrollDeltaY = 0;
    /**
     * Cleared once a viewport size change has been applied.
     */
    protected boolean layoutPending = false;

    /**
     * Mapped document -> Mapped view.
     */
    @NonNull protected final DocumentHolder pageMapper;

    protected List<Size> pageSizes;

    public DocumentLayoutManager(@NonNull DocumentView documentView, int viewportWidth, int viewportHeight, float initialZoom, float minZoom, float maxZoom, int pageSpacing, @NonNull DocumentHolder pageMapper) {
        assert documentView.getDocument() != null;

        this.documentView = documentView;
        this.document = documentView.getDocument();

        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;

        this.initialZoom = initialZoom;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;

        this.pageSpacing = pageSpacing;

        this.pageMapper = pageMapper;
    }

    public abstract int getContentWidth();

    public abstract int getContentHeight();

    private boolean isRedrawScheduled() {
        return redrawDisposable != null && !redrawDisposable.isDisposed();
    }

    /**
     * Reuses the given matrix after a reset so callers can avoid an allocation per frame; a new
     * one is made only for null.
     */
    public @NonNull Matrix getPageMatrix(@IntRange int pageIndex, @Nullable Matrix matrix) {
        if (matrix != null) {
            matrix.reset();
        } else {
            matrix = new Matrix();
        }

        // The page offset is used as the on-screen page height. Scaling by offset / PDF height and
        // flipping y maps PDF space (origin bottom-left, y up) to view space (origin top-left).
        // Example: a 792 pt tall page with offset 1584 gives scale 2, so PDF y = 0 lands at view y
        // = 1584.
        float zoom = getPageOffset(pageIndex);
        float scale = zoom / document.getPageSize(pageIndex).height;
        matrix.setScale(scale, -scale);
        matrix.postTranslate(0, zoom);

        return matrix;
    }

    public float getInitialZoom() {
        return initialZoom;
    }

    public @NonNull DocumentView getDocumentView() {
        return documentView;
    }

    /**
     * Sets smooth scrolling for this manager.
     *
     * @param isSmooth Whether smooth scrolling should be set or disabled.
     */
    public abstract void setSmoothScrolling(boolean isSmooth);

    public abstract boolean isAnimating();

    /**
     * Should call when viewport size is changed.
     * Call <code>super.setViewportSize</code> when overriding it to compute <b>scrollDeltaX</b> and <b>scrollDeltaY</b>.
     */
    public void setViewportSize(int width, int height) {
        // The delta is measured against the position recorded by the previous call, so the first
        // call measures from 0.
        scrollDeltaX = (documentView.getLeft() - previousLeft);
        scrollDeltaY = (documentView.getTop() - previousTop);

        previousLeft = documentView.getLeft();
        previousTop = documentView.getTop();

        viewportWidth = width;
        viewportHeight = height;

        // Page sizes must be recomputed for the new viewport before the posted block reads the
        // viewport rect and zooms into it.
        refreshLayout();

        // Posted so the zoom runs after the view has laid out with the new size; layoutPending is
        // cleared only once that has happened.
        documentView.post(() -> {
            final RectF scrollRect = getViewportRect();
            scrollRect.left += scrollDeltaX;
            scrollRect.top += scrollDeltaY;
            scrollRect.right = scrollRect.left + viewportWidth;
            scrollRect.bottom = scrollRect.top + viewportHeight;
            zoomToRect(scrollRect, 0);

            layoutPending = false;
            scheduleRedraw();
        });
    }

    public void refreshLayout() {
        computePageSizes();
    }

    public @NonNull RectF getPageRect(@IntRange int pageIndex) {
        RectF rect = new RectF();
        // A view-space rect of viewport size, expressed relative to the top-left corner of the
        // given page.
        rect.left = documentView.getScrollX() - getPageLeft(pageIndex);
        rect.top = documentView.getScrollY() - getPageTop(pageIndex);
        rect.right = rect.left + viewportWidth;
        rect.bottom = rect.top + viewportHeight;
        return rect;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public int getViewportHeight() {
        return viewportHeight;
    }

    public int getViewportWidth() {
        return viewportWidth;
    }

    @Nullable protected ViewState viewState;

    public @NonNull ViewState getViewState() {
        // While a restore is queued, the saved state is returned instead of the live one, so a
        // state saved before the restore runs is not lost.
        return viewState == null ? new ViewState(getVisibleRectInPage(), getCurrentPage(), getPageZoom(getCurrentPage())) : viewState;
    }

    public @NonNull RectF getVisibleRect() {
        return getPageRect(getCurrentPage());
    }

    public @NonNull RectF getVisibleRectInPage() {
        RectF rect = getVisibleRect();
        // Inverting the page matrix turns the view-space rect into PDF page coordinates, which
        // stay valid when the zoom or the viewport changes.
        MatrixUtils.invertMapRect(rect, getPageMatrix(getCurrentPage(), null));
        return rect;
    }

    /**
     * Returns the location of the viewport in relation to the document view.
     *
     * @return View rectangle
     */
    public @NonNull RectF getViewportRect() {
        return getVisibleRect();
    }

    public boolean isIdle() {
        // A queued view state counts as busy until the restore action has run and cleared it.
        return !(isScrollingFling() || isZooming() || isRedrawScheduled() || !pendingActions.isEmpty() || viewState != null);
    }

    public boolean hasViewState() {
        return viewState != null;
    }

    public boolean isLayoutPending() {
        return layoutPending;
    }

    public void restoreViewState(@NonNull ViewState viewState) {
        this.viewState = viewState;
        // The page is set at once, but the scroll is deferred to runPendingActions, when layout
        // for that page can be computed.
        setCurrentPage(viewState.pageIndex);

        enqueueAction(() -> {
            PointF viewCenter = RectUtils2.getCenter(viewState.visibleRect);
            // The saved center is in PDF coordinates; mapping it through the page matrix gives
            // view coordinates.
            MatrixUtils.mapPoint(viewCenter, getPageMatrix(viewState.pageIndex, null));

            // Round the visible size to whole pixels.
            int width = (int) (viewportWidth / viewState.zoom);
            int height = (int) (viewportHeight / viewState.zoom);

            RectF viewRect = new RectF(viewCenter.x - width / 2f,
                    viewCenter.y - height / 2f, viewCenter.x + width / 2f, viewCenter.y + height / 2f);

            scrollRectIntoView(toViewRect(viewRect), viewState.pageIndex, 0);
            // Cleared only if no newer restoreViewState replaced this state while the action was
            // queued; otherwise the newer state stays pending.
            if (this.viewState == viewState) {
                this.viewState = null;

                documentView.onViewStateRestored(viewState);
            }

        });
    }

    public void setCurrentPage(int currentPage) {
        setPageScrolled(currentPage, false);
    }

    /***
     * Performs layout calculations.
     */
    public abstract void performLayout();

    /***
     * Runs and removes all queued actions.
     */
    public void runPendingActions() {
        // An action that enqueues another action here would modify the list during iteration and
        // throw ConcurrentModificationException.
        for (Runnable action : pendingActions) {
            action.run();
        }
        // All actions are cleared after the loop, including any that were added while it ran.
        pendingActions.clear();
    }

    /**
     * Queues an action that is run by <code>runPendingActions</code>.
     *
     * @param action Action to queue.
     */
    public void enqueueAction(@NonNull Runnable action) {
        pendingActions.add(action);
    }

    /**
     * Returns 0 when the two velocities point in different directions or when velocityX is below
     * 32 px per density unit. Otherwise velocityY is passed through. Example: at density 2,
     * velocityX = 50 is below 64, so the result is 0.
     */
    public static int applyFlingThreshold(float density, int velocityX, int velocityY) {
        final float intended = Math.signum(velocityX);
        final float actual = Math.signum(velocityY);

        final boolean isForward = intended != actual;

        final boolean isSlowMove = Math.abs(velocityX) < density * 32;

        if (isForward || isSlowMove) {
            return 0;
        }
        return velocityY;
    }

    public static void fling(Scroller scroller, final int startX, final int startY, final int velocityX, final int velocityY) {
        // Unbounded limits leave clamping of the fling range to the caller.
        scroller.fling(startX, startY, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    private final Completable           redrawDelay  = Completable.timer(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    private final Action                redrawAction = this::performLayout;
    @Nullable private         Disposable  redrawDisposable;
    private final             List<Runnable> pendingActions = new ArrayList<>();

    /**
     * Debounces redraws: each call cancels the pending timer, so performLayout runs once on the
     * main thread 50 ms after the last call.
     */
    public void scheduleRedraw() {
        RxUtilsKt.disposeSafely(redrawDisposable);
        redrawDisposable = redrawDelay.subscribe(redrawAction);
    }

    public abstract void bindPageView(@NonNull PageView view);

    public abstract void bindPageViewAt(@NonNull PageView view, int top, int left);

    public abstract void zoomToRect(@NonNull RectF rect, long duration);

    public abstract void setZoom(float zoom);

    /**
     * @param x         Document view <b>view space</b> coords to scroll to.
     * @param y         Document view <b>view space</b> coords to scroll to.
     * @param pageIndex Page index to determine current page.
     */
    public abstract void scrollToPosition(int x, int y, int pageIndex);

    /**
     * @param rect      to scroll in
     * @param pageIndex to scroll within
     * @param duration  for the animation in milliseconds
     */
    public abstract void scrollRectIntoView(@NonNull RectF rect, @IntRange int pageIndex, long duration);

    public abstract void scrollToRect(@NonNull RectF rect, @IntRange int pageIndex, long duration);

    public abstract void scrollToRectAnimated(@NonNull RectF rect, @IntRange int pageIndex, long duration, boolean animate);

    /**
     * @param x         Document view <b>view space</b> coords to scroll to.
     * @param y         Document view <b>view space</b> coords to scroll to.
     * @param pageIndex Page index to determine current page.
     */
    public abstract void scrollToPage(int x, int y, @IntRange int pageIndex, float zoom, long duration);

    public void animateScrollTo(int x, int y, @IntRange int pageIndex, float toZoom, long animatorFadeDuration) {
        animateScrollToDuration(x, y, pageIndex, toZoom, animatorFadeDuration, 500L);
    }

    /**
     * @param x            Document view <b>view space</b> coords to scroll to.
     * @param y            Document view <b>view space</b> coords to scroll to.
     * @param pageIndex    Page index to determine current page.
     * @param durationZoom Animation duration for the zooming process.
     * @param durationMove Animation duration for the moving process.
     */
    public abstract void animateScrollToDuration(int x, int y, @IntRange int pageIndex, float zoom, long durationZoom, long durationMove);

    public abstract boolean isSamePage(int anchorPage, int newPage);

    public abstract boolean isZoomWithinBounds(float newZoom, float minZoom, float maxZoom);

    public abstract boolean isZoomAllowed(float newZoom, float minZoom, float maxZoom);

    public abstract boolean isZooming();

    public abstract boolean isScrollingFling();

    @IntRange public abstract int getCurrentPage();

    public abstract float getPageZoom(@IntRange int pageIndex);

    @IntRange public abstract int getPairedPage(@IntRange int pageIndex);

    public abstract boolean isPairedWith(int currentPage, int pairedWith);

    public abstract Size getPageSize(@IntRange int pageIndex);

    /**
     * Transforms page rectangle to view rectangle.
     *
     * @return The transformed view rect.
     */
    @NonNull
    public abstract RectF toViewRect(@NonNull RectF pageRect);

    public abstract void setPageIndex(@IntRange int pageIndex);

    public abstract void setPageScrolled(@IntRange int pageIndex, boolean smoothly);

    public abstract void setLayoutEnabled(boolean enabled);

    public abstract void computePageSizes();

    public abstract int getPageLeft(@IntRange int pageIndex);

    public abstract int getPageLeftAt(int pageIndex, int currentPage);

    public abstract int getPageTop(@IntRange int pageIndex);

    public abstract int getPageOffset(@IntRange int pageIndex);

    public abstract int getFirstPage();

    public abstract int getLastPage();

    public abstract int getFirstVisiblePage();

    public abstract int getLastVisiblePage();

    public abstract boolean isPageInView(int startPageIndex, int endPageIndex);

    public abstract int getPageScrollX(@IntRange int pageIndex);

    public abstract int getPageScrollY(@IntRange int pageIndex);

    public abstract int getPageDistance(int anchorIndex, int pageIndex);

    // Holds the view state for saving and restoring it.

    public static class ViewState implements Parcelable {

        @NonNull public final RectF visibleRect;
        public final float zoom;
        public final int   pageIndex;

        public ViewState(@NonNull RectF visibleRect, @IntRange int pageIndex, float zoom) {
            this.visibleRect = visibleRect;
            this.zoom = zoom;
            this.pageIndex = pageIndex;
        }

        @Override
        public String toString() {
            return "ViewState{" +
                    "visibleRectCenter=" + new PointF(visibleRect.centerX(), visibleRect.centerY()) +
                    ", currentZoom=" + zoom +
                    ", currentPageIndex=" + pageIndex +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Read order in the Parcel constructor must match this write order: rect, page index,
            // then zoom.
            dest.writeParcelable(this.visibleRect, flags);
            dest.writeInt(this.pageIndex);
            dest.writeFloat(this.zoom);
        }

        public ViewState(@NonNull Parcel in) {
            this.visibleRect = in.readParcelable(RectF.class.getClassLoader());
            this.pageIndex = in.readInt();
            this.zoom = in.readFloat();
        }

        public static final Parcelable.Creator<ViewState> CREATOR = new Parcelable.Creator<ViewState>() {
            @Override
            public ViewState createFromParcel(Parcel source) {
                return new ViewState(source);
            }

            @Override
            public ViewState[] newArray(int size) {
                return new ViewState[size];
            }
        };
    }
}
