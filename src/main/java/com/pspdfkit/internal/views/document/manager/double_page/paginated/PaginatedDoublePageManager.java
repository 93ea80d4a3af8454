package com.pspdfkit.internal.views.document.manager.double_page.paginated;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;

/**
 * Lays out pages as double-page spreads and moves between whole spreads on a fast vertical fling.
 * Page positions come from pagePositions, which must be filled through allocatePagePositions
 * before any lookup.
 */
public class PaginatedDoublePageManager extends AbstractDoublePageHandler {
    private int[] pagePositions;
    private boolean atStartEdge = false;
    private boolean atEndEdge = false;

    @Override
    public int getContentWidth() {
        // Returns the scroll position of the last page rather than a width computed from sizes, so
        // it is only meaningful once pagePositions is populated.
        return getPageScrollY(this.document.getPageCount() - 1);
    }

    public PaginatedDoublePageManager(@NonNull DocumentView view, int vWidth, int vHeight, float initZoom, float minZoom, float maxZoom, int pageGap, boolean fitToScreen, boolean isFirstPageCover, boolean isRTL, @NonNull DocumentHolder document) {
        super(view, vWidth, vHeight, initZoom, minZoom, maxZoom, pageGap, fitToScreen, isFirstPageCover, isRTL, document);
        // Offsets are computed here, after the superclass constructor has set up the document and
        // viewport, because getPageScrollY reads them.
        updatePageOffsets();
    }

    @Override
    public boolean isAnimating() {
        // The superclass result is ignored and this method always returns true.
        super.isAnimating();
        this.scroller.forceFinished(true);
        // Records whether the current spread touches its top or bottom edge. isPairedWith and
        // isSamePage use these flags to decide between panning inside the spread and changing
        // spread.
        this.atStartEdge = this.offsetY >= 0;
        // The spread height is scaled by zoom and truncated to int before offsetY is added. The
        // end edge counts as reached when the spread's bottom is at or above the viewport bottom.
        this.atEndEdge = ((int) (getSpreadHeight(this.currentPage) * this.zoom)) + this.offsetY <= this.viewportHeight;
        return true;
    }

    @Override
    public int getMinScrollX2() {
        return this.viewportHeight;
    }

    @Override
    public boolean isPairedWith(int velocityX, int velocityY) {
        // Flings are ignored while a pinch is in progress.
        if (this.scaling) {
            return false;
        }
        // Pans inside the spread unless the fling pushes further past an edge the spread already
        // touches, and only once the page has settled.
        if ((!this.atStartEdge || velocityY >= 0) && ((!this.atEndEdge || velocityY <= 0) && this.pageSettled)) {
            this.scroller.forceFinished(true);
            // For a two-page spread the gap between the pages is subtracted, so only the pages
            // themselves decide whether horizontal panning is possible.
            int pageWidth = (int) (this.zoom * getSpreadWidth(this.currentPage)) - (isSinglePage(this.currentPage) ? 0 : this.pageGap);
            // An axis is locked to zero velocity when the scaled spread fits in the viewport along
            // it, so small content does not drift.
            int fY = ((int) (this.zoom * getSpreadHeight(this.currentPage))) < this.viewportHeight ? 0 : velocityY;
            int fX = pageWidth < this.viewportWidth ? 0 : velocityX;
            DocumentLayoutManager.fling(this.scroller, this.offsetX, this.offsetY, -fX, -fY);
        } else if (!alignToPage(false) || Math.abs(velocityY) < 2000) {
            this.scroller.forceFinished(true);
            int pageWidth2 = (int) (this.zoom * getSpreadWidth(this.currentPage)) - (isSinglePage(this.currentPage) ? 0 : this.pageGap);
            int fY2 = ((int) (this.zoom * getSpreadHeight(this.currentPage))) < this.viewportHeight ? 0 : velocityY;
            int fX2 = pageWidth2 < this.viewportWidth ? 0 : velocityX;
            DocumentLayoutManager.fling(this.scroller, this.offsetX, this.offsetY, -fX2, -fY2);
        } else {
            // A fast vertical fling past an edge jumps to the neighbouring spread.
            int pageNum = this.document.getPageCount();
            int index = getPageLeftAt(this.scrollStartX, this.scrollStartY);
            int pageIndexScrollY = getPageScrollY(index);
            int currentInnerScrollY = this.overScroller.getCurrY() - pageIndexScrollY;
            float fThreshold = DocumentLayoutManager.applyFlingThreshold(getDocumentView().getResources().getDisplayMetrics().density, currentInnerScrollY, velocityY);
            // Only the sign of the thresholded velocity is used, giving a step of -1, 0 or +1.
            int step = (int) Math.signum(fThreshold);
            // Moves two pages because each spread holds two pages. The result is clamped to the
            // valid page range, so a jump near either end lands on the first or last page.
            int targetPage = GeometryUtils.clamp(index + (step * 2), 0, pageNum - 1);
            int targetY = getPageScrollY(targetPage) - this.documentView.getScrollY();
            // The move is relative to the view's current scroll and lasts 200 ms.
            this.overScroller.startScroll(this.documentView.getScrollX(), this.documentView.getScrollY(), 0, targetY, 200);
        }
        this.documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getPageScrollY(@IntRange int page) {
        // Throws if page is outside the array allocated by allocatePagePositions.
        return this.pagePositions[page];
    }

    @Override
    public int getFirstPage() {
        // Returns a scroll bound rather than a page index. Below base zoom nothing scrolls, so the
        // bound is 0.
        if (this.zoom < 1.0f) {
            return 0;
        }
        if (this.zoom == 1.0f) {
            return Math.max(this.documentView.getScrollY(), 0);
        }
        return -this.offsetY;
    }

    @Override
    public int getLastPage() {
        if (this.zoom < 1.0f) {
            return 0;
        }
        int maxScroll = 0;
        if (this.zoom == 1.0f) {
            maxScroll = getContentWidth();
        } else {
            int maxScroll2 = getMaxScrollY();
            int minScroll = getMinScrollY();
            maxScroll = maxScroll2 - minScroll;
        }
        // The bound is the viewport height plus the scrollable range. At base zoom the whole
        // content is the range; when zoomed it is max minus min scroll.
        return this.viewportHeight + maxScroll;
    }

    @Override
    public int[] allocatePagePositions(int documentPageCount) {
        // Replaces the array, so any offsets held earlier are gone until they are filled again.
        this.pagePositions = new int[documentPageCount];
        return this.pagePositions;
    }

    @Override
    public boolean isSamePage(int velocityX, int velocityY) {
        // Mirrors isPairedWith but moves instantly with a zero-length scroll instead of flinging.
        if ((!this.atStartEdge || velocityY >= 0) && ((!this.atEndEdge || velocityY <= 0) && this.pageSettled)) {
            int pageWidth = (int) (this.zoom * getSpreadWidth(this.currentPage)) - (isSinglePage(this.currentPage) ? 0 : this.pageGap);
            int fY = ((int) (this.zoom * getSpreadHeight(this.currentPage))) < this.viewportHeight ? 0 : velocityY;
            int fX = pageWidth < this.viewportWidth ? 0 : velocityX;
            this.scroller.startScroll(this.offsetX, this.offsetY, -fX, -fY, 0);
        } else if (alignToPage(false)) {
            this.overScroller.startScroll(this.documentView.getScrollX(), this.documentView.getScrollY(), velocityX, velocityY, 0);
        } else {
            int pageWidth2 = (int) (this.zoom * getSpreadWidth(this.currentPage)) - (isSinglePage(this.currentPage) ? 0 : this.pageGap);
            int fY2 = ((int) (this.zoom * getSpreadHeight(this.currentPage))) < this.viewportHeight ? 0 : velocityY;
            int fX2 = pageWidth2 < this.viewportWidth ? 0 : velocityX;
            this.scroller.startScroll(this.offsetX, this.offsetY, -fX2, -fY2, 0);
        }
        this.documentView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public int getFirstVisiblePage() {
        if (this.zoom > 1.0f) {
            // Only a zoomed-in spread can scroll horizontally, so below or at base zoom the bound
            // stays 0.
            return -this.offsetX;
        }
        return 0;
    }

    @Override
    public int getLastVisiblePage() {
        int viewportSpace = this.viewportWidth;
        int remainingWorldSpace = 0;
        if (this.zoom > 1.0f) {
            remainingWorldSpace = getMaxScrollX() - getMinScrollX();
        }
        return viewportSpace + remainingWorldSpace;
    }

    @Override
    public int getPageTop(@IntRange int page) {
        int top;
        int spreadHeight = getSpreadHeight(page);
        int spreadStart = getSpreadStart(this.currentPage);
        // Pages before the current spread that are taller than the viewport are shifted up by
        // their overflow. The -1 check skips this when the current spread start is unknown.
        if (page < spreadStart && spreadStart != -1 && spreadHeight > this.viewportHeight) {
            int h = spreadHeight - this.viewportHeight;
            top = super.getPageTop(page) - h;
        } else {
            top = super.getPageTop(page);
        }
        return top;
    }

    @Override
    public int getPageLeftAt(int point, int pointInner) {
        int dist = getPageDistance(point, pointInner);
        int spreadIndex = this.pageMapper.getPageForPosition(dist);
        return getSpreadStart(spreadIndex);
    }

    @Override
    public int getPageDistance(int point, int pointInner) {
        // Measures at the viewport's vertical centre, so a page counts once it crosses the middle
        // of the screen.
        int pointInner2 = pointInner + (this.viewportHeight / 2);
        int result = this.pageMapper.getPositionForPage(this.currentPage);
        int pageCount = this.pagePositions.length;
        // Falls through to the last page when no interval contains the point, and the loop always
        // sets result. The initial value is only a placeholder.
        for (int i = 0; i < pageCount; i++) {
            if (i == pageCount - 1) {
                result = i;
            } else {
                int[] iArr = this.pagePositions;
                if (iArr[i] <= pointInner2 && pointInner2 < iArr[i + 1]) {
                    result = i;
                    break;
                }
            }
        }
        // Normalises the result to the left page of its spread.
        return getLeftPageIndex(result);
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
