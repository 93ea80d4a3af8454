package com.pspdfkit.internal.views.document.manager.single_page.paginated;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;

/**
 * This layout manager shows one page at a time and scrolls vertically between pages.
 */
public final class VerticalPaginatedLayoutManager extends PaginatedLayoutManager {

    /** Array containing already computed y offsets for each index. */
    private int[] viewportsY;

    /**
     * Whether the document (rather than the current page) may be scrolled up or down,
     * determined at the start of a gesture.
     */
    private boolean canScrollDocumentUp;
    private boolean canScrollDocumentDown = false;

    public VerticalPaginatedLayoutManager(@NonNull final DocumentView documentView, int screenWidth, int screenHeight, float minZoomScale, float maxZoomScale, float initialZoomScale, int pageSpace, boolean scaleToFitScreen, @NonNull PageIndexConverter pageIndexConverter) {
        super(documentView, screenWidth, screenHeight, initialZoomScale, minZoomScale, maxZoomScale, pageSpace, scaleToFitScreen, pageIndexConverter);
        // The position table has to be filled before the first layout query, since getViewportY
        // reads it directly.
        updateViewportPositions();
    }

    @Override
    public int getAvailableSpaceForViewport() {
        return screenHeight;
    }

    @Override
    public int[] allocateViewportPositions(int length) {
        viewportsY = new int[length];
        return viewportsY;
    }

    @Override
    public int getPageY(@IntRange int page) {
        // Uses the default zoom, not the current page scale, so neighbouring pages are placed as
        // they will look once they become current.
        final int spacePerPage = (int) (pageSizes.get(page).height * defaultZoomScale);
        final int margin;
        // Pages before the current one are aligned by their bottom edge, so scrolling back up
        // reveals their tail first. With a 1000 px page on an 800 px screen the margin is -200.
        if (page < getCurrentPageIndex() && getCurrentPageIndex() != -1) {
            // Offset the position so that we show the tail end of the page.
            if (spacePerPage >= screenHeight) {
                margin = screenHeight - spacePerPage;
            } else {
                margin = (screenHeight - spacePerPage) / 2;
            }
        } else {
            if (page == getCurrentPageIndex()) {
                // The current page keeps its own pan offset, so switching layout does not jump the
                // visible content.
                margin = currPageY;
            } else {
                // Center the position.
                margin = Math.max((screenHeight - spacePerPage) / 2, 0);
            }
        }
        return getViewportY(page) + margin;
    }

    @Override
    public boolean onDown() {
        super.onDown();
        // Stop any running animation if the user is trying to do more scrolling
        pageScroller.forceFinished(true);

        // We can scroll the document if the page is above the top or below the bottom of the screen.
        canScrollDocumentUp = currPageY >= 0;
        // Computed once per gesture, so a single drag never switches between panning the page and
        // moving the document halfway through.
        canScrollDocumentDown = (int) (pageSizes.get(getCurrentPageIndex()).height * currPageScale) + currPageY <= screenHeight;
        return true;
    }

    @Override
    public int getMaxScrollX() {
        // The view pager is scrolling vertically.
        return 0;
    }

    @Override
    public int getMaxScrollY() {
        // Return the Y of the last page.
        return getViewportY(document.getPageCount() - 1);
    }

    @Override
    public int getViewportX(@IntRange int page) {
        // The view pager is scrolling vertically.
        return 0;
    }

    @Override
    public int getViewportY(@IntRange int page) {
        // Throws if page is outside the table that allocateViewportPositions created.
        return viewportsY[page];
    }

    @Override
    public int getPageIndex(int currScrollX, int currScrollY) {
        // The page being viewed is the one that is visible in the middle of the screen.
        final int y = currScrollY + screenHeight / 2;
        int page = getCurrentPageIndex();

        final int pageCount = viewportsY.length;
        for (int i = 0; i < pageCount; i++) {
            // The last page has no following offset to bound it, so it is picked only when no
            // earlier range matched. If y lies above the first offset, the loop also ends here.
            if (i == pageCount - 1) {
                page = i; // We're on the last page.
            } else {
                if (viewportsY[i] <= y && y < viewportsY[i + 1]) {
                    page = i;
                    break;
                }
            }
        }
        return page;
    }

    @Override
    public int getAdapterIndex(int currScrollX, int currScrollY) {
        return getPageIndex(currScrollX, currScrollY);
    }

    @Override
    public boolean onScroll(final int distX, final int distY) {
        // Induce scrolling on the document.
        if (((canScrollDocumentUp && distY < 0) || (canScrollDocumentDown && distY > 0) || !viewportSettled)
                && isPageSettled(false)) {
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), distX, distY, 0);
        } else {
            // Get the page height.
            final int pageHeight = (int) (pageSizes.get(getCurrentPageIndex()).height * currPageScale);
            final int pageWidth = (int) (pageSizes.get(getCurrentPageIndex()).width * currPageScale);

            final int vScroll;
            final int hScroll;
            if (pageHeight < screenHeight) {
                vScroll = 0; // Don't scroll vertically if the content is fit on the screen.
            } else {
                vScroll = distY;
            }
            if (pageWidth < screenWidth) {
                hScroll = 0; // Don't scroll horizontally if the content is fit on the screen.
            } else {
                hScroll = distX;
            }
            // Scroller deltas are negated because a positive drag distance moves page content the
            // opposite way to currPageX/currPageY.
            pageScroller.startScroll(currPageX, currPageY, -hScroll, -vScroll, 0);
        }
        documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onFling(final int velocityX, final int velocityY) {
        // If we just stopped zooming, don't fling around at all.
        if (wasZooming) {
            return false;
        }

        // Check if the document is being moved.
        if (((canScrollDocumentUp && velocityY < 0) || (canScrollDocumentDown && velocityY > 0) || !viewportSettled)
                && isPageSettled(false) && Math.abs(velocityY) >= 2000) {
            // Fling to the adjacent page using the document scroller.
            final int pageCount = document.getPageCount();
            final int startAtPage = getAdapterIndex(flingStartX, flingStartY);
            final int startAtPageY = getViewportY(startAtPage);
            // The offset from the start page's slot lets the velocity adaptation decide between
            // moving on and snapping back. The sign alone picks the neighbour, so a fling never
            // skips more than one page.
            final int offset = documentScroller.getCurrY() - startAtPageY;
            final int direction = (int) Math.signum(LayoutManager.adaptFlingVelocityForPaginatedScrolling(getDocumentView().getResources().getDisplayMetrics().density, offset, velocityY));
            // Clamping keeps flings at the first or last page from leaving the page range.
            final int page = MathUtils.clamp(startAtPage + direction, 0, pageCount - 1);
            final int nextPageY = getViewportY(page);
            final int scrollTo = nextPageY - documentView.getScrollY();
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), 0, scrollTo, 200);
        } else {
            pageScroller.forceFinished(true);
            // Get the page height.
            final int pageHeight = (int) (pageSizes.get(getCurrentPageIndex()).height * currPageScale);
            final int pageWidth = (int) (pageSizes.get(getCurrentPageIndex()).width * currPageScale);

            final int vScroll;
            final int hScroll;
            if (pageHeight < screenHeight) {
                vScroll = 0; // Don't scroll vertically if the content is fit on the screen.
            } else {
                vScroll = velocityY;
            }
            if (pageWidth < screenWidth) {
                hScroll = 0; // Don't scroll horizontally if the content is fit on the screen.
            } else {
                hScroll = velocityX;
            }
            LayoutManager.fling(pageScroller, currPageX, currPageY, -hScroll, -vScroll);
        }
        documentView.postInvalidateOnAnimation();
        return true;
    }

    // Horizontal and vertical scrollbars

    // Horizontal scrollbar
    @Override
    public int getHorizontalScrollbarRange() {
        // Only zoomed-in pages can be panned sideways, so at 1.0 or below the range is just the
        // screen width and the offset is 0.
        return (currPageScale > 1.0f ? (getMaxPageOffsetX() - getMinPageOffsetX()) : 0) + screenWidth;
    }

    @Override
    public int getHorizontalScrollbarOffset() {
        return currPageScale > 1.0f ? (-currPageX) : 0;
    }

    // Vertical scrollbar
    @Override
    public int getVerticalScrollbarRange() {
        if (currPageScale < 1.0f) {
            return 0;
        } else {
            // At exactly 1.0 the scrollbar tracks the whole document. When zoomed in it tracks
            // panning within the current page instead.
            if (currPageScale == 1.0f) {
                return getMaxScrollY() + screenHeight;
            } else {
                return (getMaxPageOffsetY() - getMinPageOffsetY()) + screenHeight;
            }
        }
    }

    @Override
    public int getVerticalScrollbarOffset() {
        if (currPageScale < 1.0f) {
            return 0;
        } else {
            if (currPageScale == 1.0f) {
                return Math.max(documentView.getScrollY(), 0);
            } else {
                return -currPageY;
            }
        }
    }
}
