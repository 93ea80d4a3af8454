package com.pspdfkit.internal.views.document.manager.single_page.continuous;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.utils.PageZoomAnimator;
import com.pspdfkit.utils.Size;

/**
 * Pages sit side by side horizontally. The content height is the tallest scaled page, and shorter
 * pages are centred vertically.
 */
public final class HorizontalContinuousManager extends ContinuousSinglePageManager {
    private final int[] pagePositions;
    private final PointF startFocus = new PointF();
    private final PointF currentFocus = new PointF();
    private final Matrix focusMatrix = new Matrix();

    public HorizontalContinuousManager(@NonNull DocumentView documentView, int vWidth, int vHeight, float initialZoom, float minZoom, float maxZoom, int pageSpacing, boolean fitToScreen, @NonNull DocumentHolder document) {
        super(documentView, vWidth, vHeight, initialZoom, minZoom, maxZoom, pageSpacing, fitToScreen, document);
        // Content height is the tallest scaled page.
        for (Size size : this.pageSizes) {
            if (size.height * initialZoom > this.contentHeight) {
                this.contentHeight = size.height * initialZoom;
            }
        }
        this.zoomedWidth *= initialZoom;
        // Centres the content vertically. This becomes negative when the content is taller than
        // the viewport.
        this.scrollY = (vHeight - ((int) this.contentHeight)) / 2;
        int pageCount = this.document.getPageCount();
        this.pagePositions = new int[pageCount];
        this.pagePositions[0] = 0;
        for (int i = 1; i < pageCount; i++) {
            // Positions follow display order through getPageForPosition. Each one adds the
            // previous page's width and the page spacing, in unzoomed units.
            int srcDocPage = document.getPageForPosition(i - 1);
            int[] iArr = this.pagePositions;
            iArr[i] = (int) (iArr[i - 1] + this.pageSizes.get(srcDocPage).width + pageSpacing);
        }
        int lastPage = pageCount - 1;
        this.baseContentHeight = this.contentHeight;
        // The total width is the last position plus its page's width. Only the page extents are
        // multiplied by the zoom, and the spacing stays fixed.
        int lastDocPage = document.getPageForPosition(lastPage);
        this.zoomedWidth = ((this.pagePositions[lastPage] - (lastPage * pageSpacing) + this.pageSizes.get(lastDocPage).width) * initialZoom) + (lastPage * pageSpacing);
        this.contentWidth = this.zoomedWidth;
        this.scrollX = (-getPageLeft(0)) - ((getScaledPageWidth(0) - documentView.getWidth()) / 2);
        this.scroller.startScroll(this.scrollX, this.scrollY, 0, 0, 0);
    }

    @Override
    public int getMinScrollLeft() {
        float f = this.zoomedWidth;
        int i = this.viewportWidth;
        float result = i - f;
        // Content wider than the viewport scrolls to its right edge. Narrower content is centred,
        // using half the slack.
        return (int) (f > ((float) i) ? result : result / 2.0f);
    }

    @Override
    public int getMinScrollTop() {
        return Math.min(0, this.viewportHeight - ((int) this.contentHeight));
    }

    @Override
    public void setPageScrolled(@IntRange int pageIndex, boolean smoothScroll) {
        this.scroller.forceFinished(true);
        this.scroller.startScroll(this.scrollX, this.scrollY, -getPageLeft(pageIndex), 0, smoothScroll ? 200 : 0);
        if (!smoothScroll) {
            // A non-animated move takes its final position at once so later reads see it.
            this.scrollX = this.scroller.getFinalX();
        }
        this.documentView.postInvalidateOnAnimation();
    }

    @Override
    public int getPageLeft(@IntRange int index) {
        int mapped = this.pageMapper.getPositionForPage(index);
        int spacingOffset = mapped * this.pageSpacing;
        int rawX = this.pagePositions[mapped] - spacingOffset;
        // Only the page extents scale with zoom, and the spacing stays constant. For example, raw
        // x 1010 with spacing 10 at index 1 and zoom 2 gives 2000 + 10 = 2010.
        return ((int) ((this.zoom * rawX) + spacingOffset)) + this.scrollX;
    }

    @Override
    public int getPageTop(@IntRange int index) {
        float heightInContent = this.zoom * this.pageSizes.get(index).height;
        return ((int) Math.max((this.contentHeight - heightInContent) / 2.0f, 0.0f)) + this.scrollY;
    }

    @Override
    public boolean isPairedWith(int velocityX, int velocityY) {
        if (this.gestureActive) {
            return false;
        }
        this.scroller.forceFinished(true);
        // Vertical velocity is dropped on diagonal flings when the content is shorter than the
        // viewport.
        int fY = (this.viewportHeight > this.contentHeight && velocityX != 0 && velocityY != 0) ? 0 : velocityY;
        DocumentLayoutManager.fling(this.scroller, this.scrollX, this.scrollY, -velocityX, -fY);
        this.documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean isSamePage(int velocityX, int velocityY) {
        int velocityY2;
        this.scroller.forceFinished(true);
        if (velocityX != 0 && velocityY != 0 && this.viewportHeight >= this.contentHeight) {
            velocityY2 = 0;
            this.scroller.startScroll(this.scrollX, this.scrollY, -velocityX, -velocityY2, 0);
            this.documentView.postInvalidateOnAnimation();
            return true;
        }
        velocityY2 = velocityY;
        this.scroller.startScroll(this.scrollX, this.scrollY, -velocityX, -velocityY2, 0);
        this.documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getContentHeight() {
        float f = this.zoomedWidth;
        int i = this.viewportWidth;
        // Returns the left margin that centres narrow content, or 0 when the content is wider.
        // This value is used as the maximum horizontal scroll.
        return (int) (f > ((float) i) ? 0.0f : (i - f) / 2.0f);
    }

    @Override
    public int getContentWidth() {
        // Returns the vertical slack, never below 0. This value is used as the maximum vertical
        // scroll.
        return Math.max(0, this.viewportHeight - ((int) this.contentHeight));
    }

    @Override
    public void setCurrentPage(@IntRange int index) {
        int pageCenterAtZoom = (getScaledPageWidth(index) - this.documentView.getWidth()) / 2;
        int x = getPageLeft(index) + pageCenterAtZoom;
        this.scroller.forceFinished(true);
        this.scroller.startScroll(this.scrollX, this.scrollY, -x, 0, 0);
        this.scrollX = this.scroller.getFinalX();
        this.documentView.postInvalidateOnAnimation();
    }

    @Override
    public boolean isPageInView(int viewX, int viewY) {
        if (super.isPageInView(viewX, viewY)) {
            return true;
        }
        if (this.zoom == this.initialZoom) {
            float zoomLevel = 2.5f * this.zoom;
            // The tap's vertical position is kept within a range where zooming in 2.5x will not
            // show empty space above or below the pages.
            int top = (int) (this.scrollY * (zoomLevel / (zoomLevel - 1.0f)));
            int viewportHeight = this.viewportHeight;
            int bottom = viewportHeight - top;
            // If that range is empty, the zoom centres on the middle of the viewport.
            int scrollY = top >= bottom ? viewportHeight / 2 : GeometryUtils.clamp(viewY, top, bottom);
            this.zoomAnimator.startAnimation(viewX, scrollY, this.zoom, zoomLevel, 200L);
        } else {
            int scaledHeight = (int) (this.contentHeight / this.zoom);
            int top2 = (this.viewportHeight - scaledHeight) / 2;
            int offset = PageZoomAnimator.solveScrollOffset(top2, top2 + scaledHeight, this.scrollY, ((int) this.contentHeight) + this.scrollY);
            this.zoomAnimator.startAnimation(viewX, offset, this.zoom, this.initialZoom, 200L);
        }
        return true;
    }

    @Override
    public int getPageLeftAt(int point, int pointInner) {
        int dist = getPageDistance(point, pointInner);
        return this.pageMapper.getPageForPosition(dist);
    }

    @Override
    public void setLayoutEnabled(boolean smoothScroll) {
        // Only content shorter than the viewport is re-centred. Taller content keeps its scroll.
        if (this.contentHeight <= this.viewportHeight) {
            int h = (int) this.contentHeight;
            int newVisibleScrollY = (this.viewportHeight - h) / 2;
            if (newVisibleScrollY != this.scrollY) {
                this.scroller.forceFinished(true);
                this.scroller.startScroll(this.scrollX, this.scrollY, 0, newVisibleScrollY - this.scrollY, smoothScroll ? 200 : 0);
                this.documentView.postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public int getPageDistance(int point, int pointInner) {
        DocumentHolder helper = this.pageMapper;
        int docViewisbleLeftPageIndex = helper.getPageForPosition(0);
        int docViewisbleRightPageIndex = helper.getPageForPosition(this.pagePositions.length - 1);
        // A first page starting at or right of the viewport edge means page 0.
        if (getPageLeft(docViewisbleLeftPageIndex) >= 0) {
            return 0;
        }
        int pageCount = this.pagePositions.length;
        int vWidth = getPageLeft(docViewisbleRightPageIndex) + getScaledPageWidth(docViewisbleRightPageIndex);
        // When the last page ends inside the viewport, the last page is used.
        if (vWidth <= this.viewportWidth) {
            return pageCount - 1;
        }
        int point2 = point + (this.viewportWidth / 2);
        if (point2 < getPageLeft(docViewisbleLeftPageIndex)) {
            return 0;
        }
        for (int i = 0; i < pageCount - 1; i++) {
            int leftPage = helper.getPageForPosition(i);
            int rightPage = helper.getPageForPosition(i + 1);
            if (getPageLeft(leftPage) <= point2 && point2 < getPageLeft(rightPage)) {
                return i;
            }
        }
        return pageCount - 1;
    }

    @Override
    public boolean isZoomWithinBounds(float scaleFactor, float focusX, float focusY) {
        // Records the pinch start in page coordinates so that each step can be offset by how far
        // the focus has moved.
        this.gestureActive = true;
        this.zooming = true;
        this.touchFocusX = focusX;
        this.touchFocusY = focusY;
        this.pinchStartPage = getCurrentPage();
        this.startFocus.set(focusX, focusY);
        this.documentView.getPageToViewMatrix(this.pinchStartPage, this.focusMatrix);
        MatrixUtils.invertMapPoint(this.startFocus, this.focusMatrix);
        return true;
    }

    @Override
    public boolean isZoomAllowed(float scaleFactor, float focusX, float focusY) {
        this.zooming = true;
        // Clamped zoom equal to the current zoom is a no-op but still counts as handled.
        float newZoom = GeometryUtils.clamp(scaleFactor * this.zoom, this.minZoom, this.maxZoom);
        if (newZoom == this.zoom) {
            return true;
        }
        float scale = newZoom / this.zoom;
        this.zoom = newZoom;
        // Only the page widths scale. The gaps between pages stay fixed.
        this.zoomedWidth = ((this.zoomedWidth - ((this.documentView.getPageCount() - 1) * this.pageSpacing)) * scale) + ((this.documentView.getPageCount() - 1) * this.pageSpacing);
        this.contentHeight *= scale;
        this.currentFocus.set(focusX, focusY);
        this.documentView.getPageToViewMatrix(this.pinchStartPage, this.focusMatrix);
        MatrixUtils.invertMapPoint(this.currentFocus, this.focusMatrix);
        int xDiff = (int) MatrixUtils.scaleValueByMatrix(this.currentFocus.x - this.startFocus.x, this.focusMatrix);
        // The vertical delta is negated, unlike the horizontal one.
        int yDiff = (int) (-MatrixUtils.scaleValueByMatrix(this.currentFocus.y - this.startFocus.y, this.focusMatrix));
        this.scroller.forceFinished(true);
        this.scroller.startScroll(this.scrollX, this.scrollY, xDiff, yDiff, 0);
        int count = this.documentView.getChildCount();
        for (int i = 0; i < count; i++) {
            PageView view = this.documentView.getChildAt(i);
            bindPageViewAt(view, 1073741824, 1073741824);
            bindPageView(view);
            view.postInvalidateOnAnimation();
        }
        return true;
    }

    @Override
    @NonNull
    public RectF toViewRect(@NonNull RectF rectInDoc) {
        RectF documentRect = new RectF(rectInDoc);
        float h = getPageOffset(getCurrentPage());
        float scrollYDiff = 0.0f;
        int verticalPadding = 0;
        if (h < documentRect.height()) {
            verticalPadding = (int) (documentRect.height() - h);
            scrollYDiff = -(documentRect.top + (verticalPadding / 2));
        } else {
            float minY = documentRect.top;
            float maxY = Math.max(documentRect.bottom - h, 0.0f);
            scrollYDiff = -Math.min(minY, maxY);
        }
        float scrollXDiff = 0.0f;
        // Rects past the right of the content are moved left to end at the content width.
        if (this.zoomedWidth < documentRect.right) {
            scrollXDiff = this.zoomedWidth - documentRect.right;
        } else {
            int minX = this.scrollX;
            float maxX = minX;
            scrollXDiff = -Math.min(documentRect.left - maxX, 0.0f);
        }
        documentRect.top += scrollYDiff;
        documentRect.bottom += scrollYDiff;
        documentRect.left += scrollXDiff;
        documentRect.right += scrollXDiff;
        return documentRect;
    }
}
