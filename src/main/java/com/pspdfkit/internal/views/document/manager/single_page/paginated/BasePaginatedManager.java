package com.pspdfkit.internal.views.document.manager.single_page.paginated;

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
import com.pspdfkit.internal.views.document.manager.single_page.SinglePageManager;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.utils.PageZoomAnimator;
import com.pspdfkit.utils.Size;

/**
 * A base for paginated manager, implements the most common functionality and provides some helper
 * methods.
 */
abstract class BasePaginatedManager extends SinglePageManager {

    /** The size we will zoom out to. */
    protected final float baseZoom = 1.0f;

    /** The current zoom of the current page. */
    protected float zoom;

    /** The {@link PageZoomAnimator} used for double tap and zoom animations. */
    @NonNull private final PageZoomAnimator zoomAnimator;

    /** Scrolls between pages. */
    @NonNull protected OverScroller overScroller;

    @NonNull protected Scroller scroller;

    /** Focus point of the current zoom gesture, in page coordinates. */
    private final PointF touchDownPoint = new PointF();

    private final Matrix viewMatrix = new Matrix();

    /** The offset of the current page within the viewport. */
    protected int offsetX;
    protected int offsetY;

    /** The current page. If out of bounds, defaults to 0. */
    private int currentPage = 0;

    /** Is scrolling allowed at the moment? */
    protected boolean canScroll = true;

    private int previousPage = 0;

    private boolean animating = false;

    protected boolean touchActive;
    protected int scrollStartX;
    protected int scrollStartY;

    public abstract int[] createPageOffsets(int pageCount);

    public abstract int getViewportHeight2();

    public BasePaginatedManager(
            @NonNull DocumentView documentView,
            int viewportWidth,
            int viewportHeight,
            float minZoom,
            float initialZoom,
            float maxZoom,
            int pageSpacing,
            boolean maximizeContent,
            @NonNull DocumentHolder document) {
        super(
                documentView,
                viewportWidth,
                viewportHeight,
                minZoom,
                initialZoom,
                maxZoom,
                pageSpacing,
                maximizeContent,
                document);

        // Set up the scrollers.
        Context context = documentView.getContext();
        this.overScroller = new OverScroller(context);
        this.scroller = new Scroller(context);

        // Set up the page zoom animator.
        this.zoomAnimator = new PageZoomAnimator(documentView, this);

        // Initial offset of the first page.
        this.offsetX = this.computeLeftOffset(this.currentPage);
        this.offsetY = this.computeTopOffset(this.currentPage);
    }

    /**
     * While an animation runs the scroller position is taken as is, so a zoom or snap can pass
     * beyond the page bounds. Otherwise it is clamped between the min and max scroll values for
     * the current zoom.
     */
    private void updateScrollPosition() {
        if (animating) {
            offsetX = scroller.getCurrX();
            offsetY = scroller.getCurrY();
        } else {
            // Keep the offset within the page bounds.
            offsetX = GeometryUtils.clamp(scroller.getCurrX(), getMinScrollX(), getMaxScrollX());
            offsetY = GeometryUtils.clamp(scroller.getCurrY(), getMinScrollY(), getMaxScrollY());
        }
    }

    /**
     * Horizontal centering offset for a page shown at initialZoom, never negative. Example:
     * viewport 1080, page width 500 at zoom 2.0 gives (1080 - 1000) / 2 = 40.
     */
    private int computeLeftOffset(@IntRange int page) {
        return (int)
                Math.max((viewportWidth - (pageSizes.get(page).width * initialZoom)) / 2.0f, 0);
    }

    /**
     * Vertical counterpart of computeLeftOffset. A page taller than the viewport starts at 0
     * instead of at a negative offset.
     */
    private int computeTopOffset(@IntRange int page) {
        return (int)
                Math.max((viewportHeight - (pageSizes.get(page).height * initialZoom)) / 2.0f, 0);
    }

    @Override
    public boolean isAnimating() {
        // Reset touch flags.
        touchActive = false;
        // Any layout pass is held back until isPageInView or setSmoothScrolling clears this flag
        // again.
        layoutPending = true;

        // Abort scrolling if ongoing.
        overScroller.forceFinished(true);
        // Remembers where the drag began. Fling handling uses it to work out the page the gesture
        // started on.
        scrollStartX = documentView.getScrollX();
        scrollStartY = documentView.getScrollY();

        return true;
    }

    @Override
    public void performLayout() {
        setLayoutEnabled(true);
    }

    /**
     * Invalidate the page size and all page offsets.
     */
    @Override
    public void refreshLayout() {
        // Remember the current page.
        int wasPage = currentPage;

        // The current page is saved first because the parent refresh and updatePageOffsets can
        // reset currentPage.
        super.refreshLayout();

        // Re-measure currently available pages.
        updatePageOffsets();

        // Immediately scroll to the closest page again.
        setPageScrolled(wasPage, false);
    }

    /**
     * @return The maximum X position that we can scroll to. Depends on the zoom level and
     *     viewport size.
     */
    public int getMaxScrollX() {
        // Always 0 or more. It is positive only when the zoomed page is narrower than the
        // viewport, and then it is the free space to its right.
        return Math.max(
                viewportWidth - (int) (pageSizes.get(currentPage).width * zoom),
                0); // minimum is always 0. PDF fits into screen.
    }

    /**
     * @return The maximum Y position that we can scroll to. Depends on the zoom level and
     *     viewport size.
     */
    public int getMaxScrollY() {
        return Math.max(
                viewportHeight - (int) (pageSizes.get(currentPage).height * zoom),
                0); // minimum is always 0. PDF fits into screen.
    }

    /**
     * @return The minimum X position that we can scroll to. Depends on the zoom level and
     *     viewport size.
     */
    public int getMinScrollX() {
        // Always 0 or less. It goes negative by the amount the zoomed page overhangs the viewport.
        // Example: viewport 1080, page 1500 gives -420.
        return Math.min(viewportWidth - (int) (pageSizes.get(currentPage).width * zoom), 0);
    }

    /**
     * @return The minimum Y position that we can scroll to. Depends on the zoom level and
     *     viewport size.
     */
    public int getMinScrollY() {
        return Math.min(viewportHeight - (int) (pageSizes.get(currentPage).height * zoom), 0);
    }

    /**
     * Rebuilds the subclass offset array, which must hold pageCount entries. Pages are stacked one
     * viewport apart plus the spacing, whatever their own height.
     */
    public void updatePageOffsets() {
        int pageCount = document.getPageCount();

        int[] pageOffsets = createPageOffsets(pageCount);

        int viewportHeight = getViewportHeight2();
        // If no PDF is loaded, don't waste resources.
        if (pageCount > 0) {
            pageOffsets[0] = 0;

            for (int i = 1; i < pageCount; i++) {
                // Example: a viewport of 2000 and a spacing of 20 gives offsets 0, 2020, 4040 and
                // so on.
                pageOffsets[i] = pageOffsets[i - 1] + viewportHeight + pageSpacing;
            }
        }
        // Make sure we don't go out of bounds on page change.
        updateCurrentPage(currentPage);
    }

    /**
     * @param page The page to check.
     * @return The height of the page, scaled with the zoom level supplied.
     */
    @Override
    public int getPageOffset(@IntRange int page) {
        // Despite its name this returns the scaled page height. Only the current page uses the
        // live zoom, and every other page is drawn at initialZoom.
        if (page == currentPage) {
            return (int) (pageSizes.get(page).height * zoom);
        } else {
            return (int) (pageSizes.get(page).height * initialZoom);
        }
    }

    @Override
    public int getPageLeft(@IntRange int page) {
        int index = pageIndexMapper.getLayoutIndex(page);
        if (page == currentPage) {
            // The parameter is reused to hold the left offset. The layout index is read first,
            // while it still holds the page number.
            page = offsetX;
        } else {
            page = computeLeftOffset(page);
        }
        return page + getPageScrollX(index);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Zooms so that the given content rect fills the viewport width.
     */
    public void zoomToContentRect(@NonNull RectF contentRect, @IntRange int pageIndex, long animationDelay) {
        int centerX =
                PageZoomAnimator.calculatePivot(
                        (int) contentRect.left + offsetX,
                        (int) contentRect.right + offsetX,
                        0,
                        viewportWidth);
        int centerY =
                PageZoomAnimator.calculatePivot(
                        (int) contentRect.top + offsetY,
                        (int) contentRect.bottom + offsetY,
                        0,
                        viewportHeight);
        // Scales the zoom so the content rect's width fills the viewport. A zero-width rect makes
        // this value infinite.
        float targetZoom = zoom * viewportWidth / contentRect.width();
        zoomAnimator.startAnimation(centerX, centerY, zoom, targetZoom, animationDelay);
    }

    @Override
    public Size getPageSize(@IntRange int page) {
        return pageSizes.get(page);
    }

    @Override
    public float getPageZoom(@IntRange int page) {
        return currentPage == page ? zoom : initialZoom;
    }

    @Override
    public void setPage(@IntRange int page) {
        // Only animate when the page is close by.
        setPageScrolled(page, Math.abs(page - currentPage) <= 2);
    }

    /**
     * @param page The page to check.
     * @return The width of the page, scaled with the zoom level supplied.
     */
    public int getScaledPageWidth(@IntRange int page) {
        if (page == currentPage) {
            return (int) (pageSizes.get(page).width * zoom);
        } else {
            return (int) (pageSizes.get(page).width * initialZoom);
        }
    }

    /**
     * @param page The page that is currently selected and we will scroll to.
     */
    public void updateCurrentPage(@IntRange int page) {
        // Proper fallback to page 0.
        page = Math.max(0, page);
        int index = pageIndexMapper.getLayoutIndex(page);
        // Switching pages drops any zoom back to initialZoom, and so does a zoom that was never
        // set.
        if (zoom == 0.0f || currentPage != page) {
            zoom = initialZoom;
        }
        // Update the offset after page switching.
        offsetX = getPageLeft(page) - getPageScrollX(index);
        offsetY = getPageTop(page) - getPageScrollY(index);
        currentPage = page;
        // The page left behind is measured and laid out again so it shows at initialZoom. Only
        // then is previousPage moved forward.
        PageView previousPage = documentView.getPageView(this.previousPage);
        if (previousPage != null) {
            bindPageViewAt(
                    previousPage,
                    View.MeasureSpec.EXACTLY,
                    View.MeasureSpec.EXACTLY); // measure page
            bindPageView(previousPage); // layout page
        }
        this.previousPage = currentPage;
    }

    @Override
    public boolean isScrollingFling() {
        return animating;
    }

    @Override
    public int getPageTop(@IntRange int page) {
        int index = pageIndexMapper.getLayoutIndex(page);
        if (page == currentPage) {
            page = offsetY;
        } else {
            page = computeTopOffset(page);
        }
        return page + getPageScrollY(index);
    }

    @Override
    public void bindPageViewAt(
            @NonNull final PageView page, final int wMeasureSpec, final int hMeasureSpec) {
        // Set the size of our views to be a full sized view.
        int pageIndex = page.getState().getPageIndex();
        final int width = getScaledPageWidth(pageIndex);
        final int height = getPageOffset(pageIndex);
        page.measure(
                View.MeasureSpec.makeMeasureSpec(width, wMeasureSpec),
                View.MeasureSpec.makeMeasureSpec(height, hMeasureSpec));
    }

    @Override
    public void setLayoutEnabled(boolean scrollToNearestPage) {
        boolean zooming = isZooming();
        boolean snapped = canSnapToPage(false);
        // Layout is skipped while a scroll is still running and the page is already aligned, and
        // also while an animation is running.
        if (zooming && snapped || animating) {
            return;
        }
        if (layoutPending) {
            return;
        }

        // Calculate the position of the page that the view is centered on.
        int pageLeft = getPageLeftAt(documentView.getScrollX(), documentView.getScrollY());

        // canScroll stays false until the view is aligned to the page under the viewport center.
        canScroll = scrollToPageStep(pageLeft, true, scrollToNearestPage);
        shouldSnap(true, scrollToNearestPage);
    }

    @Override
    public boolean isPageInView(int viewX, int viewY) {
        // A double tap does nothing while the view is still moving to a page.
        if (!canScroll) {
            return false;
        }
        layoutPending = false;
        PageView pageView = documentView.getPageView(currentPage);
        // Zoom in to the touched area if possible.
        if (pageView != null && zoom == initialZoom) {
            RectF contentRect;
            int x = viewX + documentView.getScrollX();
            int y = viewY + documentView.getScrollY();
            int pageScrollX = getPageLeft(currentPage);
            int pageScrollY = getPageTop(currentPage);
            // Compensate for viewport offset within the page.
            x -= pageScrollX;
            y -= pageScrollY;
            // Load the content rect for the specified point.
            contentRect = pageView.getContentRectAt(x, y);
            if (contentRect != null) {
                zoomToContentRect(contentRect, currentPage, 200L);
                return true;
            }
        }
        // Else just simply zoom to the touch point.
        if (zoom != initialZoom) {
            // Already zoomed, we need to scroll to bounds now and zoom out.
            float pageWidth = pageSizes.get(currentPage).width;
            float pageHeight = pageSizes.get(currentPage).height;
            int pageX = offsetX;
            int pageY = offsetY;
            float documentY = (viewportHeight - pageHeight) / 2;
            float documentX = (viewportWidth - pageWidth) / 2;
            pageX =
                    PageZoomAnimator.calculatePivot(
                            (int) documentX,
                            (int) (documentX + (pageWidth)),
                            pageX,
                            (int) (pageX + (pageWidth * zoom)));
            pageY =
                    PageZoomAnimator.calculatePivot(
                            (int) documentY,
                            (int) (documentY + (pageHeight)),
                            pageY,
                            (int) (pageY + (pageHeight * zoom)));
            zoomAnimator.startAnimation(
                    pageX,
                    pageHeight > viewportHeight ? viewY : pageY,
                    zoom,
                    initialZoom,
                    200L);
        } else {
            // Zoom in around the touch point.
            float newZoom = zoom * 2.5f;
            //  Calculate the scaling factor needed.
            float scr = newZoom / (newZoom - 1);
            // The edges of the scaled content without any offset.
            int leftOFF = (int) (offsetX * scr);
            int rightOFF = viewportWidth - leftOFF;

            // When the allowed range has collapsed or inverted, the pivot falls back to the
            // viewport center.
            int targetX = leftOFF >= rightOFF ? viewportWidth / 2 : GeometryUtils.clamp(viewX, leftOFF, rightOFF);

            // the edges of the scaled content without any offset
            int topOFF = (int) (offsetY * scr);
            int bottomOFF = viewportHeight - topOFF;

            int targetY = topOFF >= bottomOFF ? viewportHeight / 2 : GeometryUtils.clamp(viewY, topOFF, bottomOFF);

            zoomAnimator.startAnimation(targetX, targetY, zoom, newZoom, 200L);
        }
        return true;
    }

    @Override
    public void bindPageView(@NonNull final PageView page) {
        int pageIndex = page.getState().getPageIndex();
        final int left = getPageLeft(pageIndex);
        final int top = getPageTop(pageIndex);
        page.layout(
                left,
                top,
                left + getScaledPageWidth(pageIndex),
                top + getPageOffset(pageIndex));
    }

    @Override
    public void setPageScrolled(@IntRange int page, boolean animate) {
        updateCurrentPage(page);
        int index = pageIndexMapper.getLayoutIndex(page);
        // Scrolls the document to the page origin only when it is not there already. If it is
        // already aligned, the page is snapped in place instead.
        if (!scrollToPageIfNeeded(page, false)) {
            int currX = documentView.getScrollX();
            int currY = documentView.getScrollY();
            // X is clamped by getContentHeight and Y by getContentWidth. These names are crossed
            // in the vertical subclass, which returns 0 for the first and the last page offset for
            // the second.
            int targetX = GeometryUtils.clamp(getPageScrollX(index), 0, getContentHeight());
            int targetY = GeometryUtils.clamp(getPageScrollY(index), 0, getContentWidth());
            overScroller.startScroll(currX, currY, targetX - currX, targetY - currY, animate ? 200 : 0);
            documentView.postInvalidateOnAnimation();
        } else {
            canSnapToPage(true);
        }
    }

    @Override
    public boolean startZoom(float scaleFactor, float focusX, float focusY) {
        touchActive = true;
        // While the document is not yet aligned to the current page, animating stays false. That
        // keeps updateScrollPosition clamping offsets during the gesture.
        animating = scrollToPageIfNeeded(currentPage, false);
        // Remember the focus point in page coordinates.
        touchDownPoint.set(focusX, focusY);
        documentView.getPageToViewMatrix(currentPage, viewMatrix);
        // The focus is stored in page coordinates so that isZoomAllowed can measure how far it
        // drifts as the zoom changes.
        MatrixUtils.invertMapPoint(touchDownPoint, viewMatrix);
        return animating;
    }

    @Override
    public void setSmoothScrolling(boolean enable) {
        if (enable) {
            // reset flags before triggering next frame
            if (zoomAnimator.isFinished()) animating = false;
            layoutPending = false;
            // manually schedule redraw
            scheduleRedraw();
        }
    }

    /**
     * Scroll if the unzoomed page is scrolled.
     *
     * @param animate Animate the scrolling or not.
     * @param pageIndex IMPORTANT!!! Not the left of the page, but the INDEX!
     * @return Returns true if we are page aligned and no scrolling occurred.
     */
    private boolean scrollToPageIfNeeded(@IntRange int pageIndex, boolean animate) {
        return scrollToPageStep(pageIndex, animate, true);
    }

    @Override
    public boolean isZooming() {
        // While the page-to-page scroller runs, the view follows it, clamped to the page-offset
        // range, and it reports the page under the center as it goes.
        if (overScroller.computeScrollOffset()) {
            int clampedX =
                    GeometryUtils.clamp(overScroller.getCurrX(), 0, getContentHeight());
            int clampedY =
                    GeometryUtils.clamp(overScroller.getCurrY(), 0, getContentWidth());
            documentView.scrollTo(clampedX, clampedY);
            int pageIndex = getPageLeftAt(clampedX, clampedY);
            documentView.onScrolledToPage(pageIndex);

            return true;
        } else {
            // Calculate the position of the page that the view is centered on.
            int pageIndex = getPageLeftAt(documentView.getScrollX(), documentView.getScrollY());

            // Also wait for the current page animation to finish first.
            if ((canScroll = scrollToPageIfNeeded(pageIndex, false))
                    && currentPage != pageIndex) {
                // We are on the correct page!
                updateCurrentPage(pageIndex);
                documentView.refreshVisiblePages();
                documentView.postInvalidateOnAnimation();
                return false;
            } else {
                documentView.refreshVisiblePages();
                // Zoom and pan scrolling is only applied once the view is aligned to a page.
                if (scroller.computeScrollOffset() && canScroll) {
                    updateScrollPosition();
                    // make sure page is laid out
                    PageView pageView = documentView.getPageView(currentPage);
                    if (pageView != null) {
                        bindPageView(pageView);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean isZoomAllowed(float zoomFactor, float centerX, float centerY) {
        // The zoom is clamped to the min and max. If the clamped value equals the current zoom,
        // nothing is moved or relaid.
        float newZoom = GeometryUtils.clamp(zoom * zoomFactor, minZoom, maxZoom);
        if (newZoom == zoom) {
            return true;
        }
        zoom = newZoom;
        PointF p = new PointF(centerX, centerY);
        documentView.getPageToViewMatrix(currentPage, viewMatrix);
        MatrixUtils.invertMapPoint(p, viewMatrix);
        // The drift of the focus point, converted back to view pixels, becomes the pan. This keeps
        // the point under the fingers fixed.
        int accessDeltaX =
                (int) MatrixUtils.scaleValueByMatrix(p.x - touchDownPoint.x, viewMatrix);
        int accessDeltaY =
                (int)
                        -MatrixUtils.scaleValueByMatrix(
                                (p.y - touchDownPoint.y), viewMatrix);
        PageView pageView = documentView.getPageView(currentPage);
        if (pageView != null) {
            bindPageViewAt(
                    pageView,
                    View.MeasureSpec.EXACTLY,
                    View.MeasureSpec.EXACTLY); // bind current page
            bindPageView(pageView); // layout page
            documentView.postInvalidateOnAnimation();
        }
        // A zero-length scroll: the next computeScrollOffset applies the whole delta at once.
        scroller.startScroll(offsetX, offsetY, accessDeltaX, accessDeltaY, 0);
        return true;
    }

    @Override
    public void scrollRectIntoView(@NonNull RectF rect, @IntRange int pageIndex, long animationDelay) {
        zoomToRectInternal(rect, currentPage, animationDelay, true);
    }

    private void zoomToRectInternal(@NonNull RectF rect, @IntRange int pageIndex, long animationDelay, boolean scrollOnly) {
        final RectF visibleRect = new RectF(0, 0, viewportWidth, viewportHeight);

        // The rect is changed in place. The caller's rect is shifted from page space into viewport
        // space.
        rect.left += offsetX;
        rect.right += offsetX;
        rect.top += offsetY;
        rect.bottom += offsetY;

        if (scrollOnly) {
            clampToBounds(rect, pageIndex);
        }
        zoomAnimator.zoomToRect(visibleRect, rect, zoom, animationDelay);
    }

    @Override
    public void setZoom(float zoom) {
        animating = false;
        scheduleRedraw();
    }

    @Override
    public void animateScrollTo(
            final int screenX, final int screenY, @IntRange final int pageIndex,
            float zoomMultiplier, long animationDelay) {
        scrollToPage(screenX, screenY, pageIndex, zoom * zoomMultiplier, animationDelay);
    }

    /**
     * @return Returns true if we can snap to the closest page alignment. Only works when the PDF is
     *     zoomed out all the way.
     */
    public boolean canSnapToPage(boolean animation) {
        return shouldSnap(animation, true);
    }

    /**
     * Switches to the given page if needed and zooms to the given position on it.
     *
     * @param pageScrollX X coordinate on the page to center on.
     * @param pageScrollY Y coordinate on the page to center on.
     * @param pageIndex The page to align the rect to.
     */
    @Override
    public void animateScrollToDuration(final int pageScrollX, final int pageScrollY,
                                        @IntRange final int pageIndex, float targetZoom,
                                        long duration, long delay) {
        if (currentPage != pageIndex) {
            setPageScrolled(pageIndex, false);
        } else {
            // On the same page no relayout is needed, so the given delay is ignored.
            delay = 0;
        }
        documentView.postDelayed(
                () -> {
                    PointF pt = new PointF(pageScrollX, pageScrollY);
                    MatrixUtils.mapPointTo(pt, getPageMatrix(pageIndex, null));
                    // The visible area shrinks by the ratio of the target zoom to the current
                    // zoom. Example: current 1, target 2 halves the viewport-sized rect around the
                    // point.
                    float zoomX = targetZoom / zoom;
                    int width = (int) (viewportWidth / zoomX);
                    int height = (int) (viewportHeight / zoomX);

                    // Scroll the page to match that position.
                    RectF targetRect =
                            new RectF(
                                    pt.x - width / 2,
                                    pt.y - height / 2,
                                    pt.x + width / 2,
                                    pt.y + height / 2);
                    scrollRectIntoView(targetRect, pageIndex, duration);
                },
                delay);
    }

    @Override
    public void scrollToRect(@NonNull final RectF rect, @IntRange final int pageIndex, long duration) {
        int delay = 0;
        // Switch the current page.
        if (currentPage != pageIndex) {
            // We are switching pages, and we need to measure them.
            // Animate after everything is up to date.
            setPageScrolled(pageIndex, false);
            // After a page switch the rect is resolved half a second later, so that measuring and
            // layout have settled first.
            delay = 500;
        }
        documentView.postDelayed(
                () -> {
                    final RectF pdfRect = new RectF();
                    MatrixUtils.mapRectTo(rect, pdfRect, getPageMatrix(pageIndex, null));
                    scrollRectIntoView(pdfRect, pageIndex, duration);
                },
                delay);
    }

    /**
     * Scrolls so that the given position ends up in the center of the viewport.
     *
     * @param pageScrollX X position to center.
     * @param pageScrollY Y position to center.
     */
    @Override
    public void scrollToPosition(final int pageScrollX, final int pageScrollY, final int duration) {
        // Moves the offset so the given page point lands at the viewport center. Example: viewport
        // 1080, point 300 gives a delta of 240.
        int desiredX = viewportWidth / 2 + -pageScrollX;
        int desiredY = -pageScrollY + viewportHeight / 2;
        scroller.startScroll(offsetX, offsetY, desiredX, desiredY, duration);
        documentView.postInvalidateOnAnimation();
    }

    @Override
    public void zoomToRect(@NonNull RectF rect, long animationDelay) {
        zoomToRectInternal(rect, currentPage, animationDelay, false);
    }

    @Override
    public void scrollToRectAnimated(@NonNull RectF rect, @IntRange int pageIndex, long duration, boolean immediately) {
        RectF targetRectContent = new RectF(rect);
        MatrixUtils.mapRect(targetRectContent, getPageMatrix(pageIndex, null));
        RectF visibleRectContent = getVisibleRect();
        int shownPage = Math.max(0, getCurrentPage());

        // Only acts if forced, if the page differs, or if the target is not already fully visible.
        if (immediately || pageIndex != shownPage || !getVisibleRect().contains(targetRectContent)) {
            float previousAnnotationZoom = getPageZoom(pageIndex);

            // Adjust zoom level If the desired area is not inside the small visible area.
            float widthZoom = visibleRectContent.width() / targetRectContent.width();
            float heightZoom = visibleRectContent.height() / targetRectContent.height();

            // The zoom only ever goes down from the page's current zoom, and far enough that the
            // target fits. It is then kept no lower than the larger of minZoom and initialZoom.
            float zoom = Math.min(previousAnnotationZoom, Math.min(widthZoom * previousAnnotationZoom, heightZoom * previousAnnotationZoom));
            float minZoom = getMinZoom();
            float initialZoom = getInitialZoom();
            zoom = GeometryUtils.clamp(zoom, Math.max(minZoom, initialZoom), getMaxZoom());
            animateScrollToDuration((int) rect.centerX(), (int) rect.centerY(), pageIndex, zoom, duration, 100);
        }
    }

    @Override
    public @NonNull RectF toViewRect(@NonNull RectF documentRect) {
        RectF viewRect = new RectF(documentRect);

        float moveDeltaHeight;
        int pageHeight = getPageOffset(getCurrentPage());
        int pageWidth = getScaledPageWidth(getCurrentPage());
        // A rect larger than the page is centered on it. Otherwise it is moved by only as much as
        // it overhangs the page bottom, and never above its own top.
        if (pageHeight < documentRect.height()) {
            moveDeltaHeight = - (viewRect.top + (int) (documentRect.height() - pageHeight) / 2);
        } else {
            moveDeltaHeight = - Math.min(viewRect.top, Math.max(documentRect.bottom - pageHeight, 0));
        }

        float moveDeltaWidth;
        if (pageWidth < documentRect.width()) {
            moveDeltaWidth = - (viewRect.left + (int) (documentRect.width() - pageWidth) / 2);
        } else {
            moveDeltaWidth = - Math.min(viewRect.left, Math.max(documentRect.right - pageWidth, 0));
        }

        // Apply vertical movement.
        viewRect.top += moveDeltaHeight;
        viewRect.bottom += moveDeltaHeight;

        // Apply horizontal movement.
        viewRect.left += moveDeltaWidth;
        viewRect.right += moveDeltaWidth;

        return viewRect;
    }

    private void clampToBounds(@NonNull RectF rectF, @IntRange int pageIndex) {
        // Bounds are at least the viewport, and they extend left or up by how far the page is
        // scrolled off screen.
        int left = Math.min(offsetX, 0);
        int top = Math.min(offsetY, 0);
        int right = Math.max(getScaledPageWidth(pageIndex), viewportWidth);
        int bottom = Math.max(getPageOffset(pageIndex), viewportHeight);
        RectF boundsRect = new RectF(left, top, right, bottom);
        RectUtils2.constrainRect(rectF, boundsRect);
    }

    /**
     * Scrolls to a page.
     *
     * @return delta Returns true if we are already aligned.
     */
    private boolean scrollToPageStep(
            @IntRange int pageIndex, boolean immediate, boolean snapping) {
        int index = pageIndexMapper.getLayoutIndex(pageIndex);
        // The scroll length.
        int dx = getPageScrollX(index) - documentView.getScrollX();
        int dy = getPageScrollY(index) - documentView.getScrollY();

        // Returns true only when the document scroll already matches the page origin. Otherwise it
        // may start a scroll and returns false.
        if (dx == 0 && dy == 0) {
            return true;
        } else if (immediate) {
            overScroller.startScroll(
                    documentView.getScrollX(),
                    documentView.getScrollY(),
                    dx,
                    dy,
                    snapping ? 200 : 0);
            documentView.postInvalidateOnAnimation();
        }
        return false;
    }

    /**
     * Check if the document view should snap back into place.
     * Might happen no matter if we are zoomed all the way out or not.
     *
     * @param snapping Whether to snap; if false, only checks whether snapping is needed.
     * @param check Whether the snapping is animated.
     * @return Returns true if no further scrolling has to occur, false if we are aligning with the
     *     page.
     */
    private boolean shouldSnap(boolean snapping, boolean check) {
        // The 0.01 margin keeps float rounding from triggering a snap back at initialZoom.
        boolean shouldSnapToCenter = zoom + 0.01f < initialZoom;
        int pageWidth = (int) (pageSizes.get(currentPage).width * zoom);
        int pageHeight = (int) (pageSizes.get(currentPage).height * zoom);
        // A page that fits in a dimension must be centered in it. A page that overhangs keeps its
        // own offset.
        int actualPageX = pageWidth <= viewportWidth ? ((viewportWidth - pageWidth) / 2) : offsetX;
        int actualPageY = pageHeight <= viewportHeight ? ((viewportHeight - pageHeight) / 2) : offsetY;
        // Differences of one pixel are ignored.
        boolean shouldReposition =
                Math.abs(actualPageX - offsetX) > 1 || Math.abs(actualPageY - offsetY) > 1;

        // In check-only mode, false means a snap is still pending.
        if (!snapping && (shouldSnapToCenter || shouldReposition)) {
            return false;
        } else {
            int animationDelay = check ? 200 : 0;

            // See if we should center the view.
            if (shouldSnapToCenter) {
                RectF targetRectF =
                        document.getPageSize(currentPage).toRect();

                if (!fitToScreen) {
                    RectF visibleRectF = getVisiblePageRect();
                    final float centerY = (visibleRectF.bottom + visibleRectF.top) / 2;
                    // When fitToScreen is off, a thin strip at the center of the visible page is
                    // used, so only the vertical position is fixed and the zoom is kept.
                    targetRectF = new RectF(targetRectF.left, centerY + 1, targetRectF.right, centerY - 1);
                }

                scrollToRect(targetRectF, currentPage, animationDelay);
            } else if (shouldReposition) {
                // Snap the page back into place.
                int startingOffsetX = offsetX;
                int startingOffsetY = offsetY;
                int dx = actualPageX - startingOffsetX;
                int dy = actualPageY - startingOffsetY;
                scroller.startScroll(
                        startingOffsetX, startingOffsetY, dx, dy, 0);
                documentView.postInvalidateOnAnimation();
            } else {
                // We don't have to snap.
                return true;
            }
            return false;
        }
    }
}
