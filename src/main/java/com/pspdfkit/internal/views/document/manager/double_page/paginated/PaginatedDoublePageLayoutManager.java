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

import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;
import com.pspdfkit.internal.views.document.manager.double_page.DoublePageLayoutManager;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.utils.Zoomer;
import com.pspdfkit.utils.Size;

/**
 * Paginated two-page layout: only the current spread (current page plus its sibling) uses
 * currentDoublePageZoomScale and the viewport offsets; every other page is laid out at
 * defaultZoomScale, centered in its own viewport slot.
 */
abstract class PaginatedDoublePageLayoutManager extends DoublePageLayoutManager {
    /**
     * Offset of the current spread's left edge inside its viewport, in screen pixels; it goes
     * negative when the zoomed spread is wider than the screen.
     */
    protected int currentDoublePageViewportOffsetX;
    protected int currentDoublePageViewportOffsetY;
    protected int currentPageIndex;
    @NonNull
    protected Scroller pageScroller;
    protected int onDownX = 0;
    protected int onDownY = 0;
    /**
     * Declared final but never read here; zoom comparisons use defaultZoomScale instead.
     */
    protected final float NON_ZOOMED_SCALE = 1.0f;
    private final PointF scaleFocusPdfPoint = new PointF();
    private final PointF tempPoint = new PointF();
    private final Matrix tempMatrix = new Matrix();
    protected boolean wasZooming = false;
    protected boolean viewportSettled = true;
    /**
     * Initialized from the field defaultZoomScale, which is still unset when this initializer runs
     * because the constructor has not yet reached its body.
     */
    protected float currentDoublePageZoomScale = this.defaultZoomScale;
    private boolean isZooming = false;
    private boolean requestReadingCurrentPage = false;
    @NonNull
    protected OverScroller documentScroller;
    @NonNull
    private final Zoomer zoomer;

    public PaginatedDoublePageLayoutManager(@NonNull DocumentView documentView, int screenWidth, int screenHeight, float defaultZoomScale, float minZoomScale, float maxZoomScale, int pageSpacing, boolean doublePageMode, boolean isFirstPageCover, boolean isLastPageCover, @NonNull PageIndexConverter pageIndexConverter) {
        super(documentView, screenWidth, screenHeight, defaultZoomScale, minZoomScale, maxZoomScale, pageSpacing, doublePageMode, isFirstPageCover, isLastPageCover, pageIndexConverter);
        Context context = documentView.getContext();
        this.documentScroller = new OverScroller(context);
        this.pageScroller = new Scroller(context);
        this.zoomer = new Zoomer(documentView, this);
        // Seeds the offsets so the first spread starts centered at the default zoom, matching what
        // getPageX and getPageY compute for a spread that is not displayed.
        int leftAdapterIndex = getLeftAdapterIndex(pageIndexConverter.getAdapterIndexFromPageIndex(this.currentPageIndex));
        switch (getAdapterPagePosition(leftAdapterIndex)) {
            case LEFT:
                // A left page starts the spread, so the whole spread width plus the gap is
                // centered; a negative result clamps to 0 and pins the spread to the left edge.
                this.currentDoublePageViewportOffsetX = (int) Math.max((screenWidth - (getDoublePageWidthUnscaled(this.currentPageIndex) * defaultZoomScale) - this.pageGapWidthPx) / 2.0f, 0.0f);
                break;
            default:
                // Single or cover pages are centered on their own width.
                this.currentDoublePageViewportOffsetX = Math.max((screenWidth - getPageWidth(this.currentPageIndex)) / 2, 0);
                break;
        }
        int doublePageHeight = (int) (getDoublePageHeightUnscaled(this.currentPageIndex) * defaultZoomScale);
        // The spread is centered vertically, and the page is centered again inside the spread's
        // height so a shorter page lines up with the taller one.
        this.currentDoublePageViewportOffsetY = Math.max(0, (screenHeight - doublePageHeight) / 2) + ((doublePageHeight - getPageHeight(this.currentPageIndex)) / 2);
    }

    @Override
    public int getPageWidth(@IntRange int pageIndex) {
        // The scale depends on whether the page belongs to the displayed spread, so changing
        // currentPageIndex changes the size of other pages; callers re-measure children after
        // that.
        return (int) (this.pageSizes.get(pageIndex).width * (isPageCurrentlyDisplayed(pageIndex) ? this.currentDoublePageZoomScale : this.defaultZoomScale));
    }

    @Override
    public int getPageHeight(@IntRange int pageIndex) {
        return (int) (this.pageSizes.get(pageIndex).height * (isPageCurrentlyDisplayed(pageIndex) ? this.currentDoublePageZoomScale : this.defaultZoomScale));
    }

    @Override
    public int getCurrentPageIndex() {
        return this.currentPageIndex;
    }

    @Override
    public void measureChild(@NonNull PageLayout child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int pageIndex = child.getState().getPageIndex();
        int pageWidth = getPageWidth(pageIndex);
        child.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, parentWidthMeasureSpec), View.MeasureSpec.makeMeasureSpec(getPageHeight(pageIndex), parentHeightMeasureSpec));
    }

    @Override
    public void layoutChild(@NonNull PageLayout child) {
        int pageIndex = child.getState().getPageIndex();
        int pageX = getPageX(pageIndex);
        int pageY = getPageY(pageIndex);
        child.layout(pageX, pageY, getPageWidth(pageIndex) + pageX, getPageHeight(pageIndex) + pageY);
    }

    @Override
    public void setPage(@IntRange int pageIndex) {
        // Jumps of up to four pages animate; farther jumps snap at once.
        setPage(pageIndex, Math.abs(pageIndex - this.currentPageIndex) <= 4);
    }

    @Override
    public void setPage(@IntRange int pageIndex, boolean smooth) {
        // The current page is updated before scrolling, so the target spread is already sized at
        // the default zoom when the viewport math runs.
        setNewCurrentPage(pageIndex);
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        int leftAdapterIndex = getLeftAdapterIndex(adapterIndex);
        // The viewport is already at the target spread, so only the in-page offset has to settle.
        if (isViewportSettled(leftAdapterIndex, false)) {
            isPageSettled(true);
            return;
        }
        int currX = this.documentView.getScrollX();
        int currY = this.documentView.getScrollY();
        // The target is clamped so the scroll never runs past the document bounds.
        int clamp = MathUtils.clamp(getViewportX(leftAdapterIndex), 0, getMaxScrollX());
        int clamp2 = MathUtils.clamp(getViewportY(leftAdapterIndex), 0, getMaxScrollY());
        this.documentScroller.startScroll(currX, currY, clamp - currX, clamp2 - currY, smooth ? 200 : 0);
        this.documentView.postInvalidateOnAnimation();
    }

    @Override
    public int getPageX(@IntRange int pageIndex) {
        int pageOffsetX;
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        boolean isPageCurrentlyDisplayed = isPageCurrentlyDisplayed(pageIndex);
        switch (getAdapterPagePosition(adapterIndex)) {
            case LEFT:
                // For a spread that is not displayed, this repeats the centering from the
                // constructor; the displayed spread uses the live offset so panning and zooming
                // move it.
                pageOffsetX = isPageCurrentlyDisplayed ? this.currentDoublePageViewportOffsetX : (int) Math.max((this.screenWidth - (getDoublePageWidthUnscaled(pageIndex) * this.defaultZoomScale) - this.pageGapWidthPx) / 2.0f, 0.0f);
                break;
            case RIGHT: {
                // A right page sits right next to its left sibling, separated by the page gap.
                int leftAdapterIndex = adapterIndex - 1;
                int leftPageIndex = this.pageIndexConverter.getPageIndexFromAdapterIndex(leftAdapterIndex);
                // getPageX of the left page includes its viewport origin, so that origin is
                // subtracted to get an offset relative to the viewport before the gap is added.
                int leftPageRight = getPageX(leftPageIndex) - getViewportX(leftAdapterIndex) + getPageWidth(leftPageIndex);
                pageOffsetX = this.pageGapWidthPx + leftPageRight;
                break;
            }
            default:
                pageOffsetX = isPageCurrentlyDisplayed ? this.currentDoublePageViewportOffsetX : Math.max((this.screenWidth - getPageWidth(pageIndex)) / 2, 0);
                break;
        }
        // The result is in document coordinates: the viewport origin of the slot plus the offset
        // inside it.
        return getViewportX(adapterIndex) + pageOffsetX;
    }

    @Override
    public int getPageY(@IntRange int pageIndex) {
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        boolean isPageCurrentlyDisplayed = isPageCurrentlyDisplayed(pageIndex);
        int doublePageHeight = (int) (getDoublePageHeightUnscaled(pageIndex) * (isPageCurrentlyDisplayed ? this.currentDoublePageZoomScale : this.defaultZoomScale));
        int centeringOffsetY = (doublePageHeight - getPageHeight(pageIndex)) / 2;
        // The displayed spread uses the live vertical offset; others are centered, or pinned to
        // the top when taller than the screen.
        int pageOffsetY = (isPageCurrentlyDisplayed ? this.currentDoublePageViewportOffsetY : Math.max(0, (this.screenHeight - doublePageHeight) / 2)) + centeringOffsetY;
        return getViewportY(adapterIndex) + pageOffsetY;
    }

    @Override
    public Size getUnscaledPageSize(@IntRange int pageIndex) {
        return this.pageSizes.get(pageIndex);
    }

    @Override
    public float getZoomScale(@IntRange int pageIndex) {
        return isPageCurrentlyDisplayed(pageIndex) ? this.currentDoublePageZoomScale : this.defaultZoomScale;
    }

    @Override
    public boolean onDown() {
        this.wasZooming = false;
        this.isTouching = true;
        // Stops any fling so that the scroll position captured below stays valid.
        this.documentScroller.forceFinished(true);
        this.onDownX = this.documentView.getScrollX();
        this.onDownY = this.documentView.getScrollY();
        return true;
    }

    @Override
    public void onUp(boolean isLastPointerUp) {
        if (isLastPointerUp) {
            // The zoomer may still be animating after the finger lifts; isZooming stays true until
            // it finishes so snapping does not fight it.
            this.isZooming = !this.zoomer.isFinished();
            this.isTouching = false;
            this.requestReadingCurrentPage = true;
            postSnapToPage();
        }
    }

    @Override
    public boolean onDoubleTap(int x, int y) {
        // Double taps are ignored while the viewport is moving between spreads.
        if (!this.viewportSettled) {
            return false;
        }
        this.isTouching = false;
        int currentPageIndex = this.currentPageIndex;
        int siblingPageIndex = getSiblingPageIndex(currentPageIndex);
        // At the default zoom, a tap on a text block zooms to that block first; the current page
        // is tried before its sibling.
        if (this.currentDoublePageZoomScale == this.defaultZoomScale) {
            if (zoomToTextBlock(currentPageIndex, x, y)) {
                return true;
            }
            if (siblingPageIndex != -1 && zoomToTextBlock(siblingPageIndex, x, y)) {
                return true;
            }
        }
        if (this.currentDoublePageZoomScale != this.defaultZoomScale) {
            // The gap is counted only when the spread really has two pages.
            float doublePageWidthUnscaled = getDoublePageWidthUnscaled(currentPageIndex) + (isPageSingle(currentPageIndex) ? 0.0f : this.pageGapWidthPx);
            float doublePageHeightUnscaled = getDoublePageHeightUnscaled(currentPageIndex);
            int offsetX = this.currentDoublePageViewportOffsetX;
            int offsetY = this.currentDoublePageViewportOffsetY;
            float unscaledLeft = (this.screenWidth - doublePageWidthUnscaled) / 2.0f;
            float unscaledTop = (this.screenHeight - doublePageHeightUnscaled) / 2.0f;
            // The pivot is chosen so that zooming out lands the spread at its centered default
            // position.
            int pivotX = Zoomer.calculateZoomOutPivot((int) unscaledLeft, (int) (unscaledLeft + doublePageWidthUnscaled), offsetX, (int) (offsetX + doublePageWidthUnscaled * this.currentDoublePageZoomScale));
            int pivotY = Zoomer.calculateZoomOutPivot((int) unscaledTop, (int) (unscaledTop + doublePageHeightUnscaled), offsetY, (int) (offsetY + this.currentDoublePageZoomScale * doublePageHeightUnscaled));
            // When the spread is taller than the screen even unzoomed, the tap's y is used, since
            // no vertical centering is possible.
            this.zoomer.performZoom(pivotX, doublePageHeightUnscaled > ((float) this.screenHeight) ? y : pivotY, this.currentDoublePageZoomScale, this.defaultZoomScale, 200L);
        } else {
            // Zooming in goes to 2.5 times the current scale. The pivot is kept far enough from
            // the edges that the spread still covers the screen; for example, at target 2.5 the
            // ratio is 2.5 / 1.5, about 1.67, so an offset of 30 px gives a minimum pivot of 50.
            float targetScale = this.currentDoublePageZoomScale * 2.5f;
            float pivotRatio = targetScale / (targetScale - 1.0f);
            int minPivotX = (int) (this.currentDoublePageViewportOffsetX * pivotRatio);
            int screenWidth = this.screenWidth;
            int maxPivotX = screenWidth - minPivotX;
            // When the allowed range is empty, the screen center is used.
            int pivotX = minPivotX >= maxPivotX ? screenWidth / 2 : MathUtils.clamp(x, minPivotX, maxPivotX);
            int minPivotY = (int) (pivotRatio * this.currentDoublePageViewportOffsetY);
            int screenHeight = this.screenHeight;
            this.zoomer.performZoom(pivotX, minPivotY >= screenHeight - minPivotY ? screenHeight / 2 : MathUtils.clamp(y, minPivotY, screenHeight - minPivotY), this.currentDoublePageZoomScale, targetScale, 200L);
        }
        return true;
    }

    @Override
    public boolean computeScroll() {
        // While touching and not zooming, or right after a gesture ends, the current page is
        // re-read from which half of the spread fills the screen center.
        if ((!this.isZooming || this.requestReadingCurrentPage) && this.isTouching) {
            this.requestReadingCurrentPage = false;
            this.currentPageIndex = getCurrentPageBasedOnCurrentScroll();
        }
        if (this.documentScroller.computeScrollOffset()) {
            int clamp = MathUtils.clamp(this.documentScroller.getCurrX(), 0, getMaxScrollX());
            int clamp2 = MathUtils.clamp(this.documentScroller.getCurrY(), 0, getMaxScrollY());
            this.documentView.scrollTo(clamp, clamp2);
            // Page-change listeners are told about the page under the scroll position while the
            // viewport scroller animates.
            this.documentView.notifyIfPageChanged(getPageIndex(clamp, clamp2));
            return true;
        }
        int pageIndex = getPageIndex(this.documentView.getScrollX(), this.documentView.getScrollY());
        int leftAdapterIndex = getLeftAdapterIndex(this.pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex));
        int siblingPageIndex = getSiblingPageIndex(pageIndex);
        int currentPage = this.currentPageIndex;
        boolean isCurrentPage = currentPage == pageIndex;
        boolean isSiblingPage = currentPage == siblingPageIndex && siblingPageIndex != -1;
        boolean isViewportSettled = isViewportSettled(leftAdapterIndex, false);
        this.viewportSettled = isViewportSettled;
        // The viewport has come to rest on a different spread, so that spread becomes current and
        // its zoom is reset.
        if (isViewportSettled && !isCurrentPage && !isSiblingPage) {
            setNewCurrentPage(pageIndex);
            this.documentView.notifyIfZoomed();
            this.documentView.postInvalidateOnAnimation();
            return false;
        }
        this.documentView.notifyIfZoomed();
        // Offset animations inside the spread run only once the viewport is settled; each frame,
        // both pages are laid out again at the new offsets.
        if (this.pageScroller.computeScrollOffset() && isViewportSettled) {
            readCurrPageXYFromScroller();
            PageLayout childWithPageIndex = this.documentView.getChildWithPageIndex(this.currentPageIndex);
            if (childWithPageIndex != null) {
                layoutChild(childWithPageIndex);
            }
            PageLayout childWithPageIndex2 = this.documentView.getChildWithPageIndex(getSiblingPageIndex(this.currentPageIndex));
            if (childWithPageIndex2 != null) {
                layoutChild(childWithPageIndex2);
            }
            return true;
        } else if (!this.isZooming && this.requestReadingCurrentPage) {
            this.requestReadingCurrentPage = false;
            this.currentPageIndex = getCurrentPageBasedOnCurrentScroll();
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void snapToPage() {
        snapToPage(true);
    }

    @Override
    public void snapToPage(boolean smooth) {
        // computeScroll runs first so the state it updates is current before the settle checks.
        boolean computeScroll = computeScroll();
        boolean isPageSettled = isPageSettled(false);
        // Snapping is skipped while zooming or while a finger is down.
        if ((!computeScroll || !isPageSettled) && !this.isZooming) {
            if (this.isTouching) {
                return;
            }
            int leftAdapterIndex = getLeftAdapterIndex(getAdapterIndex(this.documentView.getScrollX(), this.documentView.getScrollY()));
            // The viewport is settled first; the page offset is then settled, with smooth set only
            // when no zoom is in progress.
            this.viewportSettled = isViewportSettled(leftAdapterIndex, true, smooth);
            isPageSettled(!this.isZooming, smooth);
        }
    }

    @Override
    public boolean onScaleBegin(float scaleFactor, float focusX, float focusY) {
        this.wasZooming = true;
        // Pinch zoom is only allowed once the viewport rests on the current spread.
        this.isZooming = isViewportSettled(getLeftAdapterIndex(this.pageIndexConverter.getAdapterIndexFromPageIndex(this.currentPageIndex)), false);
        // The focus is stored in PDF coordinates so that onScale can keep that PDF point under the
        // fingers.
        this.scaleFocusPdfPoint.set(focusX, focusY);
        this.documentView.getPdfToDocumentViewTransformation(this.currentPageIndex, this.tempMatrix);
        TransformationUtils.convertViewPointToPdfPoint(this.scaleFocusPdfPoint, this.tempMatrix);
        return this.isZooming;
    }

    @Override
    public boolean onScale(float scaleFactor, float focusX, float focusY) {
        float clamp = MathUtils.clamp(this.currentDoublePageZoomScale * scaleFactor, this.minZoomScale, this.maxZoomScale);
        // The scale is already at a limit, so nothing changes.
        if (clamp == this.currentDoublePageZoomScale) {
            return true;
        }
        this.currentDoublePageZoomScale = clamp;
        this.tempPoint.set(focusX, focusY);
        this.documentView.getPdfToDocumentViewTransformation(this.currentPageIndex, this.tempMatrix);
        TransformationUtils.convertViewPointToPdfPoint(this.tempPoint, this.tempMatrix);
        // The drift of the focus point, converted back to view pixels, is the distance the offsets
        // move to cancel it. The y term is negated because PDF y grows upward.
        int transformSize = (int) TransformationUtils.transformSize(this.tempPoint.x - this.scaleFocusPdfPoint.x, this.tempMatrix);
        int transformSize2 = (int) (-TransformationUtils.transformSize(this.tempPoint.y - this.scaleFocusPdfPoint.y, this.tempMatrix));
        PageLayout childWithPageIndex = this.documentView.getChildWithPageIndex(this.currentPageIndex);
        if (childWithPageIndex != null) {
            // 1073741824 is View.MeasureSpec.EXACTLY.
            measureChild(childWithPageIndex, 1073741824, 1073741824);
            layoutChild(childWithPageIndex);
            this.documentView.postInvalidateOnAnimation();
        }
        PageLayout childWithPageIndex2 = this.documentView.getChildWithPageIndex(getSiblingPageIndex(this.currentPageIndex));
        if (childWithPageIndex2 != null) {
            measureChild(childWithPageIndex2, 1073741824, 1073741824);
            layoutChild(childWithPageIndex2);
            this.documentView.postInvalidateOnAnimation();
        }
        // Duration 0 applies the offset on the next computeScroll.
        this.pageScroller.startScroll(this.currentDoublePageViewportOffsetX, this.currentDoublePageViewportOffsetY, transformSize, transformSize2, 0);
        return true;
    }

    @Override
    public void onScaleEnd(float scaleFactor) {
        this.isZooming = false;
        this.requestReadingCurrentPage = true;
        postSnapToPage();
    }

    @Override
    public void zoomBy(int pivotX, int pivotY, @IntRange int pageIndex, float scale, long duration) {
        zoomTo(pivotX, pivotY, pageIndex, this.currentDoublePageZoomScale * scale, duration);
    }

    @Override
    public void zoomTo(final int pivotX, final int pivotY, @IntRange final int pageIndex, final float scale, final long duration, long delay) {
        if (!isPageCurrentlyDisplayed(pageIndex)) {
            setPage(pageIndex, false);
        } else {
            // The spread is already visible, so there is nothing to wait for and the requested
            // delay is dropped.
            delay = 0;
        }
        this.documentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                PointF pointF = new PointF(pivotX, pivotY);
                TransformationUtils.convertPdfPointToViewPoint(pointF, PaginatedDoublePageLayoutManager.this.getPdfToPageLayoutTransformation(pageIndex, null));
                // The visible area at the target scale is the screen divided by the ratio of
                // target to current scale; it is centered on the pivot.
                float relativeScale = scale / PaginatedDoublePageLayoutManager.this.currentDoublePageZoomScale;
                int visibleWidth = (int) (PaginatedDoublePageLayoutManager.this.screenWidth / relativeScale);
                int visibleHeight = (int) (PaginatedDoublePageLayoutManager.this.screenHeight / relativeScale);
                float centerX = pointF.x;
                float centerY = pointF.y;
                float halfHeight = visibleHeight / 2;
                float halfWidth = visibleWidth / 2;
                RectF rectF = new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
                PaginatedDoublePageLayoutManager.this.zoomToPageRect(rectF, pageIndex, duration);
            }
        }, delay);
    }

    @Override
    public void zoomTo(@NonNull final RectF rect, @IntRange final int pageIndex, final long duration) {
        int siblingPageIndex = getSiblingPageIndex(this.currentPageIndex);
        long delay = 0;
        if (this.currentPageIndex != pageIndex && pageIndex != siblingPageIndex) {
            setPage(pageIndex, false);
            // Waits for the page change to take effect before measuring rects on the new spread.
            delay = 500;
        }
        this.documentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RectF rectF = new RectF();
                TransformationUtils.convertPdfRectToViewRect(rect, rectF, PaginatedDoublePageLayoutManager.this.getPdfToPageLayoutTransformation(pageIndex, null));
                PaginatedDoublePageLayoutManager.this.zoomToPageRect(rectF, pageIndex, duration);
            }
        }, delay);
    }

    @Override
    public void scrollBy(int dx, int dy, int duration) {
        // dx and dy are measured from the screen center, so the offset shifts by half a screen
        // minus the delta.
        this.pageScroller.startScroll(this.currentDoublePageViewportOffsetX, this.currentDoublePageViewportOffsetY, (this.screenWidth / 2) + (-dx), (this.screenHeight / 2) + (-dy), duration);
        this.documentView.postInvalidateOnAnimation();
    }

    @Override
    public void zoomToPageRect(@NonNull RectF pageRect, @IntRange int pageIndex, long duration) {
        zoomToPageRectImpl(pageRect, pageIndex, duration, true);
    }

    @Override
    public void zoomToScreenRect(@NonNull RectF pageRect, long duration) {
        zoomToPageRectImpl(pageRect, this.currentPageIndex, duration, false);
    }

    @Override
    public void smartZoom(@NonNull RectF rect, @IntRange int pageIndex, long duration) {
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        boolean isRightPage = getAdapterPagePosition(adapterIndex) == DoublePageLayoutManager.PagePosition.RIGHT;
        // For a right page the gap is removed here, and at the pivot it is added back divided by
        // the target scale.
        int pageX = (getPageX(pageIndex) - getViewportX(adapterIndex)) - (isRightPage ? this.pageGapWidthPx : 0);
        int pageY = getPageY(pageIndex) - getViewportY(adapterIndex);
        float zoomScale = this.currentDoublePageZoomScale;
        int calculateZoomOutPivot = Zoomer.calculateZoomOutPivot(((int) rect.left) + pageX, ((int) rect.right) + pageX, 0, this.screenWidth);
        int calculateZoomOutPivot2 = Zoomer.calculateZoomOutPivot(((int) rect.top) + pageY, pageY + ((int) rect.bottom), 0, this.screenHeight);
        // The target scale makes the rect's width fill the screen width.
        float targetScale = (this.screenWidth * zoomScale) / rect.width();
        this.zoomer.performZoom(calculateZoomOutPivot + (isRightPage ? this.pageGapWidthPx / targetScale : 0.0f), calculateZoomOutPivot2, this.currentDoublePageZoomScale, targetScale, duration);
    }

    @Override
    public boolean isZooming() {
        return this.isZooming;
    }

    @Override
    public void scrollTo(@NonNull RectF rect, @IntRange int pageIndex, long duration, boolean force) {
        RectF rectF = new RectF(rect);
        TransformationUtils.convertPdfRectToViewRect(rectF, getPdfToPageLayoutTransformation(pageIndex, null));
        RectF visiblePageRect = getVisiblePageRect(pageIndex);
        // Only zooms when forced, when the page is off screen, or when the rect is not fully
        // visible.
        if (force || !isPageCurrentlyDisplayed(pageIndex) || !visiblePageRect.contains(rectF)) {
            float width = visiblePageRect.width() / rectF.width();
            float height = visiblePageRect.height() / rectF.height();
            float zoomScale = getZoomScale(pageIndex);
            // The scale never goes above the current one; it only shrinks so the rect fits, and it
            // is never below the larger of the minimum and default zoom.
            zoomTo((int) rect.centerX(), (int) rect.centerY(), pageIndex, MathUtils.clamp(Math.min(zoomScale, Math.min(width * zoomScale, zoomScale * height)), Math.max(getMinZoomScale(), getDefaultZoomScale()), getMaxZoomScale()), duration, 100L);
        }
    }

    @Override
    @NonNull
    public RectF snapRectToPage(@NonNull RectF rect) {
        RectF rectF = new RectF(rect);
        int currentPageIndex = getCurrentPageIndex();
        float doublePageHeightUnscaled = (int) (getDoublePageHeightUnscaled(currentPageIndex) * this.currentDoublePageZoomScale);
        float doublePageWidthUnscaled = (int) (getDoublePageWidthUnscaled(currentPageIndex) * this.currentDoublePageZoomScale);
        // A spread smaller than the rect is centered in it; otherwise the rect is shifted so it
        // stays within the spread, starting at 0.
        float offsetY = -(doublePageHeightUnscaled < rect.height() ? rectF.top + (((int) (rect.height() - doublePageHeightUnscaled)) / 2) : Math.min(rectF.top, Math.max(rect.bottom - doublePageHeightUnscaled, 0.0f)));
        float offsetX = -(doublePageWidthUnscaled < rect.width() ? rectF.left + (((int) (rect.width() - doublePageWidthUnscaled)) / 2) : Math.min(rectF.left, Math.max(rect.right - doublePageWidthUnscaled, 0.0f)));
        rectF.top += offsetY;
        rectF.bottom += offsetY;
        rectF.left += offsetX;
        rectF.right += offsetX;
        return rectF;
    }

    @Override
    public void setViewState(@NonNull final LayoutManager.ViewState state) {
        this.pendingViewStateForRestore = state;
        setPage(state.currentPageIndex, false);
        postOnScroll(new Runnable() {
            @Override
            public void run() {
                // At the default zoom, setPage alone restores the view.
                if (state.currentZoom != PaginatedDoublePageLayoutManager.this.defaultZoomScale) {
                    PointF rectCenter = DrawingUtils.getRectCenter(state.visiblePdfRect);
                    TransformationUtils.convertPdfPointToViewPoint(rectCenter, PaginatedDoublePageLayoutManager.this.getPdfToPageLayoutTransformation(state.currentPageIndex, null));
                    float screenWidth = PaginatedDoublePageLayoutManager.this.screenWidth;
                    float currentZoom = state.currentZoom;
                    int visibleHeight = (int) (PaginatedDoublePageLayoutManager.this.screenHeight / currentZoom);
                    float centerX = rectCenter.x;
                    float halfWidth = (int) (screenWidth / currentZoom) / 2;
                    float centerY = rectCenter.y;
                    float halfHeight = visibleHeight / 2;
                    PaginatedDoublePageLayoutManager.this.zoomToScreenRect(PaginatedDoublePageLayoutManager.this.snapRectToPage(new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)), 0L);
                }
                // The restore is reported only if no newer view state has replaced this one in the
                // meantime.
                if (PaginatedDoublePageLayoutManager.this.pendingViewStateForRestore == state) {
                    PaginatedDoublePageLayoutManager.this.pendingViewStateForRestore = null;
                    PaginatedDoublePageLayoutManager.this.documentView.onViewStateRestored(state);
                }
            }
        });
    }

    private int getCurrentPageBasedOnCurrentScroll() {
        int leftPageIndex = getLeftPageIndex(this.currentPageIndex);
        int siblingPageIndex = getSiblingPageIndex(leftPageIndex);
        // The left page is current unless the spread is zoomed (past a 0.01 tolerance) and the
        // left page's right edge is left of the screen center; in that case the sibling is
        // current.
        return (siblingPageIndex == -1 || getDefaultZoomScale() + 0.01f >= this.currentDoublePageZoomScale || (this.currentDoublePageViewportOffsetX > 0 ? getPageWidth(leftPageIndex) + this.currentDoublePageViewportOffsetX > this.screenWidth / 2 : getPageWidth(leftPageIndex) > (-this.currentDoublePageViewportOffsetX) + (this.screenWidth / 2))) ? leftPageIndex : siblingPageIndex;
    }

    /**
     * rect arrives relative to the page and is shifted in place into screen coordinates of the
     * spread, so the caller's RectF is modified.
     */
    private void zoomToPageRectImpl(@NonNull RectF rect, @IntRange int pageIndex, long duration, boolean clampDesiredRect) {
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        RectF rectF = new RectF(0.0f, 0.0f, this.screenWidth, this.screenHeight);
        int pageX = getPageX(pageIndex) - getViewportX(adapterIndex);
        int pageY = getPageY(pageIndex) - getViewportY(adapterIndex);
        rect.left += pageX;
        rect.right += pageX;
        rect.top += pageY;
        rect.bottom += pageY;
        if (clampDesiredRect) {
            clampScreenRectToPage(rect, pageIndex);
        }
        this.zoomer.performZoom(rectF, rect, this.currentDoublePageZoomScale, duration);
    }

    private void clampScreenRectToPage(@NonNull RectF rect, @IntRange int pageIndex) {
        int min = Math.min(this.currentDoublePageViewportOffsetX, 0);
        int min2 = Math.min(this.currentDoublePageViewportOffsetY, 0);
        // The clamp bounds span the zoomed spread, and never less than the screen.
        DrawingUtils.clampScreenRectToRect(rect, new RectF(min, min2, (int) Math.max(getDoublePageWidthUnscaled(pageIndex) * this.currentDoublePageZoomScale, this.screenWidth), (int) Math.max(getDoublePageHeightUnscaled(pageIndex) * this.currentDoublePageZoomScale, this.screenHeight)));
    }

    private boolean isPageCurrentlyDisplayed(@IntRange int pageIndex) {
        int currentPageIndex = this.currentPageIndex;
        return pageIndex == currentPageIndex || pageIndex == getSiblingPageIndex(currentPageIndex);
    }

    private boolean zoomToTextBlock(int pageIndex, int x, int y) {
        PageLayout childWithPageIndex = this.documentView.getChildWithPageIndex(pageIndex);
        if (childWithPageIndex == null) {
            return false;
        }
        RectF pageTextBlock = childWithPageIndex.getPageTextBlock((this.documentView.getScrollX() + x) - getPageX(pageIndex), (this.documentView.getScrollY() + y) - getPageY(pageIndex));
        if (pageTextBlock != null) {
            smartZoom(pageTextBlock, pageIndex, 200L);
            return true;
        }
        return false;
    }

    private boolean isViewportSettled(@IntRange int adapterIndex, boolean smooth) {
        return isViewportSettled(adapterIndex, smooth, true);
    }

    private boolean isViewportSettled(@IntRange int adapterIndex, boolean smooth, boolean useLongDuration) {
        // The difference between the slot origin and the scroll position; zero on both axes means
        // settled.
        int viewportX = getViewportX(adapterIndex) - this.documentView.getScrollX();
        int viewportY = getViewportY(adapterIndex) - this.documentView.getScrollY();
        if (viewportX == 0 && viewportY == 0) {
            return true;
        }
        if (smooth) {
            this.documentScroller.startScroll(this.documentView.getScrollX(), this.documentView.getScrollY(), viewportX, viewportY, useLongDuration ? 200 : 0);
            this.documentView.postInvalidateOnAnimation();
        }
        return false;
    }

    public boolean isPageSettled(boolean smooth) {
        return isPageSettled(smooth, true);
    }

    private boolean isPageSettled(boolean smooth, boolean useLongDuration) {
        int offsetX = this.currentDoublePageViewportOffsetX;
        int offsetY = this.currentDoublePageViewportOffsetY;
        int pageGap = isPageSingle(this.currentPageIndex) ? 0 : this.pageGapWidthPx;
        int doublePageWidth = (int) (getDoublePageWidthUnscaled(this.currentPageIndex) * this.currentDoublePageZoomScale) + pageGap;
        int doublePageHeight = (int) (getDoublePageHeightUnscaled(this.currentPageIndex) * this.currentDoublePageZoomScale);
        int screenWidth = this.screenWidth;
        // Pages smaller than the screen are centered, larger ones keep their current offset.
        int targetOffsetX = doublePageWidth <= screenWidth ? (screenWidth - doublePageWidth) / 2 : offsetX;
        int screenHeight = this.screenHeight;
        int targetOffsetY = doublePageHeight <= screenHeight ? (screenHeight - doublePageHeight) / 2 : offsetY;
        // A spread zoomed below the default scale is settled by the double-tap zoom-out, which
        // animates back to the default.
        if (this.currentDoublePageZoomScale + 0.01f < this.defaultZoomScale) {
            if (smooth) {
                onDoubleTap(screenWidth / 2, screenHeight / 2);
            }
            return false;
        }
        // Both offsets already match their targets.
        if (offsetX == targetOffsetX && offsetY == targetOffsetY) {
            return true;
        }
        if (smooth) {
            this.pageScroller.startScroll(offsetX, offsetY, targetOffsetX - offsetX, targetOffsetY - offsetY, useLongDuration ? 200 : 0);
            this.documentView.postInvalidateOnAnimation();
        }
        return false;
    }

    public int getMinPageOffsetX() {
        // The offset ranges only allow panning while the spread exceeds the screen; when it fits,
        // both bounds collapse so the offset is pinned.
        return (int) Math.min(this.screenWidth - (getDoublePageWidthUnscaled(this.currentPageIndex) * this.currentDoublePageZoomScale) - (isPageSingle(this.currentPageIndex) ? 0 : this.pageGapWidthPx), 0.0f);
    }

    public int getMaxPageOffsetX() {
        return (int) Math.max(this.screenWidth - (getDoublePageWidthUnscaled(this.currentPageIndex) * this.currentDoublePageZoomScale) - (isPageSingle(this.currentPageIndex) ? 0 : this.pageGapWidthPx), 0.0f);
    }

    public int getMinPageOffsetY() {
        return (int) Math.min(this.screenHeight - (getDoublePageHeightUnscaled(this.currentPageIndex) * this.currentDoublePageZoomScale), 0.0f);
    }

    public int getMaxPageOffsetY() {
        return (int) Math.max(this.screenHeight - (getDoublePageHeightUnscaled(this.currentPageIndex) * this.currentDoublePageZoomScale), 0.0f);
    }

    public void setNewCurrentPage(@IntRange int newPage) {
        boolean isPageCurrentlyDisplayed = isPageCurrentlyDisplayed(newPage);
        // A new spread always starts at the default zoom, with offsets taken from its centered
        // layout. These must be computed before currentPageIndex changes, while the spread still
        // counts as not displayed.
        if (!isPageCurrentlyDisplayed) {
            this.currentDoublePageZoomScale = this.defaultZoomScale;
            int leftAdapterIndex = getLeftAdapterIndex(this.pageIndexConverter.getAdapterIndexFromPageIndex(newPage));
            int leftPageIndex = this.pageIndexConverter.getPageIndexFromAdapterIndex(leftAdapterIndex);
            int tallerPageIndex = getTallerPageIndex(newPage);
            this.currentDoublePageViewportOffsetX = getPageX(leftPageIndex) - getViewportX(leftAdapterIndex);
            // getViewportY receives the adapter index of the taller page, like other callers.
            this.currentDoublePageViewportOffsetY = getPageY(tallerPageIndex) - getViewportY(this.pageIndexConverter.getAdapterIndexFromPageIndex(tallerPageIndex));
        }
        int previousPageIndex = this.currentPageIndex;
        this.currentPageIndex = newPage;
        // The pages of the old spread drop back to the default scale, so they are measured and
        // laid out again.
        if (!isPageCurrentlyDisplayed) {
            PageLayout childWithPageIndex = this.documentView.getChildWithPageIndex(previousPageIndex);
            if (childWithPageIndex != null) {
                measureChild(childWithPageIndex, 1073741824, 1073741824);
                layoutChild(childWithPageIndex);
            }
            PageLayout childWithPageIndex2 = this.documentView.getChildWithPageIndex(getSiblingPageIndex(previousPageIndex));
            if (childWithPageIndex2 != null) {
                measureChild(childWithPageIndex2, 1073741824, 1073741824);
                layoutChild(childWithPageIndex2);
            }
        }
    }

    private void readCurrPageXYFromScroller() {
        // During a pinch the offsets are not clamped, so the spread can drift past its bounds
        // until it settles.
        if (this.isZooming) {
            this.currentDoublePageViewportOffsetX = this.pageScroller.getCurrX();
            this.currentDoublePageViewportOffsetY = this.pageScroller.getCurrY();
            return;
        }
        this.currentDoublePageViewportOffsetX = MathUtils.clamp(this.pageScroller.getCurrX(), getMinPageOffsetX(), getMaxPageOffsetX());
        this.currentDoublePageViewportOffsetY = MathUtils.clamp(this.pageScroller.getCurrY(), getMinPageOffsetY(), getMaxPageOffsetY());
    }

    @Override
    public void updatePageSizes() {
        super.updatePageSizes();
        updateViewportPositions();
    }

    public void updateViewportPositions() {
        int pageCount = this.document.getPageCount();
        int[] allocateViewportPositions = allocateViewportPositions(pageCount);
        int availableSpaceForViewport = getAvailableSpaceForViewport();
        if (pageCount > 0) {
            // The first page, and in double-page-on-first mode the second as well, share slot 0.
            // Each later slot sits one viewport plus spacing past the slot two indices back; with
            // space 1000 and spacing 10, indices 2 and 3 both get 1010.
            allocateViewportPositions[0] = 0;
            if (pageCount > 1) {
                int index = 1;
                if (this.doublePageModeOnFirstPage) {
                    allocateViewportPositions[1] = 0;
                    index = 2;
                }
                while (index < pageCount) {
                    allocateViewportPositions[index] = allocateViewportPositions[Math.max(index - 2, 0)] + availableSpaceForViewport + this.pageSpacing;
                    index++;
                }
            }
        }
        // Re-applied so the current spread's offsets match the new slot positions.
        setNewCurrentPage(this.currentPageIndex);
    }

    public abstract int[] allocateViewportPositions(int pageCount);

    public abstract int getAvailableSpaceForViewport();
}
