package com.pspdfkit.internal.views.document.manager.single_page.paginated;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;

/**
 * Used for paginated documents and only vertical.
 */
public final class VerticalPaginatedManager extends BasePaginatedManager {

    private int[] pageOffsets;

    private boolean atTopEdge;
    private boolean atBottomEdge = false;

    public VerticalPaginatedManager(@NonNull DocumentView documentView,
                                    int viewportWidth, int viewportHeight,
                                    float minZoom, float initialZoom, float maxZoom,
                                    int pageSpacing, boolean maximizeContent, @NonNull DocumentHolder document) {
        super(documentView, viewportWidth, viewportHeight, minZoom, initialZoom, maxZoom, pageSpacing, maximizeContent, document);

        updatePageOffsets();
    }

    /**
     * Called when the pager starts dragging the view.
     */
    @Override
    public boolean isAnimating() {
        super.isAnimating();

        // also stop the fling
        scroller.forceFinished(true);

        // The page edges are recorded at drag start. A fling past an edge switches pages instead
        // of panning.
        atTopEdge = offsetY >= 0;
        final int pageHeight = (int) (pageSizes.get(getCurrentPage()).height * zoom);
        atBottomEdge = pageHeight + offsetY <= viewportHeight;
        return true;
    }

    @Override
    public int getViewportHeight2() {
        return viewportHeight;
    }

    @Override
    public boolean isPairedWith(int velocityX, int velocityY) {
        if (touchActive) {
            return false;
        }
        // A page change needs the current page to be at an edge or not yet aligned, already
        // snapped, and a vertical velocity of at least 2000.
        if (((atTopEdge && velocityY < 0) || (atBottomEdge && velocityY > 0) || !canScroll) && canSnapToPage(false) && Math.abs(velocityY) >= 2000) {
            // Use one flip per page.
            int pageCount = document.getPageCount();
            int startScrollY = scrollStartY; // The scroll when the drag occurred.
            int wantedPageIndex = getPageDistance(scrollStartX, startScrollY);
            int startPageY = getPageScrollY(wantedPageIndex);
            int delta = overScroller.getCurrY() - startPageY;

            float graphicsDensity = getDocumentView().getResources().getDisplayMetrics().density;
            // Only the sign of the threshold result is used, so one fling moves at most one page.
            int motionFactor = (int) Math.signum(DocumentLayoutManager.applyFlingThreshold(graphicsDensity, delta, velocityY));
            wantedPageIndex += motionFactor;

            // Clamp the page and update delta.
            wantedPageIndex = GeometryUtils.clamp(wantedPageIndex, 0, pageCount - 1);
            delta = getPageScrollY(wantedPageIndex) - documentView.getScrollY();

            overScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), 0, delta, 200);
        } else {
            scroller.forceFinished(true);
            final int pageHeight = (int) (pageSizes.get(getCurrentPage()).height * zoom);
            final int pageWidth = (int) (pageSizes.get(getCurrentPage()).width * zoom);
            // An axis where the page fits in the viewport is not flung, so it stays centered.
            if (pageHeight < viewportHeight) {
                velocityY = 0;
            }
            if (pageWidth < viewportWidth) {
                velocityX = 0;
            }
            // Always use negative here.
            DocumentLayoutManager.fling(scroller, offsetX, offsetY, -velocityX, -velocityY);
        }
        documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getPageScrollY(@IntRange int page) {
        return pageOffsets[page];
    }

    @Override
    public int[] createPageOffsets(int pageCount) {
        pageOffsets = new int[pageCount];
        return pageOffsets;
    }

    /**
     * @return The top edge of the visible area.
     */
    @Override
    public int getFirstPage() {
        // Below zoom 1 the vertical range collapses to 0.
        if (zoom < 1f) {
            return 0;
        }
        return zoom == 1f ? Math.max(documentView.getScrollY(), 0) : -offsetY;
    }

    /**
     * Scrolls the document, or the zoomed page, by the given distance.
     */
    @Override
    public boolean isSamePage(int velocityX, int velocityY) {
        // At an edge the drag moves the document between pages. Otherwise it pans the zoomed page.
        if (((atTopEdge && velocityY < 0) || (atBottomEdge && velocityY > 0) || !canScroll) && canSnapToPage(false)) {
            overScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), velocityX, velocityY, 0);
        } else {
            final int pageHeight = (int) (pageSizes.get(getCurrentPage()).height * zoom);
            final int pageWidth = (int) (pageSizes.get(getCurrentPage()).width * zoom);
            if (pageHeight < viewportHeight) {
                velocityY = 0;
            }
            if (pageWidth < viewportWidth) {
                velocityX = 0;
            }
            scroller.startScroll(offsetX, offsetY, -velocityX, -velocityY, 0);
        }
        documentView.postInvalidateOnAnimation();
        return true;
    }

    /**
     * @return The left edge of the visible area.
     */
    @Override
    public int getFirstVisiblePage() {
        return zoom > 1f ? -offsetX : 0;
    }

    /**
     * @return The right edge of the scrollable area.
     */
    @Override
    public int getLastVisiblePage() {
        return viewportWidth + (zoom > 1f ? (getMaxScrollX() - getMinScrollX()) : 0);
    }

    /**
     * @return The scroll offset of the last page.
     */
    @Override
    public int getContentWidth() {
        return getPageScrollY(document.getPageCount() - 1);
    }

    /**
     * @return The bottom edge of the scrollable area.
     */
    @Override
    public int getLastPage() {
        if (zoom < 1f) {
            return 0;
        }

        return zoom == 1f ? getContentWidth() + viewportHeight : getMaxScrollY() - getMinScrollY() + viewportHeight;
    }

    /**
     * @return The top of the given page, including its scroll offset.
     */
    @Override
    public int getPageTop(@IntRange int page) {
        int pageHeight = (int) (pageSizes.get(page).height * initialZoom);
        int pageOffset;
        // Pages above the current one are placed so that their bottom lines up near the next slot.
        // A page taller than the viewport gets a negative offset.
        if (page < getCurrentPage() && getCurrentPage() != -1) {
            // Adjust the vertical position, by calculating how much the page is offsetted.
            int mViewSize = viewportHeight;
            pageOffset = mViewSize > pageHeight ? ((mViewSize - pageHeight) / 2) : (mViewSize - pageHeight);
        } else if (page == getCurrentPage()) {
            // The current page follows the offset on both sides.
            pageOffset = offsetY;
        } else {
            // Centered.
            pageOffset = Math.max((this.viewportHeight - pageHeight) / 2, 0);
        }
        return pageOffset + getPageScrollY(page);
    }

    @Override
    public int getPageLeftAt(int screenX, int screenY) {
        // The page is picked at the viewport center, not at its top.
        screenY += viewportHeight / 2;
        // Default to the current page.
        int page = getCurrentPage();
        for (int i = 0, count = pageOffsets.length; i < count; i++) {
            // Past every interval, the search falls back to the last page. With no pages it
            // returns the current page.
            if (i == count - 1) {
                page = i;
            } else {
                if (pageOffsets[i] <= screenY && screenY < pageOffsets[i + 1]) {
                    return i;
                }
            }
        }
        return page;
    }

    @Override
    public int getPageDistance(int scrollX, int scrollY) {
        return getPageLeftAt(scrollX, scrollY);
    }

    @Override
    public int getPageScrollX(@IntRange int page) {
        return 0;
    }

    @Override
    public int getContentHeight() {
        return 0;
    }
}
