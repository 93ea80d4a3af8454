package com.pspdfkit.internal.views.document.manager.single_page.continuous;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.single_page.SinglePageManager;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.utils.PageZoomAnimator;
import com.pspdfkit.utils.Size;

/**
 * Keeps its own scroll offsets in scrollX and scrollY, driven by a Scroller, instead of relying
 * only on the view's scroll.
 */
public abstract class ContinuousSinglePageManager extends SinglePageManager {
    protected float baseContentHeight;
    protected float contentHeight;
    protected float contentWidth;
    protected int scrollX;
    protected int scrollY;
    protected float touchFocusX;
    protected float touchFocusY;
    protected float zoomedWidth;
    protected Scroller scroller;
    protected float zoom = 1.0f;
    protected int currentPage = 0;
    protected int pinchStartPage = 0;
    protected boolean gestureActive = false;
    protected PageZoomAnimator zoomAnimator;
    protected boolean zooming = false;

    public abstract int getMinScrollLeft();

    public abstract int getMinScrollTop();

    public ContinuousSinglePageManager(@NonNull DocumentView documentView, int vWidth, int vHeight, float initialZoom, float minZoom, float maxZoom, int pageSpacing, boolean fitToScreen, @NonNull DocumentHolder document) {
        super(documentView, vWidth, vHeight, initialZoom, minZoom, maxZoom, pageSpacing, fitToScreen, document);
        this.zoomAnimator = new PageZoomAnimator(documentView, this);
        this.scroller = new Scroller(documentView.getContext());
        this.zoom = initialZoom;
        // currentPage starts at 0, so this only matters if the superclass constructor sets it to
        // -1.
        if (this.currentPage == -1) {
            this.currentPage = 0;
        }
    }

    private void measurePageIfNeeded(@NonNull PageView view) {
        if (view.isLayoutRequested()) {
            // 1073741824 is MeasureSpec.EXACTLY, so the page is measured to exactly its scaled
            // size.
            bindPageViewAt(view, 1073741824, 1073741824);
        }
    }

    @Override
    public boolean isAnimating() {
        this.gestureActive = false;
        // layoutPending stays set until setSmoothScrolling(true) clears it, and while it is set
        // setZoom keeps zooming true.
        this.layoutPending = true;
        this.scroller.forceFinished(true);
        return true;
    }

    @Override
    public void performLayout() {
        setLayoutEnabled(true);
    }

    @Override
    public int getPageOffset(@IntRange int pageIndex) {
        return (int) (this.pageSizes.get(pageIndex).height * this.zoom);
    }

    @Override
    public int getCurrentPage() {
        return this.currentPage;
    }

    public void animateToRect(@NonNull RectF rect, @IntRange int page, long duration) {
        // The zoom that makes the rect fill the viewport width. For example, at zoom 1 in a 1000
        // px viewport, a 250 px wide rect gives zoom 4.
        float newZoom = (this.viewportWidth * this.zoom) / rect.width();
        int bx = getPageLeft(page) - this.documentView.getScrollX();
        int toX = PageZoomAnimator.solveScrollOffset(((int) rect.left) + bx, ((int) rect.right) + bx, 0, this.viewportWidth);
        int by = getPageTop(page) - this.documentView.getScrollY();
        int toY = PageZoomAnimator.solveScrollOffset(((int) rect.top) + by, ((int) rect.bottom) + by, 0, this.viewportHeight);
        this.zoomAnimator.startAnimation(toX, toY, this.zoom, newZoom, duration);
    }

    @Override
    public Size getPageSize(@IntRange int pageIndex) {
        return this.pageSizes.get(pageIndex);
    }

    @Override
    public int getFirstVisiblePage() {
        return -this.scrollX;
    }

    @Override
    public int getLastVisiblePage() {
        return (-getMinScrollLeft()) + this.viewportWidth;
    }

    @Override
    public float getPageZoom(@IntRange int index) {
        return this.zoom;
    }

    @Override
    public void setPageIndex(@IntRange int page) {
        // Only jumps of two pages or fewer animate. Longer jumps snap into place.
        boolean animated = Math.abs(page - this.currentPage) <= 2;
        setPageScrolled(page, animated);
    }

    public int getScaledPageWidth(@IntRange int index) {
        return (int) (this.pageSizes.get(index).width * this.zoom);
    }

    @Override
    public int getFirstPage() {
        return -this.scrollY;
    }

    @Override
    public int getLastPage() {
        return (-getMinScrollTop()) + this.viewportHeight;
    }

    @Override
    @NonNull
    public RectF getViewportRect() {
        RectF innerRect = new RectF();
        // The view's scroll and this manager's scroll are separate, and the visible area is their
        // difference.
        float left = this.documentView.getScrollX() - this.scrollX;
        innerRect.left = left;
        float top = this.documentView.getScrollY() - this.scrollY;
        innerRect.top = top;
        innerRect.right = innerRect.left + this.viewportWidth;
        innerRect.bottom = top + this.viewportHeight;
        return innerRect;
    }

    @Override
    public boolean isScrollingFling() {
        return this.zooming;
    }

    @Override
    public void bindPageViewAt(@NonNull PageView view, int widthMode, int heightMode) {
        int index = view.getState().getPageIndex();
        int width = getScaledPageWidth(index);
        int height = getPageOffset(index);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode), View.MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    @Override
    public boolean isPageInView(int viewX, int viewY) {
        // Converts the tap to an offset from the viewport centre before finding the page under it.
        int pointInDoc = viewX - (this.viewportWidth / 2);
        int pointInDocInner = viewY - (this.viewportHeight / 2);
        int point = getPageLeftAt(pointInDoc, pointInDocInner);
        PageView view = this.documentView.getPageView(point);
        if (view != null) {
            int index = view.getState().getPageIndex();
            // Double-tap zoom to a zoom rect only happens at base zoom.
            if (this.zoom == this.initialZoom) {
                int viewX2 = (viewX + this.documentView.getScrollX()) - getPageLeft(index);
                int viewY2 = (viewY + this.documentView.getScrollY()) - getPageTop(index);
                RectF localRect = view.findZoomRect(viewX2, viewY2);
                if (localRect != null) {
                    animateToRect(localRect, index, 200L);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void scrollToPage(int targetX, int targetY, @IntRange int index, float zoom, long delay) {
        animateScrollToDuration(targetX, targetY, index, zoom, delay, 0L);
    }

    @Override
    public void scrollRectIntoView(@NonNull RectF rect, @IntRange int pageIndex, long duration) {
        // An empty-width rect would lead to a division by zero inside the zoom, so it is ignored.
        if (rect.width() == 0.0f) {
            return;
        }
        int px = getPageLeft(pageIndex);
        int py = getPageTop(pageIndex);
        RectF viewportRect = new RectF(0.0f, 0.0f, this.viewportWidth, this.viewportHeight);
        // The caller's rect is changed in place to document coordinates.
        rect.left += px;
        rect.right += px;
        rect.top += py;
        rect.bottom += py;
        this.zoomAnimator.zoomToRect(viewportRect, rect, this.zoom, duration);
    }

    @Override
    public void bindPageView(@NonNull PageView view) {
        int index = view.getState().getPageIndex();
        int x = getPageLeft(index);
        int y = getPageTop(index);
        int scaledWidth = getScaledPageWidth(index);
        int pageHeight = getPageOffset(index);
        view.layout(x, y, scaledWidth + x, pageHeight + y);
    }

    @Override
    public void setSmoothScrolling(boolean tempSmoothScrolling) {
        if (tempSmoothScrolling) {
            this.zooming = false;
            this.layoutPending = false;
            scheduleRedraw();
        }
    }

    @Override
    public boolean isZooming() {
        this.documentView.prepareScrollUpdate();
        if (this.scroller.computeScrollOffset()) {
            // While zooming below base zoom, or once layout is no longer pending, the scroller
            // position is taken as it is. Otherwise it is clamped into the scroll bounds.
            if (this.zooming && (this.zoom < this.initialZoom || !this.layoutPending)) {
                this.scrollX = this.scroller.getCurrX();
                this.scrollY = this.scroller.getCurrY();
            } else {
                this.scrollX = GeometryUtils.clamp(this.scroller.getCurrX(), getMinScrollLeft(), getContentHeight());
                this.scrollY = GeometryUtils.clamp(this.scroller.getCurrY(), getMinScrollTop(), getContentWidth());
            }
            int page = getPageLeftAt(0, 0);
            // Page changes are not reported while zoomed out below base zoom.
            if (page != this.currentPage && this.zoom >= this.initialZoom) {
                this.documentView.notifyPageChanged(page);
                this.currentPage = page;
            }
            int count = this.documentView.getChildCount();
            for (int i = 0; i < count; i++) {
                PageView view = this.documentView.getChildAt(i);
                measurePageIfNeeded(view);
                bindPageView(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setZoom(float newZoom) {
        // Zoom within 0.1 of base snaps back to base and restores the base content sizes.
        if (Math.abs(this.zoom - this.initialZoom) < 0.1d) {
            this.zoom = this.initialZoom;
            this.zoomedWidth = this.contentWidth;
            this.contentHeight = this.baseContentHeight;
        }
        int count = this.documentView.getChildCount();
        for (int i = 0; i < count; i++) {
            PageView view = this.documentView.getChildAt(i);
            bindPageViewAt(view, 1073741824, 1073741824);
            bindPageView(view);
            view.postInvalidateOnAnimation();
        }
        if (this.zoom < this.initialZoom) {
            // After 50 ms, when zoomed out below base, the zoom moves toward the point where the
            // pinch was last touched.
            this.documentView.postDelayed(() -> isPageInView((int) this.touchFocusX, (int) this.touchFocusY), 50L);
            this.zooming = true;
        } else {
            if (this.layoutPending) {
                return;
            }
            this.zooming = false;
        }
    }

    @Override
    public void animateScrollTo(int targetX, int targetY, @IntRange int index, float zoom, long delay) {
        // The zoom argument here is a multiplier on the current zoom, not an absolute value.
        float newZoom = this.zoom * zoom;
        scrollToPage(targetX, targetY, index, newZoom, delay);
    }

    @Override
    public void animateScrollToDuration(final int targetX, final int targetY, @IntRange final int page, final float zoom, final long duration, long delay) {
        if (this.currentPage != page) {
            setCurrentPage(page);
        } else {
            // On the current page the scroll starts immediately, and the given delay is used only
            // after a page switch.
            delay = 0;
        }
        this.documentView.postDelayed(() -> {
            PointF point = new PointF(targetX, targetY);
            MatrixUtils.mapPoint(point, getPageMatrix(page, null));
            float relativeZoom = zoom / this.zoom;
            // The visible size at the target zoom. For example, with a 1000 px viewport, going
            // from zoom 1 to zoom 2 shows 500 px.
            int visibleWidth = (int) (this.viewportWidth / relativeZoom);
            int visibleHeight = (int) (this.viewportHeight / relativeZoom);
            float halfWidth = visibleWidth / 2.0f;
            float halfHeight = visibleHeight / 2.0f;
            scrollRectIntoView(new RectF(point.x - halfWidth, point.y - halfHeight, point.x + halfWidth, point.y + halfHeight), page, duration);
        }, delay);
    }

    @Override
    public void scrollToRect(@NonNull final RectF rect, @IntRange final int page, final long duration) {
        long delay = 0;
        if (this.currentPage != page) {
            setCurrentPage(page);
            // Waits 500 ms so the new page can be laid out before mapping the rect.
            delay = 500;
        }
        this.documentView.postDelayed(() -> {
            RectF mappedRect = new RectF();
            MatrixUtils.mapRectTo(rect, mappedRect, getPageMatrix(page, null));
            scrollRectIntoView(mappedRect, page, duration);
        }, delay);
    }

    @Override
    public void scrollToPosition(int docX, int docY, int duration) {
        int currX = this.scrollX;
        int currY = this.scrollY;
        // Centres the document point. The destX and destY values are passed to startScroll as
        // deltas.
        int destX = (-docX) + (this.viewportWidth / 2);
        int destY = (-docY) + (this.viewportHeight / 2);
        this.scroller.startScroll(currX, currY, destX, destY, duration);
        this.documentView.postInvalidateOnAnimation();
    }

    @Override
    public void zoomToRect(@NonNull RectF rectInDoc, long duration) {
        if (rectInDoc.width() == 0.0f) {
            return;
        }
        int teX = this.scrollX;
        int teY = this.scrollY;
        RectF viewportRect = new RectF(0.0f, 0.0f, this.viewportWidth, this.viewportHeight);
        rectInDoc.left += teX;
        rectInDoc.right += teX;
        rectInDoc.top += teY;
        rectInDoc.bottom += teY;
        this.zoomAnimator.zoomToRect(viewportRect, rectInDoc, this.zoom, duration);
    }

    @Override
    public void scrollToRectAnimated(@NonNull RectF rectInDocument, @IntRange int pageIndex, long delay, boolean forceAnimation) {
        RectF rectF = new RectF(rectInDocument);
        MatrixUtils.mapRect(rectF, getPageMatrix(pageIndex, null));
        RectF visibleRegion = getVisibleRect();
        int dx = getPageLeft(pageIndex) - getPageLeft(this.currentPage);
        int dy = getPageTop(pageIndex) - getPageTop(this.currentPage);
        rectF.left += dx;
        rectF.right += dx;
        rectF.top += dy;
        rectF.bottom += dy;
        if (forceAnimation || !visibleRegion.contains(rectF)) {
            float scaleX = visibleRegion.width() / rectF.width();
            float scaleY = visibleRegion.height() / rectF.height();
            float currentZoom = getPageZoom(pageIndex);
            // Never zooms in here, only out as far as needed to fit. The result is kept between
            // the larger of min and initial zoom and max zoom.
            float desiredZoom = Math.min(currentZoom, Math.min(currentZoom * scaleX, currentZoom * scaleY));
            float newZoom = GeometryUtils.clamp(desiredZoom, Math.max(getMinZoom(), getInitialZoom()), getMaxZoom());
            animateScrollToDuration((int) rectInDocument.centerX(), (int) rectInDocument.centerY(), pageIndex, newZoom, delay, 100L);
        }
    }
}
