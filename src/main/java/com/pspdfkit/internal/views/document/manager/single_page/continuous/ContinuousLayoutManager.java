package com.pspdfkit.internal.views.document.manager.single_page.continuous;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.single_page.SinglePageLayoutManager;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.utils.Zoomer;
import com.pspdfkit.utils.Size;

public abstract class ContinuousLayoutManager extends SinglePageLayoutManager {

    /** Handle zoom operations performed on the page layout. */
    protected Zoomer zoomer;
    protected Scroller layoutScroller;
    protected int layoutX;
    protected int layoutY;

    /** Layout current state settings (after drag & zoom).. */
    protected float zoomScale = 1.0f;

    protected float layoutWidth;
    protected float layoutHeight;

    protected float origLayoutWidth;
    protected float origLayoutHeight;

    protected int currentPage = 0;
    protected int focusedPage = 0;

    protected float startFocusX;
    protected float startFocusY;

    protected boolean isZooming = false;
    protected boolean wasZooming;

    public ContinuousLayoutManager(@NonNull DocumentView documentView, int screenWidth, int screenHeight, float defaultZoomScale, float
            minZoomScale, float maxZoomScale, int pageSpacing, boolean fitToScreen, @NonNull final PageIndexConverter pageIndexConverter) {
        super(documentView, screenWidth, screenHeight, defaultZoomScale, minZoomScale, maxZoomScale, pageSpacing, fitToScreen, pageIndexConverter);

        zoomer = new Zoomer(documentView, this);
        layoutScroller = new Scroller(documentView.getContext());

        zoomScale = defaultZoomScale;

        // Keeps the current page index valid by moving -1 back to the first page.
        if (currentPage == -1) {
            currentPage = 0;
        }
    }

    @Override
    public PageScrollMode getPageScrollMode() {
        return PageScrollMode.CONTINUOUS;
    }

    @Override
    public int getViewportX(@IntRange int pageIndex) {
        return 0;
    }

    @Override
    public int getViewportY(@IntRange int pageIndex) {
        return 0;
    }

    @Override
    public int getPageWidth(@IntRange int pageIndex) {
        return (int) (pageSizes.get(pageIndex).width * zoomScale);
    }

    @Override
    public int getPageHeight(@IntRange int pageIndex) {
        return (int) (pageSizes.get(pageIndex).height * zoomScale);
    }

    @Override
    public int getCurrentPageIndex() {
        return currentPage;
    }

    @Override
    public void measureChild(@NonNull PageLayout child, int widthMeasureSpec, int heightMeasureSpec) {
        int pageIndex = child.getState().getPageIndex();
        int width = getPageWidth(pageIndex);
        int height = getPageHeight(pageIndex);
        child.measure(View.MeasureSpec.makeMeasureSpec(width, widthMeasureSpec), View.MeasureSpec.makeMeasureSpec(height,
                heightMeasureSpec));
    }

    @Override
    public void layoutChild(@NonNull PageLayout child) {
        int pageIndex = child.getState().getPageIndex();
        int left = getPageX(pageIndex);
        int top = getPageY(pageIndex);
        int right = left + getPageWidth(pageIndex);
        int bottom = top + getPageHeight(pageIndex);
        child.layout(left, top, right, bottom);
    }

    @Override
    public void setPage(@IntRange int page) {
        // Don't animate for pages which are too far from the current page.
        setPage(page, Math.abs(page - currentPage) <= 2);
    }

    @Override
    public Size getUnscaledPageSize(@IntRange int pageIndex) {
        return pageSizes.get(pageIndex);
    }

    @Override
    public float getZoomScale(@IntRange int page) {
        return zoomScale;
    }

    @Override
    public boolean onDown() {
        wasZooming = false;
        isTouching = true;
        // A new touch stops any fling or scroll still in progress.
        layoutScroller.forceFinished(true);
        return true;
    }

    @Override
    public void onUp(boolean allPointersUp) {
        if (allPointersUp) {
            isZooming = false;
            isTouching = false;

            // Post the snapping instead of snapping right away.
            postSnapToPage();
        }
    }

    @Override
    public boolean onDoubleTap(int x, int y) {

        // Coordinates are relative to the upper-left corner of DocumentView's content. Therefore,
        // they may need to change with respect to how much layout has been scrolled.
        int localX = x - screenWidth / 2;
        int localY = y - screenHeight / 2;

        // Get the page and the coordinate in PDF space.
        int pageIndex = getPageIndex(localX, localY);
        PageLayout pageView = documentView.getChildWithPageIndex(pageIndex);

        if (pageView == null) {
            return false;
        }
        pageIndex = pageView.getState().getPageIndex();

        // Smart zoom only runs from the default scale; otherwise the tap is left unhandled.
        if (zoomScale == defaultZoomScale) {
            int layoutX1 = getPageX(pageIndex);
            int layoutY1 = getPageY(pageIndex);
            // Tap position converted into the page's own coordinates after adding the view scroll
            // offset.
            RectF pageRect = pageView.getPageTextBlock(x + documentView.getScrollX() - layoutX1, y + documentView.getScrollY() - layoutY1);
            if (pageRect != null) {
                smartZoom(pageRect, pageIndex, 200);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean computeScroll() {
        documentView.notifyIfZoomed();
        if (layoutScroller.computeScrollOffset()) {
            // Clamp to the scroll bounds unless zooming out below the default scale, where content
            // is allowed to move past the edges during the gesture.
            if (!isZooming || (zoomScale >= defaultZoomScale && isTouching)) {
                layoutX = MathUtils.clamp(layoutScroller.getCurrX(), getMinScrollX(), getMaxScrollX());
                layoutY = MathUtils.clamp(layoutScroller.getCurrY(), getMinScrollY(), getMaxScrollY());
            } else {
                layoutX = layoutScroller.getCurrX();
                layoutY = layoutScroller.getCurrY();
            }

            int pageIndex = getPageIndex(0, 0);
            // Page changes are only reported at or above the default zoom, so zoomed-out views do
            // not fire page change events.
            if (pageIndex != currentPage && zoomScale >= defaultZoomScale) {
                documentView.notifyIfPageChanged(pageIndex);
                currentPage = pageIndex;
            }

            final int childCount = documentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final PageLayout pageView = documentView.getChildAt(i);
                // A child that requested layout is measured again before it is placed, so
                // layoutChild uses up-to-date sizes.
                remeasureIfNeeded(pageView);
                layoutChild(pageView);
            }

            return true;
        }

        return false;
    }

    /**
     * Re-measures the page view if it has requested a layout.
     */
    private void remeasureIfNeeded(PageLayout pageView) {
        if (pageView.isLayoutRequested()) {
            measureChild(pageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        }
    }

    @Override
    public void snapToPage() {
        snapToPage(true);
    }

    @Override
    public void onScaleEnd(float scaleFactor) {
        // Do not zoom in, if the user tried to zoom out. We must remember that the isZooming
        // extends past the actual zooming period, to when the doubletap action ends if the
        // user was zoomed out.
        if (Math.abs(zoomScale - defaultZoomScale) < 0.1) {
            zoomScale = defaultZoomScale;
            layoutWidth = origLayoutWidth;
            layoutHeight = origLayoutHeight;
        }

        // Re-measure and re-layout the children.
        final int childCount = documentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final PageLayout pageLayout = documentView.getChildAt(i);
            measureChild(pageLayout, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            layoutChild(pageLayout);
            ViewCompat.postInvalidateOnAnimation(pageLayout);
        }

        if (zoomScale < defaultZoomScale) {
            // Zoomed below the default, so after a short delay a double tap at the gesture focus
            // is replayed; isZooming stays true until that finishes.
            documentView.postDelayed(() -> onDoubleTap((int) startFocusX, (int) startFocusY), 50);
            isZooming = true;
        } else if (!isTouching) {
            isZooming = false;
        }
    }

    @Override
    public void zoomBy(final int x, final int y, @IntRange final int pageIndex, final float zoomFactor, final long duration) {
        zoomTo(x, y, pageIndex, zoomScale * zoomFactor, duration);
    }

    @Override
    public void zoomTo(int x, int y, @IntRange int pageIndex, float zoomScale, long duration) {
        zoomTo(x, y, pageIndex, zoomScale, duration, 0);
    }

    @Override
    public void zoomTo(final int x, final int y, @IntRange final int pageIndex, final float nextZoomScale,
                       final long duration, final long delay) {
        long postDelay = 0;

        // Switching to another page first means the transform for that page is only read after the
        // posted delay.
        if (currentPage != pageIndex) {
            // Only set the page for zooming, if it's not the current page. Otherwise,
            // the user has just double-tapped on the page and we have to defer the action.
            setPageForZooming(pageIndex);
            postDelay = delay;
        }

        documentView.postDelayed(() -> {
            PointF point = new PointF(x, y);
            TransformationUtils.convertPdfPointToViewPoint(point, getPdfToPageLayoutTransformation(pageIndex, null));

            // We must know what the view width and height will be following the zoom.
            float zoomFactor = nextZoomScale / zoomScale;

            int w = (int) (screenWidth / zoomFactor);
            int h = (int) (screenHeight / zoomFactor);
            RectF rect = new RectF(point.x - w / 2f, point.y - h / 2f, point.x + w / 2f, point.y + h / 2f);
            zoomToPageRect(rect, pageIndex, duration);
        }, postDelay);
    }

    @Override
    public void zoomTo(@NonNull final RectF rect, @IntRange final int pageIndex, final long duration) {
        long postDelay = 0;
        if (currentPage != pageIndex) {
            // Only set the page for zooming, if it's not the current page. Otherwise,
            // the user has just double-tapped on the page and we have to defer the action.
            setPageForZooming(pageIndex);
            // Fixed wait before zooming when another page had to be brought in first.
            postDelay = 500; // ms
        }

        documentView.postDelayed(() -> {
            final RectF viewRect = new RectF();
            TransformationUtils.convertPdfRectToViewRect(rect, viewRect, getPdfToPageLayoutTransformation(pageIndex,
                    null));
            zoomToPageRect(viewRect, pageIndex, duration);
        }, postDelay);
    }

    @Override
    public void scrollBy(int x, int y, int duration) {
        // Scroll distance is measured from the screen center, so a point at the center gives zero
        // movement.
        layoutScroller.startScroll(layoutX, layoutY, screenWidth / 2 + -x, screenHeight / 2 + -y, duration);
        ViewCompat.postInvalidateOnAnimation(documentView);
    }

    @Override
    public void zoomToPageRect(@NonNull RectF rect, @IntRange int pageIndex, final long duration) {
        // A zero-width rect would make the zoom ratio divide by zero, so nothing is done.
        if (rect.width() == 0f) {
            return;
        }

        final int pageX = getPageX(pageIndex);
        final int pageY = getPageY(pageIndex);

        RectF currentRect = new RectF(0, 0, screenWidth, screenHeight);

        // Shift the page-relative rect into layout coordinates by the page offset.
        rect.left += pageX;
        rect.right += pageX;
        rect.top += pageY;
        rect.bottom += pageY;

        zoomer.performZoom(currentRect, rect, zoomScale, duration);
    }

    @Override
    public void zoomToScreenRect(@NonNull RectF rect, final long duration) {
        if (rect.width() == 0f) {
            return;
        }

        // The screen rect is offset by the current layout scroll, not by any page position.
        final int pageX = layoutX;
        final int pageY = layoutY;

        final RectF currentRect = new RectF(0, 0, screenWidth, screenHeight);
        rect.left += pageX;
        rect.right += pageX;
        rect.top += pageY;
        rect.bottom += pageY;
        zoomer.performZoom(currentRect, rect, zoomScale, duration);
    }

    @Override
    public void smartZoom(@NonNull RectF rect, @IntRange int pageIndex, long duration) {
        // Target scale makes the rect fill the screen width; e.g. a 270-wide block on a 1080
        // screen at scale 1 gives 4.
        float toScaleX = screenWidth * zoomScale / rect.width();

        final int pageX = getPageX(pageIndex) - documentView.getScrollX();
        final int pageY = getPageY(pageIndex) - documentView.getScrollY();

        final int zoomOutPivotX = Zoomer.calculateZoomOutPivot((int) rect.left + pageX, (int) rect.right + pageX, 0, screenWidth);
        final int zoomOutPivotY = Zoomer.calculateZoomOutPivot((int) rect.top + pageY, (int) rect.bottom + pageY, 0, screenHeight);

        zoomer.performZoom(zoomOutPivotX, zoomOutPivotY, zoomScale, toScaleX, duration);
    }

    @Override
    public boolean isZooming() {
        return isZooming;
    }

    @Override
    public void scrollTo(@NonNull RectF rect, @IntRange int destPageIndex, long duration, boolean forceScroll) {
        // Convert the PDF rect to rect in view space.
        final RectF rectView = new RectF(rect);
        TransformationUtils.convertPdfRectToViewRect(rectView, getPdfToPageLayoutTransformation(destPageIndex, null));

        final RectF pageRect = getVisiblePageRect();

        // Calculate the view translation of the destination page to the current page. Page coordinates
        // systems beeing different, we must also account for page translation in order to find what we
        // need to scroll.
        final int translationX = getPageX(destPageIndex) - getPageX(currentPage);
        final int translationY = getPageY(destPageIndex) - getPageY(currentPage);

        // Translate the view coordinates to the current page.
        rectView.left += translationX;
        rectView.right += translationX;
        rectView.top += translationY;
        rectView.bottom += translationY;

        // Scrolling is skipped when the target already lies in the visible page rect, unless
        // forced.
        if (forceScroll || !pageRect.contains(rectView)) {
            // Calculate the required zoom factor.
            final float widthScale = pageRect.width() / rectView.width();
            final float heightScale = pageRect.height() / rectView.height();
            final float minZoomRatio = Math.min(widthScale, heightScale);
            final float zoomScale = getZoomScale(destPageIndex);
            // Only zooms out when the rect does not fit, never in; the result is then held between
            // the larger of the min and default scales and the max scale.
            final float newZoomScale = Math.min(zoomScale, minZoomRatio * zoomScale);
            float finalZoomScale = MathUtils.clamp(newZoomScale, Math.max(getMinZoomScale(), getDefaultZoomScale()),
                    getMaxZoomScale());
            zoomTo((int) rect.centerX(), (int) rect.centerY(), destPageIndex, finalZoomScale, duration, 100);
        }
    }

    @Override
    @NonNull
    public RectF getVisibleScreenRect() {
        final RectF screenRect = new RectF();
        screenRect.left = documentView.getScrollX() - layoutX;
        screenRect.top = documentView.getScrollY() - layoutY;
        screenRect.right = screenRect.left + screenWidth;
        screenRect.bottom = screenRect.top + screenHeight;
        return screenRect;
    }

    /** Scrollbars scrolling requires calculations where the current scroll point must be known in two axis. */
    public abstract int getMinScrollX();

    public abstract int getMinScrollY();

    @Override
    public int getHorizontalScrollbarRange() {
        // The range covers the screen plus how far the content can scroll before the minimum.
        return screenWidth - getMinScrollX();
    }

    @Override
    public int getVerticalScrollbarRange() {
        return screenHeight - getMinScrollY();
    }

    @Override
    public int getHorizontalScrollbarOffset() {
        return -layoutX;
    }

    @Override
    public int getVerticalScrollbarOffset() {
        return -layoutY;
    }

    public int getCurrentY() {
        return layoutY;
    }
}
