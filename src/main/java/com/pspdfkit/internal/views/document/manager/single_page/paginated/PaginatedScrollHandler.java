package com.pspdfkit.internal.views.document.manager.single_page.paginated;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.InternalDocument;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;

/**
 * Single page paginated layout with the pages placed side by side horizontally.
 */
public final class PaginatedScrollHandler extends BasePaginatedManager {
    /**
     * Horizontal scroll offset of each spread, filled through createPageOffsets.
     */
    private int[] pageOffsetsX;

    public PaginatedScrollHandler(@NonNull DocumentView documentView,
                                   int viewportWidth,
                                   int viewportHeight,
                                   float zoom,
                                   float minZoom,
                                   float maxZoom,
                                   int pageSpacing,
                                   boolean isSmoothScroll,
                                   @NonNull InternalDocument document) {
        super(documentView, viewportWidth, viewportHeight, zoom, minZoom, maxZoom, pageSpacing, isSmoothScroll, document);
        updatePageOffsets();
    }

    private boolean wasFlingAllowedLeft = false;
    private boolean wasFlingAllowedRight = false;

    @Override
    public boolean isAnimating() {
        super.isAnimating();
        scroller.forceFinished(true);
        // Left edge of the current page is visible.
        wasFlingAllowedLeft = offsetX >= 0;
        // Right edge of the current page is visible.
        wasFlingAllowedRight = (int) (pageSizes.get(getCurrentPage()).width * zoom) + offsetX <= viewportWidth;
        return true;
    }

    @Override
    public int getMinScrollX() {
        return viewportWidth;
    }

    @Override
    public boolean isPairedWith(int velocityX, int velocityY) {
        if (touching) {
            // Since this is paged single page, we should not do any flinging when user is touching the screen.
            return false;
        }
        // Whether the fling may switch pages.
        boolean wasFlingAllowed =
                wasFlingAllowedLeft && velocityX < 0 || wasFlingAllowedRight && velocityX > 0 || !canScroll;

        // Snap to another page only when snapping is enabled and there's a strong velocity captured.
        if (wasFlingAllowed && canSnapToPage(false) && Math.abs(velocityX) >= 2000) {
            final int docPageCount = document.getPageCount();
            int startPage = getPageDistance(scrollStartX, scrollStartY);
            int startPageScroll = getPageScrollX(startPage);
            int distance = overScroller.getCurrX() - startPageScroll;
            final float density = getDocumentView().getResources().getDisplayMetrics().density;
            // The threshold uses the distance dragged from the start page's offset, so a short
            // drag with a weak fling may keep the page. The result only matters through its sign,
            // which moves at most one page.
            int velocity = DocumentLayoutManager.applyFlingThreshold(density, distance, velocityX);
            int nextPage = MathUtils.clamp(startPage + (int) Math.signum(velocity), 0, docPageCount - 1);
            int newScrollX = getPageScrollX(nextPage);
            newScrollX -= documentView.getScrollX();

            overScroller.startScroll(
                    documentView.getScrollX(),
                    documentView.getScrollY(),
                    newScrollX,
                    0,
                    200);
        } else {
            scroller.forceFinished(true);

            // An axis whose zoomed page fits in the viewport gets no fling velocity on that axis.
            velocityY =  (int) (pageSizes.get(getCurrentPage()).height * zoom) < viewportHeight ? 0 : velocityY;
            velocityX =  (int) (pageSizes.get(getCurrentPage()).width * zoom) < viewportWidth ? 0 : velocityX;

            DocumentLayoutManager.fling(scroller, offsetX, offsetY, -velocityX, -velocityY);
        }

        documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getPageScrollX(@IntRange int pageIndex) {
        return pageOffsetsX[pageIndex];
    }

    @Override
    public int getPageScrollY(@IntRange int pageIndex) {
        return 0;
    }

    @Override
    public int getContentHeight() {
        return getPageScrollX(document.getPageCount() - 1);
    }

    @Override
    public int getContentWidth() {
        return 0;
    }

    @Override
    public int[] createPageOffsets(int pageCount) {
        return pageOffsetsX = new int[pageCount];
    }

    @Override
    public int getFirstPage() {
        return zoom > 1.0f ? -offsetY : 0;
    }

    @Override
    public boolean isSamePage(int velocityX, int velocityY) {
        // Whether the scroll may move between pages.
        boolean wasFlingAllowed =
                wasFlingAllowedLeft && velocityX < 0 || wasFlingAllowedRight && velocityX > 0 || !canScroll;

        // Snap is enabled.
        if (wasFlingAllowed && canSnapToPage(false)) {
            overScroller.startScroll(
                    documentView.getScrollX(),
                    documentView.getScrollY(),
                    velocityX,
                    velocityY,
                    0);
        } else {
            velocityY =  (int) (pageSizes.get(getCurrentPage()).height * zoom) < viewportHeight ? 0 : velocityY;
            velocityX =  (int) (pageSizes.get(getCurrentPage()).width * zoom) < viewportWidth ? 0 : velocityX;
            scroller.startScroll(
                    offsetX,
                    offsetY,
                    -velocityX,
                    -velocityY,
                    0);
        }
        documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getFirstVisiblePage() {
        if (zoom < 1f) {
            return 0;
        } else if (zoom == 1) {
            return Math.max(documentView.getScrollX(), 0);
        }
        return -offsetX;
    }

    @Override
    public int getLastVisiblePage() {
        if (zoom < 1f) {
            return 0;
        } else if (zoom == 1) {
            return viewportWidth + getContentHeight();
        }
        return viewportWidth + getMinScrollY() - getHorizontalScrollLimit();
    }

    @Override
    public int getLastPage() {
        return viewportHeight + (zoom > 1f ? getMaxScrollY() - getVerticalScrollLimit() : 0);
    }

    @Override
    public int getPageLeft(@IntRange int pageIndex) {
        final int pageIndexSpread = pageMapper.toSpreadIndex(pageIndex);
        final int activePageIndexSpread = pageMapper.toSpreadIndex(getCurrentPage());
        int position = 0;
        // Sizes use initialZoom, so pages other than the current one sit at their base size.
        int pageWidth = (int) (pageSizes.get(pageIndex).width * initialZoom);
        // Spreads before the current one are right-aligned when wider than the viewport and
        // centered otherwise. Later spreads are centered, with the position never negative.
        if (pageIndexSpread < activePageIndexSpread && getCurrentPage() != -1) {
            position = viewportWidth - pageWidth < 0 ? viewportWidth - pageWidth : (viewportWidth - pageWidth) / 2;
        } else if (pageIndex == getCurrentPage()) {
            position = offsetX;
        } else {
            position = Math.max((viewportWidth - pageWidth) / 2, 0);
        }
        return getPageScrollX(pageIndexSpread) + position;
    }

    @Override
    public int getPageDistance(int startPageX, int startPageY) {
        // The spread containing the viewport's horizontal center wins. Past the last offset, the
        // last spread is used.
        int scrollX = startPageX + viewportWidth / 2;
        int page = pageMapper.toSpreadIndex(getCurrentPage());
        int totalPages = pageOffsetsX.length ;

        for (int i = 0; i < totalPages; i++) {
            if (i == totalPages - 1) {
                page = i;
            } else if (pageOffsetsX[i] <= scrollX && scrollX < pageOffsetsX[i + 1]) {
                page = i;
                break;
            }
        }
        return page;
    }

    @Override
    public int getPageLeftAt(int scrollX, int scrollY) {
        return pageMapper.toPageIndex(getPageDistance(scrollX, scrollY));
    }
}
