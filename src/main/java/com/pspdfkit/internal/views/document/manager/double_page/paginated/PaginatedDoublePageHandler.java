package com.pspdfkit.internal.views.document.manager.double_page.paginated;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;

public class PaginatedDoublePageHandler extends AbstractDoublePageHandler {
    private boolean atEndEdge;
    private boolean atStartEdge;
    private int[] pageOffsets;

    public PaginatedDoublePageHandler(
            @NonNull DocumentView documentView,
            int viewportWidth, int viewportHeight,
            float initialZoom, float minZoom, float maxZoom,
            int pageSpacing, boolean orientationLocked, boolean layoutExcluded,
            boolean layoutInitialized, @NonNull DocumentHolder document
    ) {
        super(
                documentView,
                viewportWidth, viewportHeight,
                initialZoom, minZoom, maxZoom,
                pageSpacing, orientationLocked, layoutExcluded,
                layoutInitialized, document
        );
        atStartEdge = false;
        atEndEdge = false;

        updatePageOffsets();
    }

    @Override
    public boolean isAnimating() {
        super.isAnimating();

        scroller.forceFinished(true);

        atStartEdge = offsetX >= 0;
        // Ends a drag: any running scroller fling is stopped and the edge flags are recorded from
        // the settled offset. atStartEdge means the spread's left edge is at or right of the
        // viewport's left; atEndEdge means the spread, including the gap when it has two pages,
        // ends at or before the viewport's right edge.
        atEndEdge = ((int) (getSpreadWidth(currentPage) * zoom)) + (isSinglePage(currentPage) ? 0 : pageGap) + offsetX <= viewportWidth;

        return true;
    }

    @Override
    public boolean isPairedWith(int velocityX, int velocityY) {
        if (scaling) {
            return false;
        }

        // A swipe turns the page only when it pushes past an edge that was already reached, or
        // while no page is settled, and the spread is aligned. Anything slower than 2000 in
        // velocity falls to the else branch and pans inside the spread.
        if ((atStartEdge && velocityX < 0 || atEndEdge && velocityX > 0 || !pageSettled) && alignToPage(false)
                && Math.abs(velocityX) >= 2000) {

            int maxPage = document.getPageCount();

            int currentPageNumber = getPageDistance(scrollStartX, scrollStartY);
            int startScrollX = getPageScrollX(currentPageNumber);
            int distance = overScroller.getCurrX() - startScrollX;
            // The fling threshold decides the sign only; a step is two page slots, which is one
            // spread. The clamp that follows keeps the target within 0..pageCount-1 at both ends
            // of the document.
            int targetPageIndex = currentPageNumber + ((int) Math.signum(DocumentLayoutManager
                    .applyFlingThreshold(getDocumentView().getResources()
                                    .getDisplayMetrics().density,
                            distance, velocityX))) * 2;
            targetPageIndex = GeometryUtils.clamp(targetPageIndex, 0,  maxPage - 1);
            int targetScrollX = getPageScrollX(targetPageIndex) - documentView.getScrollX();

            overScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), targetScrollX, 0, 200);
        } else {
            scroller.forceFinished(true);

            // A pan direction whose spread fits in the viewport gets zero velocity, so a spread
            // that is not zoomed cannot be flung sideways. Velocities are negated because
            // offsetX/offsetY move opposite to the finger.
            int maxVelocityX = ((int) (getSpreadWidth(currentPage) * zoom)) + (isSinglePage(currentPage) ? 0 : pageGap);
            int maxVelocityY = ((int) (getSpreadHeight(currentPage) * zoom)) < viewportHeight ? 0 : velocityY;
            maxVelocityX = maxVelocityX < viewportWidth ? 0 : velocityX;

            DocumentLayoutManager.fling(scroller, offsetX, offsetY, -maxVelocityX, -maxVelocityY);
        }

        documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getPageScrollX(@IntRange int pageIndex) {
        // The index is a position slot, not a page index. It must be below the length set by the
        // last updatePageOffsets call.
        return this.pageOffsets[pageIndex];
    }

    @Override
    public int getPageScrollY(@IntRange int pageIndex) {
        return 0;
    }

    @Override
    public int getFirstPage() {
        return zoom > 1 ? -offsetY : 0;
    }

    @Override
    public int getLastPage() {
        return viewportHeight + (zoom > 1 ? getMaxScrollY() - getMinScrollY() : 0);
    }

    /**
     * The array returned here is the one updatePageOffsets fills, so pageOffsets and the stored
     * positions are the same object.
     */
    @Override
    public int[] allocatePagePositions(int pageCount) {
        this.pageOffsets = new int[pageCount];
        return this.pageOffsets;
    }

    @Override
    public boolean isSamePage(int velocityX, int velocityY) {
        // Same edge test as the fling path, but with a zero duration. The move is applied at once
        // by the scroller on the next frame.
        if ((atStartEdge && velocityX < 0 || atEndEdge && velocityX > 0 || !pageSettled) && alignToPage(false)) {
            overScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), velocityX, velocityY, 0);
        } else {
            int maxVelocityX = ((int) (getSpreadWidth(currentPage) * zoom)) + (isSinglePage(currentPage) ? 0 : pageGap);
            int maxVelocityY = ((int) (getSpreadHeight(currentPage) * zoom)) < viewportHeight ? 0 : velocityY;
            maxVelocityX = maxVelocityX < viewportWidth ? 0 : velocityX;

            scroller.startScroll(offsetX, offsetY, -maxVelocityX, -maxVelocityY, 0);
        }

        documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getFirstVisiblePage() {
        if (zoom < 1) {
            return 0;
        } else if (zoom == 1) {
            return Math.max(documentView.getScrollX(), 0);
        } else {
            return -offsetX;
        }
    }

    @Override
    public int getLastVisiblePage() {
        if (zoom < 1) {
            return 0;
        } else if (zoom == 1) {
            return viewportWidth + getContentHeight();
        } else {
            return viewportWidth + (getMaxScrollX() - getMinScrollX());
        }
    }

    @Override
    public int getPageLeftAt(int x, int y) {
        return getSpreadStart(pageMapper.toPageIndex(getPageDistance(x, y)));
    }

    @Override
    public int getContentHeight() {
        // This is the scroll offset of the last slot, the furthest horizontal scroll. Callers use
        // it as the upper clamp for scroll X.
        return getPageScrollX(document.getPageCount() - 1);
    }

    @Override
    public int getContentWidth() {
        return 0;
    }

    @Override
    public int getPageDistance(int offsetX, int offsetY) {
        int pageTarget = pageMapper.toPositionIndex(currentPage);
        // Slots are looked up at the viewport centre, so a spread becomes current once more than
        // half of it is in view.
        offsetX += viewportWidth / 2;
        int pageCount = pageOffsets.length;
        for (int page = 0; page < pageCount; page++) {
            // The last slot catches every offset at or past its start, and any offset before slot
            // 0 falls into it as well. The loop therefore never leaves the initial value in place
            // while pages exist.
            if (page == pageCount - 1) {
                pageTarget = page;
                break;
            }

            if (pageOffsets[page] <= offsetX && offsetX < pageOffsets[page + 1]) {
                pageTarget = page;
                break;
            }
        }

        return getLeftPageIndex(pageTarget);
    }

    @Override
    public int getPageStride() {
        return viewportWidth;
    }
}
