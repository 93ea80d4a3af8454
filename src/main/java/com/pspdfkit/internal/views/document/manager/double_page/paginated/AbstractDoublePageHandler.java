package com.pspdfkit.internal.views.document.manager.double_page.paginated;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;
import com.pspdfkit.internal.views.document.manager.double_page.DoublePageLayoutManager;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.utils.PageZoomAnimator;
import com.pspdfkit.utils.Size;

/**
 * Pages advance horizontally in spreads of one or two pages. Only the current page and its paired
 * page use the live zoom and offsets; all other pages are drawn at initialZoom and centred in
 * their own slot.
 */
abstract class AbstractDoublePageHandler extends DoublePageLayoutManager {
    protected boolean scaling;

    @NonNull
    protected OverScroller overScroller;

    @NonNull private final PageZoomAnimator zoomAnimator;

    protected int currentPage;
    protected float zoom;
    protected final float minZoom2 = 1f;

    protected int offsetX, offsetY;
    private final PointF scaleFocusStart = new PointF();
    private final PointF scaleFocus = new PointF();
    private final Matrix scaleMatrix = new Matrix();

    @NonNull
    protected Scroller scroller;

    protected int scrollStartX;

    protected int scrollStartY;

    protected boolean pageSettled = true;

    private boolean flinging = false;
    private boolean pendingPageSnap = false;

    public AbstractDoublePageHandler(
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

        currentPage = 0;
        zoom = this.initialZoom;

        final Context context = documentView.getContext();
        overScroller = new OverScroller(context);
        scroller = new Scroller(context);
        zoomAnimator = new PageZoomAnimator(documentView, this);

        int pageIndex = getLeftPageIndex(document.mapPageIndex(this.currentPage));

        switch (getPagePosition(pageIndex)) {
            case LEFT:
                // A two-page spread is centred as a whole, with the gap between its pages
                // included; a single page is centred alone. A spread wider than the viewport
                // starts at offset 0.
                offsetX = (int) Math.max((viewportWidth - getSpreadWidth(currentPage) * initialZoom - pageGap) / 2f, 0);
                break;
            default:
                offsetX = Math.max((viewportWidth - getPageWidth(currentPage)) / 2, 0);
                break;
        }
        final int pageHeight = (int) (getSpreadHeight(currentPage) * initialZoom);
        offsetY = (pageHeight - getPageOffset(currentPage)) / 2;
        offsetY = offsetY + Math.max(0, (viewportHeight - pageHeight) / 2);
    }

    private int findSettledPage() {
        final int currentPage = getSpreadStart(this.currentPage);
        final int pairedPage = getPairedPage(currentPage);


        // This moves to the paired page only when zoomed in more than 0.01 above the initial zoom
        // and the first page covers no more than half the viewport. At initial zoom the spread
        // start is always kept.
        if (pairedPage != -1 &&
                zoom > getInitialZoom() + 0.01f &&
                (offsetX > 0 ? getPageWidth(currentPage) + offsetX <= viewportWidth / 2 : getPageWidth(currentPage) <= -offsetX + viewportWidth / 2)) {
            return pairedPage;
        }
        return currentPage;
    }

    private void syncScrollerPosition() {
        // During a fling the offsets may go out of bounds so that overscroll stays visible.
        // Otherwise they are clamped to the min/max range, whose bounds flip sign depending on
        // whether the spread fits.
        if (flinging) {
            offsetX = scroller.getCurrX();
            offsetY = scroller.getCurrY();
        } else {
            offsetX = GeometryUtils.clamp(scroller.getCurrX(), getMinScrollX(), getMaxScrollX());
            offsetY = GeometryUtils.clamp(scroller.getCurrY(), getMinScrollY(), getMaxScrollY());
        }
    }

    private boolean isCurrentOrPairedPage(@IntRange int pageIndex) {
        return pageIndex == this.currentPage
                || pageIndex == getPairedPage(this.currentPage);
    }


    @Override
    public boolean isAnimating() {
        this.scaling = false;
        this.layoutPending = true;

        this.overScroller.forceFinished(true);
        this.scrollStartX = documentView.getScrollX();
        this.scrollStartY = documentView.getScrollY();

        return true;
    }

    @Override
    public void performLayout() {
        this.setLayoutEnabled(true);
    }

    @Override
    public void refreshLayout() {
        super.refreshLayout();

        this.updatePageOffsets();
    }

    public int getMaxScrollX() {
        // This is zero whenever the scaled spread is wider than the viewport. The matching
        // getMinScrollX is then negative, which lets offsetX range over [viewport - width, 0].
        return (int) Math.max(viewportWidth - getSpreadWidth(currentPage) * zoom - (isSinglePage(currentPage) ? 0 : pageGap), 0);
    }

    public int getMaxScrollY() {
        return (int) Math.max(viewportHeight - getSpreadHeight(currentPage) * zoom, 0);
    }

    public int getMinScrollX() {
        return (int) Math.min(viewportWidth - getSpreadWidth(currentPage) * zoom - (isSinglePage(currentPage) ? 0 : pageGap), 0);
    }

    public int getMinScrollY() {
        return (int) Math.min(viewportHeight - getSpreadHeight(currentPage) * zoom, 0);
    }

    public abstract int[] allocatePagePositions(int amount);

    public abstract int getPageStride();

    public void updatePageOffsets() {
        int pageCount = document.getPageCount();

        int[] pagePosition = allocatePagePositions(pageCount);
        int pageStride = getPageStride();

        if (pageCount > 0) {
            // With coverFirst, slots 0 and 1 share scroll 0, so the cover stands alone. Each later
            // slot is stride + spacing past the slot two before it, which gives both pages of a
            // spread the same offset. Example: stride 1000, spacing 20, no cover gives
            // 0,1020,1020,2040,2040.
            pagePosition[0] = 0;
            if (pageCount > 1) {
                int pageIndex = 1;
                if (coverFirst) {
                    pagePosition[1] = 0;
                    pageIndex = 2;
                }
                for (; pageIndex < pageCount; pageIndex++) {
                    pagePosition[pageIndex] = pagePosition[Math.max(pageIndex - 2, 0)] + pageStride + pageSpacing;
                }
            }
        }

        // Re-applies the current page so that the offsets of other pages are recomputed against
        // the new slot table.
        setCurrentPage2(this.currentPage);
    }

    @Override
    public int getPageOffset(@IntRange int index) {
        return (int) (pageSizes.get(index).height * (isCurrentOrPairedPage(index) ? zoom : initialZoom));
    }

    @Override
    public int getPageLeft(@IntRange int pageIndex) {
        // position slot of the page within the layout
        final int leftPageIndex = pageMapper.toPositionIndex(pageIndex);

        int position = 0;

        final boolean isCurrentOrPaired = isCurrentOrPairedPage(pageIndex);

        switch (getPagePosition(leftPageIndex)) {
            case LEFT:
                // The first page of the current spread follows the live offsetX. The first page of
                // any other spread is re-centred at initialZoom with the gap included.
                position = isCurrentOrPaired ? offsetX : (int) Math.max((viewportWidth - getSpreadWidth(pageIndex) * initialZoom - pageGap) / 2f, 0);
                break;
            case RIGHT: {
                final int indexOfPageLeft = leftPageIndex - 1;
                final int indexOfPageLeftPaired = pageMapper.toPageIndex(indexOfPageLeft);
                // The second page is placed relative to the page before it in the spread: that
                // page's left, made relative to the slot, plus its width plus pageGap. The
                // recursion stops after one step.
                final int left = getPageLeft(indexOfPageLeftPaired) - getPageScrollX(indexOfPageLeft) + getPageWidth(indexOfPageLeftPaired);
                position = left + pageGap;
                break;
            }
            default:
                position = isCurrentOrPaired ? offsetX : Math.max((viewportWidth - getPageWidth(pageIndex)) / 2, 0);
                break;
        }

        return position + getPageScrollX(leftPageIndex);
    }

    @Override
    public int getPageTop(@IntRange int pageIndex) {
        final int leftPageIndex = pageMapper.toPositionIndex(pageIndex);
        final boolean isCurrentOrPaired = isCurrentOrPairedPage(pageIndex);

        final int pageHeight = (int) (getSpreadHeight(pageIndex) * (isCurrentOrPaired ? zoom : initialZoom));
        final int top = (pageHeight - getPageOffset(pageIndex)) / 2;

        // Only the current spread follows the vertical pan; other pages are centred vertically in
        // the viewport, or placed at 0 when taller than it.
        final int pageOffset = top + (isCurrentOrPaired ? offsetY : Math.max(0, (viewportHeight - pageHeight) / 2));
        final int scrollOffset = getPageScrollY(leftPageIndex);

        return pageOffset + scrollOffset;
    }

    public void animateRectIntoView(@NonNull RectF rect, @IntRange int pageIndex, long duration) {
        final int indexLeft = pageMapper.toPositionIndex(pageIndex);
        final boolean isDoublePage = getPagePosition(indexLeft) == PagePosition.RIGHT;

        // The slot scroll is removed so that the rect is mapped into viewport coordinates. For the
        // second page of a spread the gap is also taken out and then added back, scaled by the
        // requested zoom.
        final int horizontalDiff = getPageLeft(pageIndex) - getPageScrollX(indexLeft) - (isDoublePage ? pageGap : 0);
        final int verticalDiff = getPageTop(pageIndex) - getPageScrollY(indexLeft);

        final int scrollX = PageZoomAnimator.solveScrollOffset((int) rect.left + horizontalDiff, (int) rect.right + horizontalDiff, 0, viewportWidth);
        final int scrollY = PageZoomAnimator.solveScrollOffset((int) rect.top + verticalDiff, (int) rect.bottom + verticalDiff, 0, viewportHeight);
        final float zoomRequested = zoom * viewportWidth / rect.width();

        zoomAnimator.startAnimation(scrollX + (isDoublePage ? pageGap / zoomRequested : 0), scrollY, zoom, zoomRequested, duration);
    }

    @Override
    public Size getPageSize(@IntRange int pageIndex) {
        return pageSizes.get(pageIndex);
    }

    @Override
    public float getPageZoom(@IntRange int pageIndex) {
        return isCurrentOrPairedPage(pageIndex) ? zoom : initialZoom;
    }

    @Override
    public void setPageIndex(@IntRange int pageIndex) {
        // Pages within 4 of the current one animate over 200 ms; pages further away jump.
        setPageScrolled(pageIndex, Math.abs(pageIndex - this.currentPage) <= 4);
    }

    public int getPageWidth(@IntRange int pageIndex) {
        return (int) (pageSizes.get(pageIndex).width * (isCurrentOrPairedPage(pageIndex) ? zoom : initialZoom));
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage2(@IntRange int pageIndex) {
        final boolean isCurrentOrPaired = isCurrentOrPairedPage(pageIndex);

        // When leaving the current spread, zoom resets first so that the later getPageLeft/Top
        // calls, made while the old page is still current, give the initial-zoom layout for the
        // new spread.
        if (!isCurrentOrPaired) {
            zoom = initialZoom;

            final int pageLeft = getLeftPageIndex(pageMapper.toPositionIndex(pageIndex));
            final int pageLeftMapped = pageMapper.toPageIndex(pageLeft);
            final int pageMiddle = getSpreadPrimary(pageIndex);

            this.offsetX = getPageLeft(pageLeftMapped) - getPageScrollX(pageLeft);
            this.offsetY = getPageTop(pageMiddle) - getPageScrollY(pageMiddle);
        }

        int oldPage = this.currentPage;
        this.currentPage = pageIndex;

        // The outgoing page and its paired page are re-measured and laid out at initialZoom,
        // because they are no longer current or paired.
        if (!isCurrentOrPaired) {
            PageView oldPageView = documentView.getPageView(oldPage);
            if (oldPageView != null) {
                bindPageViewAt(oldPageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
                bindPageView(oldPageView);
            }

            oldPageView = documentView.getPageView(getPairedPage(oldPage));

            if (oldPageView != null) {
                bindPageViewAt(oldPageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
                bindPageView(oldPageView);
            }
        }
    }

    @Override
    public boolean isScrollingFling() {
        return this.flinging;
    }

    @Override
    public void bindPageViewAt(@NonNull PageView pageView, int widthMode, int heightMode) {
        final int currentPageIndex = pageView.getState().getPageIndex();

        final int pageWidth = getPageWidth(currentPageIndex);
        final int pageHeight = getPageOffset(currentPageIndex);

        pageView.measure(
                View.MeasureSpec.makeMeasureSpec(pageWidth, widthMode),
                View.MeasureSpec.makeMeasureSpec(pageHeight, heightMode)
        );
    }

    @Override
    public void bindPageView(@NonNull PageView pageView) {
        final int pageIndex = pageView.getState().getPageIndex();

        final int left = getPageLeft(pageIndex);
        final int top = getPageTop(pageIndex);

        pageView.layout(
                left, top,
                left + getPageWidth(pageIndex),
                top + getPageOffset(pageIndex)
        );
    }

    @Override
    public void setPageScrolled(@IntRange int pageIndex, boolean isAdjacentPage) {
        setCurrentPage2(pageIndex);
        pageIndex = getLeftPageIndex(pageMapper.toPositionIndex(pageIndex));

        if (!scrollPageIntoView(pageIndex, false)) {
            final int currX = documentView.getScrollX();
            final int currY = documentView.getScrollY();

            // Clamping against getContentHeight on X and getContentWidth (always 0 here) on Y is
            // intentional. Those getters return the horizontal scroll extent and the fixed
            // vertical extent.
            final int newX = GeometryUtils.clamp(getPageScrollX(pageIndex), 0, getContentHeight());
            final int newY = GeometryUtils.clamp(getPageScrollY(pageIndex), 0, getContentWidth());

            overScroller.startScroll(currX, currY, newX - currX, newY - currY, isAdjacentPage ? 200 : 0);
            documentView.postInvalidateOnAnimation();
        } else {
            alignToPage(true);
        }
    }

    @Override
    public boolean isPageInView(int offsetX, int offsetY) {
        if (!pageSettled) {
            return false;
        }

        this.layoutPending = false;

        int pairedPage = getPairedPage(this.currentPage);

        // Double-tap at initial zoom: the page views are asked for a tile rect to zoom into, first
        // the current page and then the paired page. When neither page has one, a generic zoom of
        // 2.5x toward the tap is used.
        if (zoom == initialZoom) {
            // Zoom into the area the page view reports at this point, if there is one
            if (scrollToTileIfLoaded(currentPage, offsetX, offsetY)) {
                return true;
            } else if (pairedPage != -1) { // double page
                if (scrollToTileIfLoaded(pairedPage, offsetX, offsetY)) {
                    return true;
                }
            }
        }

        if (zoom != initialZoom) {
            float width = getSpreadWidth(currentPage) + (isSinglePage(currentPage) ? 0 : pageGap);
            float height = getSpreadHeight(currentPage);

            final int originalX = this.offsetX;
            final int originalY = this.offsetY;

            float centerX = (viewportWidth - width) / 2f;
            float centerY = (viewportHeight - height) / 2f;

            int leftTarget = (int) centerX;
            int topTarget = (int) centerY;

            int rightTarget = (int) (centerX + width);
            int bottomTarget = (int) (centerY + height);

            int destX = PageZoomAnimator.solveScrollOffset(leftTarget, rightTarget, originalX, (int) (originalX + width * zoom));
            int destY = PageZoomAnimator.solveScrollOffset(topTarget, bottomTarget, originalY, (int) (originalY + height * zoom));

            zoomAnimator.startAnimation(destX, height > viewportHeight ? offsetY : destY, zoom, initialZoom, 200);
        } else {
            final float requestedZoom = zoom * 2.5f;
            // T = z/(z-1) for requested zoom z. For a 2.5x zoom T is 5/3. The focus is clamped to
            // keep the page edges from moving inward; if that range collapses, the zoom centres on
            // the viewport.
            final float T = requestedZoom / (requestedZoom - 1f);

            final int minX = (int) (this.offsetX * T);
            final int maxX = viewportWidth - minX;
            final int minY = (int) (this.offsetY * T);
            final int maxY = viewportHeight - minY;

            // Width or height of the page is off bounds
            // Center the page
            int xRequestTarget = minX >= maxX ? viewportWidth / 2 : GeometryUtils.clamp(offsetX, minX, maxX);
            int yRequestTarget = minY >= maxY ? viewportHeight / 2 : GeometryUtils.clamp(offsetY, minY, maxY);

            zoomAnimator.startAnimation(xRequestTarget, yRequestTarget, zoom, requestedZoom, 200);
        }

        return true;
    }

    @Override
    public void setSmoothScrolling(boolean smooth) {
        if (smooth) {
            this.flinging = !this.zoomAnimator.isFinished();
            this.layoutPending = false;
            this.pendingPageSnap = true;
            scheduleRedraw();
        }
    }

    @Override
    public boolean isZooming() {
        // When a fling ended, or a snap was requested, after a drag, the current page is re-chosen
        // before scrolling runs. The pendingPageSnap flag is cleared so this happens only once.
        if ((!this.flinging || this.pendingPageSnap) && this.layoutPending) {
            this.pendingPageSnap = false;
            this.currentPage = findSettledPage();
        }

        if (overScroller.computeScrollOffset()) {
            // The scroll position from overScroller is kept within 0..content extent, so page
            // snapping never scrolls outside the slot table.
            final int newX = GeometryUtils.clamp(overScroller.getCurrX(), 0, getContentHeight());
            final int newY = GeometryUtils.clamp(overScroller.getCurrY(), 0, getContentWidth());

            documentView.scrollTo(newX, newY);
            documentView.updateCurrentPage(getPageLeftAt(newX, newY));

            return true;
        } else {
            final int pageLeftWithOffset = getPageLeftAt(documentView.getScrollX(), documentView.getScrollY());

            final int pageIndex = getLeftPageIndex(pageMapper.toPositionIndex(pageLeftWithOffset));

            final int pairedPage = getPairedPage(pageLeftWithOffset);

            boolean isPage = currentPage == pageLeftWithOffset;
            boolean isPagePaired = currentPage == pairedPage && pairedPage != -1;

            pageSettled = scrollPageIntoView(pageIndex, false);

            // Once a different spread has landed exactly on its slot, it becomes current. False is
            // returned so that this frame does not also apply the panning scroller.
            if (pageSettled && (!isPage && !isPagePaired)) {
                setCurrentPage2(pageLeftWithOffset);

                documentView.updatePageViews();
                documentView.postInvalidateOnAnimation();
                return false;
            }
        }

        documentView.updatePageViews();

        // The pan scroller is applied only while the page is settled. This stops a spread from
        // being panned while pages are changing.
        if (scroller.computeScrollOffset() && pageSettled) {
            syncScrollerPosition();

            PageView pageView = documentView.getPageView(currentPage);

            if (pageView != null) {
                bindPageView(pageView);
            }

            pageView = documentView.getPageView(getPairedPage(currentPage));

            if (pageView != null) {
                bindPageView(pageView);
            }

            return true;
        } else if (!flinging && pendingPageSnap) {
            this.pendingPageSnap = false;
            this.currentPage = findSettledPage();
        }

        return false;
    }

    private boolean scrollPageIntoView(@IntRange int pageIndex, boolean isAdjacentPage) {
        return scrollPageToOrigin(pageIndex, isAdjacentPage, true);
    }

    @Override
    public void setLayoutEnabled(boolean isSurfaceRotating) {
        final boolean scrolling = isZooming();
        final boolean alignedToPage = alignToPage(false);

        // Layout is skipped while an animation is running and the spread is aligned, while
        // flinging, or while a drag has not yet been released.
        if (scrolling && alignedToPage || flinging) {
            return;
        }

        if (layoutPending) {
            return;
        }

        int pageLeftWithOffset = getPageDistance(documentView.getScrollX(), documentView.getScrollY());

        int pageIndex = getLeftPageIndex(pageLeftWithOffset);

        pageSettled = scrollPageToOrigin(pageIndex, true, isSurfaceRotating);

        alignCurrentPage(!this.flinging, isSurfaceRotating);
    }

    @Override
    public boolean isZoomWithinBounds(float scale, float focusX, float focusY) {
        this.scaling = true;

        final int leftPage = getLeftPageIndex(pageMapper.toPositionIndex(this.currentPage));
        // flinging holds whether the spread is aligned at the start of the pinch. isZoomAllowed
        // relies on scaleFocusStart, the focus expressed in page coordinates.
        this.flinging = scrollPageIntoView(leftPage, false);

        scaleFocusStart.set(focusX, focusY);
        documentView.getPageToViewMatrix(currentPage, scaleMatrix);
        MatrixUtils.invertMapPoint(scaleFocusStart, scaleMatrix);
        return this.flinging;
    }

    @Override
    public void scrollRectIntoView(@NonNull RectF rect, @IntRange int pageIndex, long durationMs) {
        zoomToRect(rect, pageIndex, durationMs, true);
    }

    @Override
    public boolean isZoomAllowed(float scale, float focusX, float focusY) {
        float lastZoom = zoom;
        zoom = GeometryUtils.clamp(lastZoom * scale, minZoom, maxZoom);

        if (zoom != lastZoom) {
            scaleFocus.set(focusX, focusY);
            documentView.getPageToViewMatrix(currentPage, scaleMatrix);
            MatrixUtils.invertMapPoint(scaleFocus, scaleMatrix);

            // The pan is the focus drift in page space scaled back to view pixels, so the point
            // under the fingers stays in place. Y is negated because of the matrix's orientation.
            int moveX = (int) MatrixUtils.scaleValueByMatrix(scaleFocus.x - scaleFocusStart.x, scaleMatrix);
            int moveY = (int) -MatrixUtils.scaleValueByMatrix(scaleFocus.y - scaleFocusStart.y, scaleMatrix);

            PageView pageView = documentView.getPageView(this.currentPage);

            if (pageView != null) {
                bindPageViewAt(pageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
                bindPageView(pageView);
                documentView.postInvalidateOnAnimation();
            }

            pageView = documentView.getPageView(getPairedPage(this.currentPage));

            if (pageView != null) {
                bindPageViewAt(pageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
                bindPageView(pageView);
                documentView.postInvalidateOnAnimation();
            }

            scroller.startScroll(offsetX, offsetY, moveX, moveY, 0);
        }

        return true;
    }

    @Override
    public void restoreViewState(@NonNull DocumentLayoutManager.ViewState viewState) {
        final DocumentLayoutManager.ViewState DOUBLE_PAGE_VIEW_STATE = viewState;
        this.viewState = viewState;

        setPageScrolled(viewState.pageIndex, false);

        enqueueAction(() -> {
            if (viewState.zoom != initialZoom) {
                // Zoom to a viewport-sized area around the center of the saved visible rect.
                double targetViewportWidth = viewportWidth / viewState.zoom;
                double targetViewportHeight = viewportHeight / viewState.zoom;

                int allowedVisibleWidth = (int) (targetViewportWidth);
                int allowedVisibleHeight = (int) (targetViewportHeight);

                final PointF rectCenter = RectUtils2.getCenter(viewState.visibleRect);

                MatrixUtils.mapPoint(rectCenter, getPageMatrix(viewState.pageIndex, null));

                final RectF rectToFit = new RectF(rectCenter.x - allowedVisibleWidth / 2, rectCenter.y - allowedVisibleHeight / 2,
                        rectCenter.x + allowedVisibleWidth / 2, rectCenter.y + allowedVisibleHeight / 2);

                zoomToRect(toViewRect(rectToFit), 0);
            }

            // The saved state is cleared and reported only if no newer restore replaced it while
            // this action was queued.
            if (this.viewState == DOUBLE_PAGE_VIEW_STATE) {
                this.viewState = null;
                documentView.onViewStateRestored(viewState);
            }
        });
    }

    private void zoomToRect(RectF rect, int page, long durationMs, boolean centerPage) {
        int index = pageMapper.toPositionIndex(page);

        final RectF viewRect = new RectF(0, 0, (float) viewportWidth, (float) viewportHeight);
        final int pageLeft = getPageLeft(page);
        final int pageTop = getPageTop(page);

        final int currentPageLeft = getPageScrollX(index);
        final int currentPageTop = getPageScrollY(index);

        // The rect is shifted from slot-relative to viewport coordinates before it is clamped and
        // animated.
        int rectOffsetX =  (pageLeft - currentPageLeft);
        int rectOffsetY =  (pageTop - currentPageTop);

        rect.left += rectOffsetX;
        rect.right +=rectOffsetX;
        rect.top+= rectOffsetY;
        rect.bottom += rectOffsetY;

        if (centerPage) {
            clampRectToPage(rect, page);
        }

        zoomAnimator.zoomToRect(viewRect, rect, zoom, durationMs);
    }

    @Override
    public void zoomToRect(@NonNull RectF rect, long durationMs) {
        zoomToRect(rect, this.currentPage, durationMs, false);
    }

    @Override
    public void setZoom(float zoom) {
        this.flinging = false;
        this.pendingPageSnap = true;
        scheduleRedraw();
    }

    @Override
    public void scrollToPosition(int offsetX, int offsetY, int duration) {
        scroller.startScroll(this.offsetX, this.offsetY, this.viewportWidth / 2 + -offsetX, -offsetY + this.viewportHeight / 2, duration);
        documentView.postInvalidateOnAnimation();
    }

    @Override
    public void animateScrollTo(int offsetX, int offsetY, @IntRange int pageIndex, float newZoom, long duration) {
        scrollToPage(offsetX, offsetY, pageIndex, zoom * newZoom, duration);
    }

    @Override
    public void animateScrollToDuration(int offsetX, int offsetY, @IntRange int pageIndex, float newZoom, long duration, long waitMs) {
        long finalWaitMs;

        if (isCurrentOrPairedPage(pageIndex)) {
            finalWaitMs = 0;
        } else {
            setPageScrolled(pageIndex, false);
            finalWaitMs = waitMs;
        }

        documentView.postDelayed(() -> {
            PointF scrollTo = new PointF(offsetX, offsetY);

            MatrixUtils.mapPoint(scrollTo, getPageMatrix(pageIndex, null));

            // zoomTo is a ratio to the current zoom. The rect therefore spans viewport/zoomTo
            // page-mapped units around the target point.
            float zoomTo = newZoom / zoom;

            int rectWidth = (int) (viewportWidth / zoomTo);
            int rectHeight = (int) (viewportHeight / zoomTo);

            final RectF finalRect = new RectF(scrollTo.x - rectWidth / 2, scrollTo.y - rectHeight / 2, scrollTo.x + rectWidth / 2,
                    scrollTo.y + rectHeight / 2);

            scrollRectIntoView(finalRect, pageIndex, duration);
        }, finalWaitMs);
    }

    public boolean alignToPage(boolean immediate) {
        return alignCurrentPage(immediate, true);
    }

    @Override
    public void scrollToRect(@NonNull RectF rect, @IntRange int pageIndex, long durationMs) {
        final int pairedPage = getPairedPage(currentPage);

        long finalWaitMs;

        if (currentPage != pageIndex && pageIndex != pairedPage) {
            setPageScrolled(pageIndex, false);
            finalWaitMs = 500;
        } else {
            finalWaitMs = 0;
        }

        documentView.postDelayed(() -> {
            RectF r = new RectF();

            final Matrix pageMatrix = getPageMatrix(pageIndex, null);
            MatrixUtils.mapRectTo(rect, r, pageMatrix);

            scrollRectIntoView(r, pageIndex, durationMs);
        }, finalWaitMs);
    }

    @Override
    public void scrollToRectAnimated(@NonNull RectF rect, @IntRange int pageIndex, long durationMs, boolean force) {
        RectF annotationRect = new RectF(rect);

        Matrix matrix = getPageMatrix(pageIndex, null);

        MatrixUtils.mapRect(annotationRect, matrix);

        RectF boundingBox = getPageRect(pageIndex);

        if (force || !isCurrentOrPairedPage(pageIndex) || !boundingBox.contains(annotationRect)) {
            float xScale = boundingBox.width() / annotationRect.width();
            float yScale = boundingBox.height() / annotationRect.height();
            float scale = getPageZoom(pageIndex);

            // The result never goes above the current page zoom, only down to fit the rect in the
            // page bounds. It is then held at or above max(minZoom, initialZoom).
            float zoomTo = Math.min(scale, Math.min(xScale * scale, yScale * scale));

            zoomTo = GeometryUtils.clamp(zoomTo, Math.max(getMinZoom(), getInitialZoom()), getMaxZoom());

            animateScrollToDuration((int) rect.centerX(), (int) rect.centerY(), pageIndex, zoomTo, durationMs, 100);
        }
    }

    @Override
    @NonNull
    public RectF toViewRect(@NonNull RectF rect) {
        final int currentPageIndex = getCurrentPage();

        RectF result = new RectF(rect);

        float dy, dx;

        final int height = (int) (getSpreadHeight(currentPageIndex) * zoom);
        final int width = (int) (getSpreadWidth(currentPageIndex) * zoom);
        if (height < rect.height()) {
            dy = -(result.top + (int) (rect.height() - height) / 2);
        } else {
            float maxY = rect.bottom - height;

            dy = -Math.min(result.top, Math.max(maxY, 0));
        }
        if (width < rect.width()) {
            dx = -(result.left + (int) (rect.width() - width) / 2);
        } else {
            float maxX = rect.right - width;
            dx = -Math.min(result.left, Math.max(maxX, 0));
        }

        result.top += dy;
        result.bottom += dy;

        result.left += dx;
        result.right += dx;

        return result;
    }

    private void clampRectToPage(RectF rect, @IntRange int pageIndex) {
        int minX = Math.min(offsetX, 0);
        int minY = Math.min(offsetY, 0);
        int maxX = (int) Math.max(getSpreadWidth(pageIndex) * zoom, (float) viewportWidth);
        int maxY = (int) Math.max(getSpreadHeight(pageIndex) * zoom, (float) viewportHeight);

        RectF bounds = new RectF(minX, minY, maxX, maxY);

        RectUtils2.clampInto(rect, bounds);
    }

    private boolean scrollToTileIfLoaded(int pageIndex, int x, int y) {
        PageView pageView = documentView.getPageView(pageIndex);
        if (pageView != null) {
            // ask the page view for the area to zoom into at this point
            RectF tile = pageView.getZoomRectAt(
                    (int) (x + documentView.getScrollX() - getPageLeft(pageIndex)),
                    (int) (y + documentView.getScrollY() - getPageTop(pageIndex)));

            if (tile != null) {
                animateRectIntoView(tile, pageIndex, 200);
                return true;
            }
        }
        return false;
    }

    private boolean scrollPageToOrigin(@IntRange int pageIndex, boolean isAdjacent, boolean smoothScroll) {
        int finalX = getPageScrollX(pageIndex) - documentView.getScrollX();
        int finalY = getPageScrollY(pageIndex) - documentView.getScrollY();

        if (finalX == 0 && finalY == 0) {
            return true;
        }

        if (isAdjacent) {
            overScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), finalX, finalY, smoothScroll ? 200 : 0);
            documentView.postInvalidateOnAnimation();
        }

        return false;
    }

    private boolean alignCurrentPage(boolean smoothScroll, boolean isAdjacent) {
        final int originalX = offsetX;
        final int originalY = offsetY;

        int finalX = originalX;
        int finalY = originalY;

        final int width = (int) (getSpreadWidth(currentPage) * zoom) + (isSinglePage(currentPage) ? 0 : pageGap);
        final int height = (int) (getSpreadHeight(currentPage) * zoom);

        if (width <= viewportWidth) // we want page to be center aligned if smaller than viewport
        {
            finalX = (viewportWidth - width) / 2;
        }

        if (height <= viewportHeight) // we want page to be center aligned if smaller than viewport
        {
            finalY = (viewportHeight - height) / 2;
        }

        // A spread more than 0.01 below initial zoom is zoomed back via the double-tap path, at
        // the viewport centre, instead of being aligned.
        if (zoom + 0.01f < initialZoom) {
            if (smoothScroll) {
                isPageInView(viewportWidth / 2, viewportHeight / 2);
            }
            return false;
        }

        // True means already aligned. False means an alignment scroll was started (when
        // smoothScroll) or is still needed.
        if (originalX == finalX && originalY == finalY) {
            return true;
        }

        if (smoothScroll) {
            scroller.startScroll(originalX, originalY, finalX - originalX, finalY - originalY, isAdjacent ? 200 : 0);
            documentView.postInvalidateOnAnimation();
        }
        return false;
    }
}
