package com.pspdfkit.internal.views.document.manager.double_page.paginated;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;

public class VerticalPaginatedDoublePageLayoutManager extends PaginatedDoublePageLayoutManager {

    // The vertical position of the two pages next to each other for each adapter index.
    private int[] viewportsY;

    public VerticalPaginatedDoublePageLayoutManager(
            @NonNull DocumentView documentView,
            int screenWidth,
            int screenHeight,
            float minZoomRatio,
            float maxZoomRatio,
            float zoomRatio,
            int pageIndex,
            boolean fitToScreen,
            boolean doublePageModeOnFirstPage,
            boolean drawPageGap,
            @NonNull PageIndexConverter pageIndexConverter) {
        super(documentView, screenWidth, screenHeight, minZoomRatio, maxZoomRatio, zoomRatio, pageIndex, fitToScreen, doublePageModeOnFirstPage, drawPageGap, pageIndexConverter);
        updateViewportPositions();
    }

    @Override
    public int getAvailableSpaceForViewport() {
        // Spreads are stacked, so each one takes one screen height of vertical space.
        return screenHeight;
    }

    @Override
    public int[] allocateViewportPositions(final int amount) {
        viewportsY = new int[amount];
        return viewportsY;
    }

    @Override
    public int getPageY(@IntRange int pageIndex) {
        // Pages before the current double page are moved up by the amount their double page
        // is taller than the screen.
        final int fullPageHeight = getDoublePageHeightUnscaled(pageIndex);
        final int leftPageIndex = getLeftPageIndex(currentPageIndex);
        // Only spreads before the current one and taller than the screen are moved up, by their
        // overflow. Example: 2400 px on a 2000 px screen moves them up 400 px.
        if (pageIndex < leftPageIndex && leftPageIndex != -1 && fullPageHeight > screenHeight) {
            return super.getPageY(pageIndex) - (fullPageHeight - screenHeight);
        }
        return super.getPageY(pageIndex);
    }

    private boolean canScrollDocumentUp = false;
    private boolean canScrollDocumentDown = false;

    @Override
    public boolean onDown() {
        super.onDown();
        pageScroller.forceFinished(true);

        canScrollDocumentUp = currentDoublePageViewportOffsetY >= 0;
        // True when the bottom of the zoomed spread is at or above the bottom of the screen, so
        // scrolling down may move to the next spread.
        canScrollDocumentDown = ((int) (getDoublePageHeightUnscaled(currentPageIndex) * currentDoublePageZoomScale) + currentDoublePageViewportOffsetY) <= screenHeight;
        return true;
    }

    @Override
    public int getViewportX(@IntRange final int adapterIndex) {
        return 0;
    }

    @Override
    public int getViewportY(@IntRange final int adapterIndex) {
        return viewportsY[adapterIndex];
    }

    @Override
    public int getMaxScrollX() {
        return 0;
    }

    @Override
    public int getMaxScrollY() {
        // The last entry bounds vertical document scrolling.
        return getViewportY(document.getPageCount() - 1);
    }

    @Override
    public int getPageIndex(int documentX, int documentY) {
        return getLeftPageIndex(pageIndexConverter.getPageIndexFromAdapterIndex(getAdapterIndex(documentX, documentY)));
    }

    @Override
    public int getAdapterIndex(final int ignoredDocumentX, final int documentY) {
        // The spread whose range contains the vertical screen center is chosen, and the last
        // viewport is used if none match.
        final int centerPointY = documentY + screenHeight / 2;
        int adapterIndex = pageIndexConverter.getAdapterIndexFromPageIndex(currentPageIndex);
        final int viewportsCount = viewportsY.length;

        for (int i = 0; i < viewportsCount; i++) {
            if (i == viewportsCount - 1) {
                adapterIndex = i;
            } else if (viewportsY[i] <= centerPointY && centerPointY < viewportsY[i + 1]) {
                adapterIndex = i;
                break;
            }
        }
        return getLeftAdapterIndex(adapterIndex);
    }

    @Override
    public boolean onScroll(int dx, int dy) {
        // Document-level scrolling is allowed only at the zoomed spread's top or bottom edge, or
        // while the viewport has not settled.
        if (((canScrollDocumentUp && dy < 0) || (canScrollDocumentDown && dy > 0) || !viewportSettled) && isPageSettled(false)) {
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), dx, dy, 0);
        } else {
            int scaledDoublePageWidth = (int) (getDoublePageWidthUnscaled(currentPageIndex) * currentDoublePageZoomScale);
            // Here the gap is subtracted from the scaled width when the page is not single, and
            // the result is compared with the screen width to decide whether panning is allowed.
            scaledDoublePageWidth -= isPageSingle(currentPageIndex) ? 0 : pageGapWidthPx;

            // Only scroll along an axis on which the zoomed page exceeds the viewport.
            int adjustedDy = (int) (getDoublePageHeightUnscaled(currentPageIndex) * currentDoublePageZoomScale) < screenHeight ? 0 : dy;
            int adjustedDx = scaledDoublePageWidth < screenWidth ? 0 : dx;

            // Negated deltas, as the page offset moves opposite to the scroll.
            pageScroller.startScroll(currentDoublePageViewportOffsetX, currentDoublePageViewportOffsetY, -adjustedDx, -adjustedDy, 0);
        }
        documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (wasZooming) {
            return false;
        }

        // A fast fling moves to the neighbouring double page.
        if (((canScrollDocumentUp && velocityY < 0) || (canScrollDocumentDown && velocityY > 0) || !viewportSettled) && isPageSettled(false)
                && Math.abs(velocityY) >= 2000) {
            int pageCount = document.getPageCount();
            // getViewportY is indexed by adapter index, so the adapter index is taken here.
            int pageIndex = getAdapterIndex(onDownX, onDownY);

            int viewportY = getViewportY(pageIndex);
            int positionRelativeY = documentScroller.getCurrY() - viewportY;

            velocityY = (int) Math.signum(LayoutManager.adaptFlingVelocityForPaginatedScrolling(
                getDocumentView().getResources().getDisplayMetrics().density,
                positionRelativeY,
                velocityY));

            // Steps by 2 to the next or previous spread, clamped to valid indices.
            int scrollDestinationY = getViewportY(MathUtils.clamp(pageIndex + (velocityY * 2), 0, pageCount - 1));

            documentScroller.startScroll(
                documentView.getScrollX(),
                documentView.getScrollY(),
                0,
                scrollDestinationY - documentView.getScrollY(),
                200);
        } else {
            pageScroller.forceFinished(true);

            int scaledDoublePageWidth = (int) (getDoublePageWidthUnscaled(currentPageIndex) * currentDoublePageZoomScale);
            scaledDoublePageWidth -= isPageSingle(currentPageIndex) ? 0 : pageGapWidthPx;

            // Only fling along an axis on which the zoomed page exceeds the viewport.
            velocityY = (int) (getDoublePageHeightUnscaled(currentPageIndex) * currentDoublePageZoomScale) < screenHeight ? 0 : velocityY;
            velocityX = scaledDoublePageWidth < screenWidth ? 0 : velocityX;

            LayoutManager.fling(pageScroller, currentDoublePageViewportOffsetX, currentDoublePageViewportOffsetY, -velocityX, -velocityY);
        }
        documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getHorizontalScrollbarRange() {
        return screenWidth + (currentDoublePageZoomScale > 1.f ? (getMaxPageOffsetX() - getMinPageOffsetX()) : 0);
    }

    @Override
    public int getVerticalScrollbarRange() {
        // Below a zoom scale of 1 no vertical scrollbar is shown; at exactly 1 the range spans the
        // whole document; when zoomed in it spans the page's pan range.
        if (currentDoublePageZoomScale < 1.f) {
            return 0;
        } else if (currentDoublePageZoomScale == 1.0f) {
            return screenHeight + getMaxScrollY();
        }
        return screenHeight + (getMaxPageOffsetY() - getMinPageOffsetY());
    }

    @Override
    public int getHorizontalScrollbarOffset() {
        return currentDoublePageZoomScale > 1.f ? -currentDoublePageViewportOffsetX : 0;
    }

    @Override
    public int getVerticalScrollbarOffset() {
        if (currentDoublePageZoomScale < 1.f) {
            return 0;
        } else if (currentDoublePageZoomScale == 1.0f) {
            return Math.max(documentView.getScrollY(), 0);
        }
        return -currentDoublePageViewportOffsetY;
    }
}
