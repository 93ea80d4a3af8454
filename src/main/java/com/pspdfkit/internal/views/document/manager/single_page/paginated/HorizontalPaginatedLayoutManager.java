package com.pspdfkit.internal.views.document.manager.single_page.paginated;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;

public final class HorizontalPaginatedLayoutManager extends PaginatedLayoutManager {

    private int[] viewportsX;

    /**
     * Indicates whether the left edge of the current page is visible, so scrolling left moves the document.
     */
    private boolean canScrollDocumentLeft = false;

    /**
     * Indicates whether the right edge of the current page is visible, so scrolling right moves the document.
     */
    private boolean canScrollDocumentRight = false;

    public HorizontalPaginatedLayoutManager(@NonNull DocumentView documentView,
                                            int screenWidth, int screenHeight,
                                            float outerMinScale, float outerMaxScale, float outerDefaultScale, int pageSpacing, boolean scrollEnabled,
                                            @NonNull PageIndexConverter pageIndexConverter) {
        super(documentView, screenWidth, screenHeight, outerDefaultScale, outerMinScale, outerMaxScale, pageSpacing, scrollEnabled, pageIndexConverter);
        updateViewportPositions();
    }

    @Override
    public int getAvailableSpaceForViewport() {
        return screenWidth;
    }

    @Override
    public int[] allocateViewportPositions(final int pageCount) {
        viewportsX = new int[pageCount];
        return viewportsX;
    }

    @Override
    public int getPageX(@IntRange int pageIndex) {
        int newAdapterIndex = pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        int currPageAdapterIndex = pageIndexConverter.getAdapterIndexFromPageIndex(getCurrentPageIndex());
        // Uses the default zoom, not the current page scale, because non-current pages are laid
        // out unzoomed.
        final int pageWidth = (int) (pageSizes.get(pageIndex).width * defaultZoomScale);

        int pageLocalX;
        if (newAdapterIndex < currPageAdapterIndex && getCurrentPageIndex() != -1) {
            // Previous pages are centered, or aligned to the right edge of the screen when wider than it.
            pageLocalX = screenWidth > pageWidth ? (screenWidth - pageWidth) / 2 : screenWidth - pageWidth;
        } else if (pageIndex == getCurrentPageIndex()) {
            // Requesting X of current page, returning its current offset.
            pageLocalX = currPageX;
        } else {
            // Next pages are centered, or aligned to the left edge of the screen when wider than it.
            pageLocalX = Math.max((screenWidth - pageWidth) / 2, 0);
        }
        return pageLocalX + getViewportX(newAdapterIndex);
    }

    @Override
    public boolean onDown() {
        super.onDown();

        // Immediately stop page flinging when user touches the screen.
        pageScroller.forceFinished(true);
        // A non-negative offset means the page's left edge is on screen, so a further drag left
        // moves to the previous page rather than panning.
        canScrollDocumentLeft = (currPageX >= 0);
        // The right edge counts as visible when the scaled page ends within the screen, e.g. width
        // 800 at scale 1.5 is 1200, so currPageX of -200 gives 1000 and allows document scrolling
        // on a 1080 wide screen.
        canScrollDocumentRight = ((int) (pageSizes.get(getCurrentPageIndex()).width * currPageScale) + currPageX) <= screenWidth;
        return true;
    }

    @Override
    public int getViewportX(@IntRange int adapterIndex) {
        return viewportsX[adapterIndex];
    }

    @Override
    public int getViewportY(@IntRange int adapterIndex) {
        return 0;
    }

    @Override
    public int getMaxScrollX() {
        // The last viewport's X is the furthest the document can scroll, since each page takes one
        // screen-wide viewport.
        return getViewportX(document.getPageCount() - 1);
    }

    @Override
    public int getMaxScrollY() {
        return 0;
    }

    @Override
    public int getPageIndex(int x, int y) {
        int adapterIndex = getAdapterIndex(x, y);
        return pageIndexConverter.getPageIndexFromAdapterIndex(adapterIndex);
    }

    @Override
    public int getAdapterIndex(int x, int y) {
        // The page under the screen's horizontal center is chosen, so a page counts as current
        // once its viewport passes the middle of the screen.
        int centerX = x + screenWidth / 2;
        // Starts from the current page's adapter index so the result stays defined when no
        // viewport range matches the center, though the loop returns the last index for any center
        // past the earlier checks.
        int lastCurrentIndexAdapterIndex = pageIndexConverter.getAdapterIndexFromPageIndex(getCurrentPageIndex());
        int realLastIndex = lastCurrentIndexAdapterIndex;
        final int viewportsCount = viewportsX.length;
        for (int i = 0; i < viewportsCount; i++) {
            if (i == viewportsCount - 1) {
                // A center that matched no earlier viewport resolves to the last one.
                realLastIndex = i;
                break;
            }
            // Viewports must be in ascending order for this half-open range test; a center left of
            // the first viewport matches nothing and falls through to the last index.
            if (viewportsX[i] <= centerX && centerX < viewportsX[i + 1]) {
                return i;
            }
        }
        return realLastIndex;
    }

    @Override
    public boolean onScroll(int distanceX, int distanceY) {
        // Document scrolling also happens while the viewport has not settled, so an interrupted
        // page change keeps moving the document instead of panning a page.
        if (((canScrollDocumentLeft && distanceX < 0) ||
             (canScrollDocumentRight && distanceX > 0) || !viewportSettled) &&
            isPageSettled(false)) {
            // Scroll between pages.
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), distanceX, distanceY, 0);
        } else {
            // Scroll inside pages.
            int pageHeight = (int) (pageSizes.get(getCurrentPageIndex()).height * currPageScale);
            // Pages shorter or narrower than the screen cannot pan on that axis, so the distance
            // is dropped instead of moving them off their centered position.
            if (pageHeight < screenHeight) {
                distanceY = 0;
            }

            int pageWidth = (int) (pageSizes.get(getCurrentPageIndex()).width * currPageScale);
            if (pageWidth < screenWidth) {
                distanceX = 0;
            }
            // Distances are negated because the page offset moves opposite to the finger's scroll
            // direction.
            pageScroller.startScroll(currPageX, currPageY, -distanceX, -distanceY, 0);
        }
        ViewCompat.postInvalidateOnAnimation(documentView);
        return true;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // In case there is still a scroll animation ongoing when zooming stops (just after pinching), ignore the fling velocity.
        if (wasZooming) { return false; }

        if (((canScrollDocumentLeft && velocityX < 0) ||
             (canScrollDocumentRight && velocityX > 0) || !viewportSettled) &&
            isPageSettled(false) && Math.abs(velocityX) >= 2000) {
            // Fling between pages.
            // We do this to allow only one page flipping per fling.
            int pageCount = document.getPageCount();
            // The page is taken from where the fling started, so a single fling moves at most one
            // page from there.
            int pageIndex = getAdapterIndex(flingStartX, flingStartY);
            int viewportX = getViewportX(pageIndex);
            int localMinScrollX = documentScroller.getCurrX() - viewportX;

            final float finalVelocityX = LayoutManager.adaptFlingVelocityForPaginatedScrolling(
                    getDocumentView().getResources().getDisplayMetrics().density,
                    localMinScrollX,
                    velocityX);

            // The signed velocity picks the neighbour page, clamped so the first and last pages
            // cannot fling beyond the document.
            final int nextPageIndex = MathUtils.clamp(pageIndex + (int) Math.signum(finalVelocityX), 0, pageCount - 1);
            final int nextPageScrollX = getViewportX(nextPageIndex);
            int deltaX = nextPageScrollX - documentView.getScrollX();
            // Snaps to the neighbour's viewport in 200 ms, with no vertical motion since all
            // viewports have Y of 0.
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), deltaX, 0, 200);
        } else {
            // Fling inside pages.
            // Fling should be stopped when flinging on the edge of the scaled page.
            pageScroller.forceFinished(true);
            int pageHeight = (int) (pageSizes.get(getCurrentPageIndex()).height * currPageScale);
            if (pageHeight < screenHeight) {
                velocityY = 0;
            }

            int pageWidth = (int) (pageSizes.get(getCurrentPageIndex()).width * currPageScale);
            if (pageWidth < screenWidth) {
                velocityX = 0;
            }
            LayoutManager.fling(pageScroller, currPageX, currPageY, -velocityX, -velocityY);
        }
        ViewCompat.postInvalidateOnAnimation(documentView);
        return true;
    }

    @Override
    public int getHorizontalScrollbarRange() {
        // Below scale 1 there is nothing to scroll, so a zero range hides the scrollbar; at
        // exactly 1 it spans the whole document, above 1 only the zoomed page.
        if (currPageScale < 1.0f) {
            // Make scrollbar invisible.
            return 0;
        } else if (currPageScale == 1.0f) {
            return screenWidth + getMaxScrollX();
        } else {
            return screenWidth + getMaxPageOffsetX() - getMinPageOffsetX();
        }
    }

    @Override
    public int getVerticalScrollbarRange() {
        return screenHeight + (currPageScale > 1.0f ? (getMaxPageOffsetY() - getMinPageOffsetY()) : 0);
    }

    @Override
    public int getHorizontalScrollbarOffset() {
        if (currPageScale < 1.0f) {
            // Make scrollbar invisible.
            return 0;
        } else if (currPageScale == 1.0f) {
            return Math.max(documentView.getScrollX(), 0);
        } else {
            // Page offsets are negative as the page moves left, so the negation gives a positive
            // scroll position within the page.
            return -currPageX;
        }
    }

    @Override
    public int getVerticalScrollbarOffset() {
        return currPageScale > 1.0f ? -currPageY : 0;
    }
}
