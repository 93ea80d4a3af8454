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

import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.single_page.SinglePageLayoutManager;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.utils.Zoomer;
import com.pspdfkit.utils.Size;

abstract class PaginatedLayoutManager extends SinglePageLayoutManager {
    private final PointF focusedPdfPoint;
    protected final float NON_ZOOMED_SCALE;
    private final Matrix tempMatrix;
    @NonNull
    protected OverScroller documentScroller;
    private int currPageIndex;
    protected int currPageX;
    protected int currPageY;
    protected float currPageScale;
    protected int flingStartX;
    protected int flingStartY;
    @NonNull
    protected Scroller pageScroller;
    private int previousCurrPageIndex;
    private final Zoomer zoomer;
    protected boolean viewportSettled;
    protected boolean wasZooming;
    private boolean isZooming;

    public PaginatedLayoutManager(@NonNull DocumentView documentView, int screenWidth, int screenHeight, float defaultZoomScale, float minZoomScale, float maxZoomScale, int pageSpacing, boolean fitToScreen, @NonNull PageIndexConverter pageIndexConverter) {
        super(documentView, screenWidth, screenHeight, defaultZoomScale, minZoomScale, maxZoomScale, pageSpacing, fitToScreen, pageIndexConverter);
        this.NON_ZOOMED_SCALE = 1.0f;
        this.focusedPdfPoint = new PointF();
        this.tempMatrix = new Matrix();
        this.currPageIndex = 0;
        this.viewportSettled = true;
        this.previousCurrPageIndex = 0;
        this.isZooming = false;
        Context context = documentView.getContext();
        this.documentScroller = new OverScroller(context);
        this.pageScroller = new Scroller(context);
        this.zoomer = new Zoomer(documentView, this);
        this.currPageX = getDefaultPageX(this.currPageIndex);
        this.currPageY = getDefaultPageY(this.currPageIndex);
    }

    @Override
    public int getPageWidth(@IntRange(from = 0) int index) {
        return (int) (this.pageSizes.get(index).width * (index == this.currPageIndex ? this.currPageScale : this.defaultZoomScale));
    }

    @Override
    public int getPageHeight(@IntRange(from = 0) int index) {
        return (int) (this.pageSizes.get(index).height * (index == this.currPageIndex ? this.currPageScale : this.defaultZoomScale));
    }

    @Override
    public int getCurrentPageIndex() {
        return this.currPageIndex;
    }

    @Override
    public void measureChild(@NonNull PageLayout child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int pageIndex = child.getState().getPageIndex();
        int pageWidth = getPageWidth(pageIndex);
        int pageHeight = getPageHeight(pageIndex);
        child.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, parentWidthMeasureSpec), View.MeasureSpec.makeMeasureSpec(pageHeight, parentHeightMeasureSpec));
    }

    @Override
    public void layoutChild(@NonNull PageLayout child) {
        int pageIndex = child.getState().getPageIndex();
        int scrollX2 = getPageX(pageIndex);
        int scrollY2 = getPageY(pageIndex);
        child.layout(scrollX2, scrollY2, getPageWidth(pageIndex) + scrollX2, getPageHeight(pageIndex) + scrollY2);
    }

    @Override
    public void setPage(@IntRange(from = 0) int newPage) {
        int distance = Math.abs(newPage - this.currPageIndex);
        // Jumps of at most two pages animate; longer jumps move at once, so far targets don't
        // scroll through many pages.
        setPage(newPage, distance <= 2);
    }

    @Override
    public void setPage(@IntRange(from = 0) int newPage, boolean smoothly) {
        setNewCurrentPage(newPage);
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(newPage);
        // The viewport scrolls to the page first; page centring and zoom-out only run once it
        // already rests there.
        if (!isViewportSettled(newPage, false)) {
            int startScrollX = this.documentView.getScrollX();
            int startScrollY = this.documentView.getScrollY();
            // Targets are clamped like computeScroll does, so the animation ends where the view
            // can actually scroll.
            int finalScrollX = MathUtils.clamp(getViewportX(adapterIndex), 0, getMaxScrollX());
            int finalScrollY = MathUtils.clamp(getViewportY(adapterIndex), 0, getMaxScrollY());
            int dx = finalScrollX - startScrollX;
            int dy = finalScrollY - startScrollY;
            this.documentScroller.startScroll(startScrollX, startScrollY, dx, dy, smoothly ? 200 : 0);
            this.documentView.postInvalidateOnAnimation();
            return;
        }
        isPageSettled(true);
    }

    @Override
    public int getPageX(@IntRange(from = 0) int pageIndex) {
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        // Only the current page carries its own pan offset and scale; every other page is centred
        // at the default zoom.
        int layoutX = pageIndex == this.currPageIndex ? this.currPageX : getDefaultPageX(pageIndex);
        return getViewportX(adapterIndex) + layoutX;
    }

    @Override
    public int getPageY(@IntRange(from = 0) int pageIndex) {
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(pageIndex);
        int layoutY = pageIndex == this.currPageIndex ? this.currPageY : getDefaultPageY(pageIndex);
        return getViewportY(adapterIndex) + layoutY;
    }

    private int getDefaultPageX(@IntRange(from = 0) int pageIndex) {
        // A page wider than the screen at default zoom starts at 0 rather than a negative offset,
        // so its left edge stays visible.
        return (int) Math.max((this.screenWidth - (this.pageSizes.get(pageIndex).width * this.defaultZoomScale)) / 2.0f, 0.0f);
    }

    private int getDefaultPageY(@IntRange(from = 0) int pageIndex) {
        return (int) Math.max((this.screenHeight - (this.pageSizes.get(pageIndex).height * this.defaultZoomScale)) / 2.0f, 0.0f);
    }

    @Override
    public Size getUnscaledPageSize(@IntRange(from = 0) int pageIndex) {
        return this.pageSizes.get(pageIndex);
    }

    @Override
    public float getZoomScale(@IntRange(from = 0) int pageIndex) {
        return this.currPageIndex == pageIndex ? this.currPageScale : this.defaultZoomScale;
    }

    @Override
    public boolean onDown() {
        this.wasZooming = false;
        this.isTouching = true;
        // Touching down stops a running fling, and the scroll position becomes the start of any
        // next gesture.
        this.documentScroller.forceFinished(true);
        this.flingStartX = this.documentView.getScrollX();
        this.flingStartY = this.documentView.getScrollY();
        return true;
    }

    @Override
    public void onUp(boolean needsPageReorder) {
        if (needsPageReorder) {
            if (this.zoomer.isFinished()) {
                this.isZooming = false;
            }
            this.isTouching = false;
            postSnapToPage();
        }
    }

    @Override
    public boolean onDoubleTap(int screenX, int screenY) {
        // Double tap is ignored while the viewport is between pages.
        if (!this.viewportSettled) {
            return false;
        }
        this.isTouching = false;
        PageLayout page = this.documentView.getChildWithPageIndex(this.currPageIndex);
        // At default zoom a tap on a text block zooms to fit that block; elsewhere it falls back
        // to a fixed zoom in.
        if (page != null && this.currPageScale == this.defaultZoomScale) {
            RectF pdfRect = page.getPageTextBlock(this.documentView.getScrollX() + screenX - getPageX(this.currPageIndex), this.documentView.getScrollY() + screenY - getPageY(this.currPageIndex));
            if (pdfRect != null) {
                smartZoom(pdfRect, this.currPageIndex, 200);
                return true;
            }
        }
        if (this.currPageScale != this.defaultZoomScale) {
            float pageWidth = this.pageSizes.get(this.currPageIndex).width;
            float pageHeight = this.pageSizes.get(this.currPageIndex).height;
            int minDocX = this.currPageX;
            int minDocY = this.currPageY;
            float minScaledDocX = (this.screenWidth - pageWidth) / 2.0f;
            float minScaledDocY = (this.screenHeight - pageHeight) / 2.0f;
            float maxScaledDocX = minScaledDocX + pageWidth;
            float maxScaledDocY = minScaledDocY + pageHeight;
            int scaledDocX = (int) (minDocX + pageWidth * this.currPageScale);
            int scaledDocY = (int) (minDocY + this.currPageScale * pageHeight);
            int zoomOutX = Zoomer.calculateZoomOutPivot((int) minScaledDocX, (int) maxScaledDocX, minDocX, scaledDocX);
            int zoomOutY = Zoomer.calculateZoomOutPivot((int) minScaledDocY, (int) maxScaledDocY, minDocY, scaledDocY);
            // For pages taller than the screen the tap's y is the zoom-out pivot, so the tapped
            // line stays in place.
            if (pageHeight > this.screenHeight) {
                zoomOutY = screenY;
            }
            this.zoomer.performZoom(zoomOutX, zoomOutY, this.currPageScale, this.defaultZoomScale, 200);
        } else {
            // Zoom in goes 2.5 times the current scale. The pivot is kept far enough from the
            // edges that the scaled page still covers them: with a page offset of 30 and factor
            // 2.5, the pivot is at least 30 * 2.5 / 1.5 = 50.
            float scaleFactor = this.currPageScale * 2.5f;
            int minVal = (int) (this.currPageX * (scaleFactor / (scaleFactor - 1.0f)));
            int maxVal = this.screenWidth - minVal;
            // If the limits cross, the page is too small for the clamp to apply, so the screen
            // centre is used.
            int centerX = minVal >= maxVal ? this.screenWidth / 2 : MathUtils.clamp(screenX, minVal, maxVal);
            int minVal2 = (int) (this.currPageY * (scaleFactor / (scaleFactor - 1.0f)));
            int maxVal2 = this.screenHeight - minVal2;
            int centerY = minVal2 >= maxVal2 ? this.screenHeight / 2 : MathUtils.clamp(screenY, minVal2, maxVal2);
            this.zoomer.performZoom(centerX, centerY, this.currPageScale, scaleFactor, 200);
        }
        return true;
    }

    @Override
    public boolean computeScroll() {
        // A true result from computeScrollOffset means the document scroll animation is still
        // running, so this frame only moves the viewport and reports it as processed.
        boolean viewportSettled = this.documentScroller.computeScrollOffset();
        if (viewportSettled) {
            int scrollX2 = this.documentScroller.getCurrX();
            int scrollY2 = this.documentScroller.getCurrY();
            int clampedScrollX2 = MathUtils.clamp(scrollX2, 0, getMaxScrollX());
            int clampedScrollY2 = MathUtils.clamp(scrollY2, 0, getMaxScrollY());
            // The scroller may overshoot past the document bounds, so the view is only ever
            // scrolled inside 0..max in both axes.
            this.documentView.scrollTo(clampedScrollX2, clampedScrollY2);
            this.documentView.notifyIfPageChanged(getPageIndex(clampedScrollX2, clampedScrollY2));
            return true;
        }
        int newPageIndex = getPageIndex(this.documentView.getScrollX(), this.documentView.getScrollY());
        this.viewportSettled = isViewportSettled(newPageIndex, false);
        // Once the viewport rests on a different page, that page becomes current before any
        // page-level offsets are read, so per-page state never applies to the wrong page.
        if (this.viewportSettled && this.currPageIndex != newPageIndex) {
            setNewCurrentPage(newPageIndex);
            this.documentView.notifyIfZoomed();
            this.documentView.postInvalidateOnAnimation();
            return false;
        }
        this.documentView.notifyIfZoomed();
        boolean pageSettled = this.pageScroller.computeScrollOffset();
        if (pageSettled && this.viewportSettled) {
            // Page offsets follow the page scroller only while the viewport is at rest, so a page
            // pan and a page switch never move the page at the same time.
            readCurrPageXYFromScroller();
            PageLayout child = this.documentView.getChildWithPageIndex(this.currPageIndex);
            if (child != null) {
                layoutChild(child);
            }
            return true;
        }
        return false;
    }

    @Override
    public void snapToPage() {
        snapToPage(true);
    }

    @Override
    public void snapToPage(boolean animated) {
        boolean processedViewPort = computeScroll();
        boolean processedPage = isPageSettled(false);
        // A pending viewport or page animation is left alone while a pinch zoom runs, and nothing
        // is snapped while a finger is still down.
        if ((!processedViewPort || !processedPage) && !this.isZooming) {
            if (this.isTouching) {
                return;
            }
            this.viewportSettled = isViewportSettled(getPageIndex(this.documentView.getScrollX(), this.documentView.getScrollY()), true, animated);
            isPageSettled(true, animated);
        }
    }

    @Override
    public boolean onScaleBegin(float scaleFactor, float midX, float midY) {
        this.wasZooming = true;
        // Pinch zoom is only accepted when the viewport sits exactly on the current page;
        // mid-transition scaling returns false and is ignored.
        this.isZooming = isViewportSettled(this.currPageIndex, false);
        this.focusedPdfPoint.set(midX, midY);
        this.documentView.getPdfToDocumentViewTransformation(this.currPageIndex, this.tempMatrix);
        // The pinch focus is stored in PDF coordinates so each later scale step can measure how
        // far that point drifted on screen and shift the page back under the fingers.
        TransformationUtils.convertViewPointToPdfPoint(this.focusedPdfPoint, this.tempMatrix);
        return this.isZooming;
    }

    @Override
    public boolean onScale(float scaleFactor, float midX, float midY) {
        float newScale = this.currPageScale * scaleFactor;
        float newScale2 = MathUtils.clamp(newScale, this.minZoomScale, this.maxZoomScale);
        // A clamped scale equal to the current one means the zoom limit was hit; returning early
        // keeps the page from shifting when no scaling happened.
        if (newScale2 == this.currPageScale) {
            return true;
        }
        this.currPageScale = newScale2;
        PointF focusedDocPoint = new PointF(midX, midY);
        this.documentView.getPdfToDocumentViewTransformation(this.currPageIndex, this.tempMatrix);
        TransformationUtils.convertViewPointToPdfPoint(focusedDocPoint, this.tempMatrix);
        float documentDiffX = TransformationUtils.transformSize(focusedDocPoint.x - this.focusedPdfPoint.x, this.tempMatrix);
        float documentDiffY = -TransformationUtils.transformSize(focusedDocPoint.y - this.focusedPdfPoint.y, this.tempMatrix);
        PageLayout child = this.documentView.getChildWithPageIndex(this.currPageIndex);
        if (child != null) {
            // 1073741824 is the value of View.MeasureSpec.EXACTLY, so the page is measured to
            // exactly its scaled size.
            measureChild(child, 1073741824, 1073741824);
            layoutChild(child);
            this.documentView.postInvalidateOnAnimation();
        }
        // A duration of 0 makes the offset apply on the next computeScroll rather than animate,
        // which keeps the focus point pinned during the pinch.
        this.pageScroller.startScroll(this.currPageX, this.currPageY, (int) documentDiffX, (int) documentDiffY, 0);
        return true;
    }

    @Override
    public void onScaleEnd(float scaleFactor) {
        this.isZooming = false;
        postSnapToPage();
    }

    @Override
    public void zoomBy(int pivotX, int pivotY, @IntRange(from = 0) int pageIndex, float scale, long duration) {
        // The new target is relative to the current page scale, so a scale of 2 on a page at 1.5
        // asks zoomTo for 3.0.
        zoomTo(pivotX, pivotY, pageIndex, this.currPageScale * scale, duration);
    }

    @Override
    public void zoomTo(final int pivotX, final int pivotY, @IntRange(from = 0) final int pageIndex, final float scale, final long duration, long delay) {
        long postDelay;
        // Zooming to another page first jumps to it without animation, then waits delay so layout
        // can catch up before the zoom rect is computed.
        if (this.currPageIndex != pageIndex) {
            setPage(pageIndex, false);
            postDelay = delay;
        } else {
            postDelay = 0;
        }
        this.documentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                PointF pagePoint = new PointF(pivotX, pivotY);
                TransformationUtils.convertPdfPointToViewPoint(pagePoint, PaginatedLayoutManager.this.getPdfToPageLayoutTransformation(pageIndex, null));
                float c = scale / PaginatedLayoutManager.this.currPageScale;
                // The visible area at the target scale shrinks by c; for c = 2 on a 1000 px wide
                // screen it is a 500 px wide rect centred on the pivot.
                int w = (int) (PaginatedLayoutManager.this.screenWidth / c);
                int h = (int) (PaginatedLayoutManager.this.screenHeight / c);
                int halfWidth = w / 2;
                int halfHeight = h / 2;
                RectF pageRect = new RectF(pagePoint.x - halfWidth, pagePoint.y - halfHeight, pagePoint.x + halfWidth, pagePoint.y + halfHeight);
                PaginatedLayoutManager.this.zoomToPageRect(pageRect, pageIndex, duration);
            }
        }, postDelay);
    }

    @Override
    public void zoomTo(final @NonNull RectF pdfRect, @IntRange(from = 0) final int pageIndex, final long duration) {
        long delay;
        if (this.currPageIndex != pageIndex) {
            setPage(pageIndex, false);
            // The fixed 500 ms wait gives the page jump time to finish before the PDF rect is
            // mapped to the page layout.
            delay = 500;
        } else {
            delay = 0;
        }
        this.documentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RectF pageRect = new RectF();
                TransformationUtils.convertPdfRectToViewRect(pdfRect, pageRect, PaginatedLayoutManager.this.getPdfToPageLayoutTransformation(pageIndex, null));
                PaginatedLayoutManager.this.zoomToPageRect(pageRect, pageIndex, duration);
            }
        }, delay);
    }

    @Override
    public void scrollBy(int baseOnScreenWidthDx, int baseOnScreenHeightDy, int duration) {
        // The given point is moved to the screen centre, so passing the centre itself scrolls by
        // zero.
        this.pageScroller.startScroll(this.currPageX, this.currPageY, this.screenWidth / 2 - baseOnScreenWidthDx, this.screenHeight / 2 - baseOnScreenHeightDy, duration);
        this.documentView.postInvalidateOnAnimation();
    }

    @Override
    public void zoomToPageRect(@NonNull RectF rect, @IntRange(from = 0) int pageIndex, long duration) {
        // The rect always applies to the current page; the pageIndex argument is not used here.
        zoomToPageRectImpl(rect, this.currPageIndex, duration, true);
    }

    @Override
    public void zoomToScreenRect(@NonNull RectF rect, long duration) {
        zoomToPageRectImpl(rect, this.currPageIndex, duration, false);
    }

    @Override
    public void smartZoom(@NonNull RectF rect, @IntRange(from = 0) int pageIndex, long duration) {
        int pivotX = (int) rect.left;
        int pageX = this.currPageX;
        int zoomX = Zoomer.calculateZoomOutPivot(pivotX + pageX, ((int) rect.right) + pageX, 0, this.screenWidth);
        int pivotY = (int) rect.top;
        int pageY = this.currPageY;
        int zoomY = Zoomer.calculateZoomOutPivot(pivotY + pageY, ((int) rect.bottom) + pageY, 0, this.screenHeight);
        // The target scale makes the rect's width fill the screen width.
        float targetScaleX = (this.screenWidth * this.currPageScale) / rect.width();
        this.zoomer.performZoom(zoomX, zoomY, this.currPageScale, targetScaleX, duration);
    }

    @Override
    public boolean isZooming() {
        return this.isZooming;
    }

    @Override
    public void scrollTo(@NonNull RectF rect, @IntRange(from = 0) int pageIndex, long duration, boolean zoomOnly) {
        RectF rectOnPage = new RectF(rect);
        TransformationUtils.convertPdfRectToViewRect(rectOnPage, getPdfToPageLayoutTransformation(pageIndex, null));
        RectF currentViewRect = getVisiblePageRect();
        // Returns early when the rect is already fully visible on the current page and only
        // scrolling was asked for.
        int topPageIndex = Math.max(0, getCurrentPageIndex());
        if (!zoomOnly && pageIndex == topPageIndex && getVisiblePageRect().contains(rectOnPage)) {
            return;
        }
        float zoomFactorX = currentViewRect.width() / rectOnPage.width();
        float zoomFactorY = currentViewRect.height() / rectOnPage.height();
        float oldZoomScale = getZoomScale(pageIndex);
        // The scale is never raised here, only lowered so the rect fits, and never below the
        // default or minimum zoom.
        float newZoomScale = Math.min(oldZoomScale, Math.min(oldZoomScale * zoomFactorX, oldZoomScale * zoomFactorY));
        float newZoomScale2 = MathUtils.clamp(newZoomScale, Math.max(getMinZoomScale(), getDefaultZoomScale()), getMaxZoomScale());
        zoomTo((int) rect.centerX(), (int) rect.centerY(), pageIndex, newZoomScale2, duration, 100L);
    }

    @Override
    @NonNull
    public RectF snapRectToPage(@NonNull RectF rectOnCurrentPage) {
        float yOffset;
        float xOffset;
        RectF snappedRectOnCurrentPage = new RectF(rectOnCurrentPage);
        int pageHeight = getPageHeight(getCurrentPageIndex());
        int pageWidth = getPageWidth(getCurrentPageIndex());
        // A rect bigger than the page is centred over it; otherwise it is shifted just enough to
        // lie inside the page, with top and left winning over bottom and right.
        if (pageHeight < rectOnCurrentPage.height()) {
            yOffset = -(snappedRectOnCurrentPage.top + (((int) (rectOnCurrentPage.height() - pageHeight)) / 2));
        } else {
            yOffset = -Math.min(snappedRectOnCurrentPage.top, Math.max(rectOnCurrentPage.bottom - pageHeight, 0.0f));
        }
        if (pageWidth < rectOnCurrentPage.width()) {
            xOffset = -(snappedRectOnCurrentPage.left + (((int) (rectOnCurrentPage.width() - pageWidth)) / 2));
        } else {
            xOffset = -Math.min(snappedRectOnCurrentPage.left, Math.max(rectOnCurrentPage.right - pageWidth, 0.0f));
        }
        snappedRectOnCurrentPage.top += yOffset;
        snappedRectOnCurrentPage.bottom += yOffset;
        snappedRectOnCurrentPage.left += xOffset;
        snappedRectOnCurrentPage.right += xOffset;
        return snappedRectOnCurrentPage;
    }

    private void zoomToPageRectImpl(@NonNull RectF rect, @IntRange(from = 0) int pageIndex, long duration, boolean allowSnappingToPageEdges) {
        RectF screenRect = new RectF(0.0f, 0.0f, this.screenWidth, this.screenHeight);
        // The rect is moved from page-layout to screen coordinates by adding the current page
        // offset.
        rect.left += this.currPageX;
        rect.right += this.currPageX;
        rect.top += this.currPageY;
        rect.bottom += this.currPageY;
        if (allowSnappingToPageEdges) {
            clampScreenRectToPage(rect, pageIndex);
        }
        this.zoomer.performZoom(screenRect, rect, this.currPageScale, duration);
    }

    private void clampScreenRectToPage(@NonNull RectF screenRect, @IntRange(from = 0) int pageIndex) {
        RectF pageRect = new RectF();
        // The bounds take in both the page and the full screen, so a page smaller than the screen
        // still lets the rect cover the whole screen.
        pageRect.left = Math.min(this.currPageX, 0);
        pageRect.top = Math.min(this.currPageY, 0);
        pageRect.right = Math.max(getPageWidth(pageIndex), this.screenWidth);
        pageRect.bottom = Math.max(getPageHeight(pageIndex), this.screenHeight);
        DrawingUtils.clampScreenRectToRect(screenRect, pageRect);
    }

    private boolean isViewportSettled(@IntRange(from = 0) int newPageIndex, boolean animate) {
        return isViewportSettled(newPageIndex, animate, true);
    }

    private boolean isViewportSettled(@IntRange(from = 0) int newPageIndex, boolean animate, boolean smoothly) {
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(newPageIndex);
        int dx = getViewportX(adapterIndex) - this.documentView.getScrollX();
        int dy = getViewportY(adapterIndex) - this.documentView.getScrollY();
        // A zero offset means the viewport sits exactly on that page; otherwise it only scrolls
        // there when animate is set.
        if (dx == 0 && dy == 0) {
            return true;
        }
        if (animate) {
            this.documentScroller.startScroll(this.documentView.getScrollX(), this.documentView.getScrollY(), dx, dy, smoothly ? 200 : 0);
            this.documentView.postInvalidateOnAnimation();
            return false;
        }
        return false;
    }

    public boolean isPageSettled(boolean animate) {
        return isPageSettled(animate, true);
    }

    private boolean isPageSettled(boolean animate, boolean smoothly) {
        // The 0.01 tolerance keeps float rounding at the default scale from starting a zoom-out.
        boolean zoomOutNeeded = this.currPageScale + 0.01f < this.defaultZoomScale;
        int currPageWidth = (int) (this.pageSizes.get(this.currPageIndex).width * this.currPageScale);
        int currPageHeight = (int) (this.pageSizes.get(this.currPageIndex).height * this.currPageScale);
        // Pages that fit on an axis are centred there; pages larger than the screen keep their
        // offset. A gap of 1 px is tolerated in needsRealign so rounding doesn't loop.
        int centerX = currPageWidth <= this.screenWidth ? (this.screenWidth - currPageWidth) / 2 : this.currPageX;
        int centerY = currPageHeight <= this.screenHeight ? (this.screenHeight - currPageHeight) / 2 : this.currPageY;
        boolean needsRealign = Math.abs(centerX - this.currPageX) > 1 || Math.abs(centerY - this.currPageY) > 1;
        if (!animate && (zoomOutNeeded || needsRealign)) {
            return false;
        }
        if (zoomOutNeeded) {
            RectF pageRect = this.document.getPageSize(this.currPageIndex).toRect();
            if (!this.fitToScreen) {
                RectF pdfRect = getVisiblePdfRect();
                // Without fit-to-screen the zoom-out rect is a 2-unit band around the visible
                // vertical middle, so the view zooms out around where the user was reading.
                pageRect = new RectF(pageRect.left, ((pdfRect.bottom + pdfRect.top) / 2.0f) + 1.0f, pageRect.right, ((pdfRect.bottom + pdfRect.top) / 2.0f) - 1.0f);
            }
            zoomTo(pageRect, this.currPageIndex, smoothly ? 200 : 0);
            return false;
        } else if (!needsRealign) {
            return true;
        } else {
            this.pageScroller.startScroll(this.currPageX, this.currPageY, centerX - this.currPageX, centerY - this.currPageY, 0);
            this.documentView.postInvalidateOnAnimation();
            return false;
        }
    }

    public int getMinPageOffsetX() {
        int pageWidth = (int) (this.pageSizes.get(this.currPageIndex).width * this.currPageScale);
        return Math.min(this.screenWidth - pageWidth, 0);
    }

    public int getMaxPageOffsetX() {
        int pageWidth = (int) (this.pageSizes.get(this.currPageIndex).width * this.currPageScale);
        return Math.max(this.screenWidth - pageWidth, 0);
    }

    public int getMinPageOffsetY() {
        int pageHeight = (int) (this.pageSizes.get(this.currPageIndex).height * this.currPageScale);
        return Math.min(this.screenHeight - pageHeight, 0);
    }

    public int getMaxPageOffsetY() {
        int pageHeight = (int) (this.pageSizes.get(this.currPageIndex).height * this.currPageScale);
        return Math.max(this.screenHeight - pageHeight, 0);
    }

    public void setNewCurrentPage(@IntRange(from = 0) int newPage) {
        int newPage2 = Math.max(0, newPage);
        int adapterIndex = this.pageIndexConverter.getAdapterIndexFromPageIndex(newPage2);
        // Scale resets to the default when the page changes, or when it is still unset at 0.
        if (this.currPageScale == 0.0f || this.currPageIndex != newPage2) {
            this.currPageScale = this.defaultZoomScale;
        }
        // getPageX is called before currPageIndex changes, so it reports the new page's default
        // position.
        this.currPageX = getPageX(newPage2) - getViewportX(adapterIndex);
        this.currPageY = getPageY(newPage2) - getViewportY(adapterIndex);
        this.currPageIndex = newPage2;
        // The old current page is measured again so it shrinks back to the default scale.
        PageLayout previousChild = this.documentView.getChildWithPageIndex(this.previousCurrPageIndex);
        if (previousChild != null) {
            measureChild(previousChild, 1073741824, 1073741824);
            layoutChild(previousChild);
        }
        this.previousCurrPageIndex = this.currPageIndex;
    }

    private void readCurrPageXYFromScroller() {
        // Offsets stay unclamped during a pinch so the page can follow the fingers past its edges;
        // the snap afterwards brings it back into range.
        if (this.isZooming) {
            this.currPageX = this.pageScroller.getCurrX();
            this.currPageY = this.pageScroller.getCurrY();
            return;
        }
        this.currPageX = MathUtils.clamp(this.pageScroller.getCurrX(), getMinPageOffsetX(), getMaxPageOffsetX());
        this.currPageY = MathUtils.clamp(this.pageScroller.getCurrY(), getMinPageOffsetY(), getMaxPageOffsetY());
    }

    @Override
    public void updatePageSizes() {
        int newPage = this.currPageIndex;
        super.updatePageSizes();
        updateViewportPositions();
        setPage(newPage, false);
    }

    public void updateViewportPositions() {
        int pageCount = this.document.getPageCount();
        int[] newViewportPositions = allocateViewportPositions(pageCount);
        int availableScreenSpace = getAvailableSpaceForViewport();
        if (pageCount > 0) {
            // Each page's viewport is one screen of space plus the spacing after the one before;
            // with 1080 and 20, page 2 starts at 2200.
            newViewportPositions[0] = 0;
            int i = 1;
            while (i < pageCount) {
                newViewportPositions[i] = newViewportPositions[i - 1] + availableScreenSpace + this.pageSpacing;
                i++;
            }
        }
        setNewCurrentPage(this.currPageIndex);
    }

    public abstract int[] allocateViewportPositions(int i);

    public abstract int getAvailableSpaceForViewport();
}
