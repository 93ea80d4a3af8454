package com.pspdfkit.internal.views.document.manager.single_page.continuous;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View.MeasureSpec;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.InternalDocument;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.utils.PageZoomAnimator;
import com.pspdfkit.utils.Size;

/**
 * Lays pages out top to bottom in one column. The column is as wide as the widest page at the
 * current zoom, and narrower pages are centered in it.
 */
public final class VerticalContinuousSinglePageManager extends ContinuousSinglePageManager {
    private final PointF downPoint = new PointF();
    private final Matrix scaleMatrix = new Matrix();
    private final int[] pageOffsets;
    private final PointF focusPoint = new PointF();

    public VerticalContinuousSinglePageManager(@NonNull DocumentView documentView,
              int viewportWidth,
              int viewportHeight,
              float zoom,
              float minZoom,
              float maxZoom,
              int pageSpacing,
              boolean isSmoothScroll,
              @NonNull InternalDocument document) {
        super(documentView, viewportWidth, viewportHeight, zoom, minZoom, maxZoom, pageSpacing, isSmoothScroll, document);
        final int pageCount = this.document.getPageCount();
        // zoomedWidth starts as the widest unzoomed page width and is scaled by zoom after the
        // loop. For example, widths 600 and 800 at zoom 1.5 give 1200.
        for (Size s : pageSizes) {
            if (s.width > zoomedWidth) {
                zoomedWidth = s.width;
            }
        }
        zoomedWidth *= zoom;

        // Centers the column horizontally. The result is negative when the column is wider than
        // the viewport.
        scrollX  = (viewportWidth - (int) zoomedWidth) / 2;

        // Offsets are in unzoomed units and include one pageSpacing per preceding page. For
        // example, heights 100 and 200 with spacing 10 give 0, 110 and 320. A document with no
        // pages would fail at index 0.
        pageOffsets = new int[pageCount];
        pageOffsets[0] = 0;
        for (int i = 1; i < pageCount; i++) {
            pageOffsets[i] = pageOffsets[i - 1] + (int) pageSizes.get(i - 1).height + pageSpacing;
        }

        // Spacing is subtracted out before multiplying by zoom and added back unscaled, matching
        // getPageTop.
        contentHeight = (pageOffsets[pageCount - 1] - (pageCount - 1) * pageSpacing + pageSizes.get(pageCount - 1).height) * zoom
            + (pageCount - 1) * pageSpacing;
        baseContentHeight = contentHeight;
        contentWidth = zoomedWidth;
    }

    @Override
    public int getMinScrollX() {
        // When the column is wider than the viewport, scrolling may go left by the excess.
        // Otherwise the value is 0.
        return Math.min(0, viewportWidth - (int) zoomedWidth);
    }

    @Override
    public void setPageScrolled(@IntRange int pageIndex, boolean stopScroll) {
        scroller.forceFinished(true);
        // A duration of 0 jumps instantly; stopScroll animates the move over 200 ms.
        scroller.startScroll(scrollX, scrollY, 0, -getPageTop(pageIndex), stopScroll ? 200 : 0);
        documentView.postInvalidateOnAnimation();
    }

    @Override
    public int getMinScrollY() {
        // Tall content may scroll up until its bottom meets the viewport bottom. Short content is
        // offset so it stays vertically centered.
        if (contentHeight > viewportHeight) {
            return (int) (viewportHeight - contentHeight);
        } else {
            return (int) ((viewportHeight - contentHeight) / 2);
        }
    }

    @Override
    public int getPageLeft(@IntRange int pageIndex) {
        final float w = pageSizes.get(pageIndex).width * zoom;
        return scrollX + (int) Math.max((zoomedWidth - w) / 2, 0);
    }

    @Override
    public int getPageTop(@IntRange int pageIndex) {
        // Zooms only the page heights and adds the spacing unscaled. For example, offset 110 for
        // page 1 with spacing 10 at zoom 2 gives 200 + 10 = 210.
        return scrollY + (int) ((pageOffsets[pageIndex] - pageIndex * pageSpacing) * zoom + pageIndex * pageSpacing);
    }

    @Override
    public boolean isPairedWith(int velocityX, int velocityY) {
        if (gestureActive) {
            // Since this is continuous single page layout we should not do any flinging while a gesture is active.
            return false;
        }

        scroller.forceFinished(true);
        // Drop the horizontal velocity of diagonal flings when the content is narrower than the viewport.
        velocityX = viewportWidth > zoomedWidth && velocityX != 0 && velocityY != 0 ? 0 : velocityX;
        DocumentLayoutManager.fling(scroller, scrollX, scrollY, -velocityX, -velocityY);
        documentView.postInvalidateOnAnimation();

        return true;
    }

    @Override
    public boolean isSamePage(int velocityX, int velocityY) {
        scroller.forceFinished(true);
        velocityX = velocityX != 0 && velocityY != 0 && viewportWidth >= zoomedWidth ? 0 : velocityX;
        scroller.startScroll(scrollX, scrollY, -velocityX, -velocityY, 0);
        documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getContentHeight() {
        return Math.max(0, viewportWidth - (int) zoomedWidth);
    }

    @Override
    public int getContentWidth() {
        return contentHeight > viewportHeight ? 0 : (int) ((viewportHeight - contentHeight) / 2);
    }

    @Override
    public void setCurrentPage(int pageIndex) {
        int y = getPageTop(pageIndex);
        // Center the scroll.
        y += (getPageOffset(pageIndex) - documentView.getHeight()) / 2;

        scroller.forceFinished(true);
        scroller.startScroll(scrollX, scrollY, 0, -y, 0);
        documentView.postInvalidateOnAnimation();
    }

    @Override
    public int getPageLeftAt(int scrollX, int scrollY) {
        // If the first page's top is still on screen, page 0 is reported.
        if (getPageTop(0) >= 0) {
            return 0;
        }

        // If the last page's bottom is visible, the last page is reported even if the window
        // center lies on an earlier page.
        if (getPageTop(pageOffsets.length - 1) + getPageOffset(pageOffsets.length - 1) <= viewportHeight) {
            return pageOffsets.length - 1;
        }

        // Otherwise the page containing the vertical window center is chosen.
        int windowCenter = scrollY + viewportHeight / 2;

        if (windowCenter < getPageTop(0)) {
            return 0;
        }

        for (int i = 0; i < pageOffsets.length - 1; i++) {
            if (getPageTop(i) <= windowCenter && windowCenter < getPageTop(i + 1)) {
                return i;
            }
        }

        return pageOffsets.length - 1;
    }

    @Override
    public boolean isPageInView(int x, int y) {
        // The base implementation gets the first chance to handle this.
        if (!super.isPageInView(x, y)) {
            // When zoomed in, animates back to the initial zoom. The target x is solved so the
            // column maps from its current span to its unzoomed, centered span.
            if (zoom != initialZoom) {
                int zx = (viewportWidth - (int) (zoomedWidth / zoom)) / 2;
                x =
                    PageZoomAnimator.solveScrollOffset(
                        zx,
                        zx + (int) (zoomedWidth / zoom),
                        scrollX,
                        scrollX + (int) zoomedWidth);
                zoomAnimator.startAnimation(x, y, zoom, initialZoom, 200L);
            } else {
                // Initial zoom out is reached and we will be zooming in by x2.5, if x starts lower than scroll
                // it will be out of view right after zooming.
                float newZoom = initialZoom * 2.5f;
                // Picks an x focus that keeps content in view after a 2.5x zoom in. If the allowed
                // range is empty, the viewport center is used.
                int nextX = (int) (scrollX * (newZoom / (newZoom - 1)));
                nextX = nextX >= (viewportWidth - nextX) ? viewportWidth / 2 : MathUtils.clamp(x, nextX, viewportWidth - nextX);

                zoomAnimator.startAnimation(nextX, y, zoom, newZoom, 200L);

            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public boolean isZoomAllowed(float scaleFactor, float lastMidX, float lastMidY) {
        zooming = true;

        float nextZoom = MathUtils.clamp(scaleFactor * zoom, minZoom, maxZoom);

        // At a zoom limit the clamp leaves the zoom unchanged, so no layout work is done.
        if (nextZoom == zoom) {
            return true;
        }

        final float realScaleFactor = nextZoom / zoom;
        zoom = nextZoom;

        // Scale the content height without the spacing between pages.
        float baseContentHeight = contentHeight - (documentView.getPageCount() - 1) * pageSpacing;
        zoomedWidth *= realScaleFactor;
        contentHeight = baseContentHeight * realScaleFactor + (documentView.getPageCount() - 1) * pageSpacing;


        // Offset document while pinching so we can zoom towards focus point.
        PointF lastFocusPoint = focusPoint;
        lastFocusPoint.set(lastMidX, lastMidY);
        Matrix matrix = scaleMatrix;
        documentView.getPageMatrix(pinchStartPage, matrix);
        MatrixUtils.invertMapPoint(lastFocusPoint, matrix);
        // Scrolls by the drift between the pinch-start point and the current focus in page
        // coordinates, so the content under the fingers stays put.
        int scrollX = (int) MatrixUtils.scaleValueByMatrix(lastFocusPoint.x - downPoint.x, matrix);
        int scrollY = (int) -MatrixUtils.scaleValueByMatrix(lastFocusPoint.y - downPoint.y, matrix);

        // Stop scroll before setting new scroll values.
        scroller.forceFinished(true);
        scroller.startScroll(this.scrollX, this.scrollY, scrollX, scrollY, 0);

        int max = documentView.getChildCount();
        for (int i = 0; i < max; i++) {
            PageLayout child = documentView.getChildAt(i);
            // Every attached page view is re-measured at the new zoom.
            bindPageViewAt(child, MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
            bindPageView(child);
            documentView.postInvalidateOnAnimation();
        }

        return true;
    }

    @Override
    public void setLayoutEnabled(boolean stopScroll) {
        // Recentering applies only when the column fits in the viewport.
        if (zoomedWidth > viewportWidth) {
            return;
        }

        int newScrollX = (viewportWidth - (int) zoomedWidth) / 2;

        if (newScrollX == scrollX) {
            return;
        }

        scroller.forceFinished(true);
        scroller.startScroll(scrollX, scrollY, newScrollX - scrollX, 0, stopScroll ? 200 : 0);
        documentView.postInvalidateOnAnimation();
    }

    @Override
    public boolean isZoomWithinBounds(float scaleFactor, float lastMidX, float lastMidY) {
        gestureActive = true;
        zooming = true;
        touchFocusX = lastMidX;
        touchFocusY = lastMidY;
        pinchStartPage = getCurrentPage();

        // Stores the pinch start point in page coordinates of the current page. isZoomAllowed
        // compares later focus points against it.
        downPoint.set(lastMidX, lastMidY);
        Matrix matrix = scaleMatrix;
        documentView.getPageMatrix(pinchStartPage, matrix);
        MatrixUtils.invertMapPoint(downPoint, matrix);

        return true;
    }

    @NonNull
    @Override
    public RectF toViewRect(@NonNull RectF rect) {
        RectF out = new RectF(rect);

        float translateX;
        float translateY;
        // Translate X.
        int width = getScaledPageWidth(getCurrentPage());
        // Pages narrower than the rect are centered in it. Otherwise the rect is shifted left just
        // enough to keep it within the page width.
        if (width < out.width()) {
            int marginX = (int) (out.width() - width) / 2;
            translateX = -(out.left + marginX);
        } else {
            translateX = -Math.min(out.left, Math.max(out.right - width, 0));
        }
        // Translate Y.
        if (contentHeight < out.bottom) {
            // Content doesn't fill the screen.
            translateY = contentHeight - out.bottom;
        } else {
            // Only moves the rect down when its top lies above scrollY.
            translateY = -Math.min(out.top - scrollY, 0);
        }

        out.top += translateY;
        out.bottom += translateY;

        out.left += translateX;
        out.right += translateX;

        return out;
    }
}
