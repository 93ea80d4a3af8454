package com.pspdfkit.internal.views.document.manager.double_page.paginated;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;

public class HorizontalPaginatedDoublePageLayoutManager extends PaginatedDoublePageLayoutManager {

    // The horizontal position of the two pages next to each other for each adapter index.
    private int[] viewportsX;

    public HorizontalPaginatedDoublePageLayoutManager(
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
        // Spreads are laid out side by side, so each one takes one screen width of horizontal
        // space.
        return screenWidth;
    }

    @Override
    public int[] allocateViewportPositions(final int amount) {
        viewportsX = new int[amount];
        return viewportsX;
    }

    @Override
    public int getViewportX(@IntRange final int adapterIndex) {
        // Indexed by adapter index; an out-of-range index throws.
        return viewportsX[adapterIndex];
    }

    @Override
    public int getMaxScrollX() {
        // The last entry holds the scroll offset of the final spread, which bounds horizontal
        // document scrolling.
        return getViewportX(document.getPageCount() - 1);
    }

    @Override
    public int getMaxScrollY() {
        return 0;
    }

    @Override
    public int getViewportY(@IntRange final int adapterIndex) {
        return 0;
    }

    @Override
    public int getPageIndex(int documentX, int documentY) {
        return getLeftPageIndex(pageIndexConverter.getPageIndexFromAdapterIndex(getAdapterIndex(documentX, documentY)));
    }

    @Override
    public int getAdapterIndex(final int documentX, final int ignoredDocumentY) {
        // The spread whose range contains the screen center is chosen. If no earlier range
        // matches, the last viewport is used.
        final int centerPointX = documentX + screenWidth / 2;
        int adapterIndex = pageIndexConverter.getAdapterIndexFromPageIndex(currentPageIndex);
        final int viewportsCount = viewportsX.length;

        for (int i = 0; i < viewportsCount; i++) {
            if (i == viewportsCount - 1) {
                adapterIndex = i;
            } else if (viewportsX[i] <= centerPointX && centerPointX < viewportsX[i + 1]) {
                adapterIndex = i;
                break;
            }
        }
        // Always normalized to the left adapter index so both pages of a spread map to one
        // viewport.
        return getLeftAdapterIndex(adapterIndex);
    }

    private boolean canScrollDocumentLeft = false;
    private boolean canScrollDocumentRight = false;

    @Override
    public boolean onScroll(int dx, int dy) {
        // Document-level scrolling is allowed only once the zoomed spread is at the edge it is
        // moving past, or while the viewport has not settled. Otherwise the gesture pans inside
        // the zoomed spread.
        if (((canScrollDocumentLeft && dx < 0) || (canScrollDocumentRight && dx > 0) || !viewportSettled) && isPageSettled(false)) {
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), dx, dy, 0);
        } else {
            int scaledDoublePageWidth = (int) (getDoublePageWidthUnscaled(currentPageIndex) * currentDoublePageZoomScale);
            // The gap is counted only for a true two-page spread, matching onDown.
            scaledDoublePageWidth += isPageSingle(currentPageIndex) ? 0 : pageGapWidthPx;
            // Only scroll along an axis on which the zoomed page exceeds the viewport.
            int adjustedDy = (int) (getDoublePageHeightUnscaled(currentPageIndex) * currentDoublePageZoomScale) < screenHeight ? 0 : dy;
            int adjustedDx = scaledDoublePageWidth < screenWidth ? 0 : dx;
            // Deltas are negated because pageScroller moves the page offset, which runs opposite
            // to the scroll direction.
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

        if (((canScrollDocumentLeft && velocityX < 0) || (canScrollDocumentRight && velocityX > 0) || !viewportSettled) && isPageSettled(false)
                && Math.abs(velocityX) >= 2000) {
            int pageCount = document.getPageCount();
            int pageIndex = getAdapterIndex(onDownX, onDownY);

            int viewportX = getViewportX(pageIndex);
            int positionRelativeX = documentScroller.getCurrX() - viewportX;

            // Reduced to a sign of -1, 0 or 1, so the move covers at most one spread.
            velocityX = (int) Math.signum(LayoutManager.adaptFlingVelocityForPaginatedScrolling(
                getDocumentView().getResources().getDisplayMetrics().density,
                positionRelativeX,
                velocityX));

            // Move to the neighbouring double page in the fling direction.
            int scrollDestinationX = getViewportX(MathUtils.clamp(pageIndex + (velocityX * 2), 0, pageCount - 1));

            documentScroller.startScroll(
                documentView.getScrollX(),
                documentView.getScrollY(),
                scrollDestinationX - documentView.getScrollX(),
                0,
                200);
        } else {
            pageScroller.forceFinished(true);

            int scaledDoublePageWidth = (int) (getDoublePageWidthUnscaled(currentPageIndex) * currentDoublePageZoomScale);
            scaledDoublePageWidth += isPageSingle(currentPageIndex) ? 0 : pageGapWidthPx;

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
        // Below a zoom scale of 1 no horizontal scrollbar is shown; at exactly 1 the range spans
        // the whole document; when zoomed in it spans the page's pan range.
        if (currentDoublePageZoomScale < 1.f) {
            return 0;
        } else if (currentDoublePageZoomScale == 1.0f) {
            return screenWidth + getMaxScrollX();
        }
        return screenWidth + (getMaxPageOffsetX() - getMinPageOffsetX());
    }

    @Override
    public int getVerticalScrollbarRange() {
        return screenHeight + (currentDoublePageZoomScale > 1.f ? (getMaxPageOffsetY() - getMinPageOffsetY()) : 0);
    }

    @Override
    public int getHorizontalScrollbarOffset() {
        if (currentDoublePageZoomScale < 1.f) {
            return 0;
        } else if (currentDoublePageZoomScale == 1.0f) {
            return Math.max(documentView.getScrollX(), 0);
        }
        return -currentDoublePageViewportOffsetX;
    }

    @Override
    public int getVerticalScrollbarOffset() {
        return currentDoublePageZoomScale > 1.f ? -currentDoublePageViewportOffsetY : 0;
    }

    @Override
    public boolean onDown() {
        super.onDown();

        pageScroller.forceFinished(true);
        // Both flags are captured at touch-down and decide whether the rest of the gesture may
        // leave the current spread.
        canScrollDocumentLeft = currentDoublePageViewportOffsetX >= 0;

        int doublePageWidthUnscaled = (int) (getDoublePageWidthUnscaled(currentPageIndex) * currentDoublePageZoomScale);
        doublePageWidthUnscaled += isPageSingle(currentPageIndex) ? 0 : pageGapWidthPx;
        // True when the right edge of the zoomed spread already sits at or inside the screen's
        // right edge.
        canScrollDocumentRight = (doublePageWidthUnscaled + currentDoublePageViewportOffsetX) <= screenWidth;
        return true;
    }
}
