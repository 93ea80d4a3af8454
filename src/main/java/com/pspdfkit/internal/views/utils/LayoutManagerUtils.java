package com.pspdfkit.internal.views.utils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;
import com.pspdfkit.internal.views.document.manager.double_page.paginated.HorizontalPaginatedDoublePageLayoutManager;
import com.pspdfkit.internal.views.document.manager.double_page.paginated.VerticalPaginatedDoublePageLayoutManager;
import com.pspdfkit.internal.views.document.manager.single_page.continuous.HorizontalContinuousLayoutManager;
import com.pspdfkit.internal.views.document.manager.single_page.continuous.VerticalContinuousLayoutManager;
import com.pspdfkit.internal.views.document.manager.single_page.paginated.HorizontalPaginatedLayoutManager;
import com.pspdfkit.internal.views.document.manager.single_page.paginated.VerticalPaginatedLayoutManager;

/**
 * Helper class that provides an easy way to get the expected LayoutManager for different configuration options.
 */
public class LayoutManagerUtils {

    @CheckResult
    @NonNull
    public static LayoutManager getLayoutManager(@NonNull PageScrollDirection pageScrollDirection, @NonNull PageScrollMode pageScrollMode, @NonNull PageFitMode pageFitMode, @NonNull DocumentView documentView,
                                                 int viewportWidth, int viewportHeight, float pageSpacing, float minZoom,
                                                 float maxZoom, int pageCount, boolean doublePageEnabled, boolean immersiveMode, boolean alignPagesOverSpreadBreak, PageIndexConverter pageIndexConverter) {
        // Any fit mode other than FIT_TO_SCREEN is passed to the managers as false.
        final boolean fitToScreen = pageFitMode == PageFitMode.FIT_TO_SCREEN;

        final LayoutManager layoutManager;
        // Continuous scrolling ignores doublePageEnabled, so spreads exist only in paginated mode.
        if (pageScrollMode == PageScrollMode.CONTINUOUS) {
            if (pageScrollDirection == PageScrollDirection.HORIZONTAL) {
                layoutManager = new HorizontalContinuousLayoutManager(documentView, viewportWidth, viewportHeight, pageSpacing, minZoom, maxZoom, pageCount, fitToScreen, pageIndexConverter);
            } else {
                layoutManager = new VerticalContinuousLayoutManager(documentView, viewportWidth, viewportHeight, pageSpacing, minZoom, maxZoom, pageCount, fitToScreen, pageIndexConverter);
            }
        } else {
            if (pageScrollDirection == PageScrollDirection.HORIZONTAL) {
                if(doublePageEnabled) {
                    // Spreads receive the inverse of immersiveMode, so immersive mode turns that
                    // flag off.
                    layoutManager = new HorizontalPaginatedDoublePageLayoutManager(documentView, viewportWidth, viewportHeight, pageSpacing, minZoom, maxZoom, pageCount, fitToScreen, !immersiveMode,  alignPagesOverSpreadBreak,  pageIndexConverter);
                }else {
                    layoutManager = new HorizontalPaginatedLayoutManager(documentView, viewportWidth, viewportHeight, pageSpacing, minZoom, maxZoom, pageCount, fitToScreen, pageIndexConverter);
                }
            } else {
                if(doublePageEnabled) {
                    layoutManager = new VerticalPaginatedDoublePageLayoutManager(documentView, viewportWidth, viewportHeight, pageSpacing, minZoom, maxZoom, pageCount, fitToScreen, !immersiveMode,  alignPagesOverSpreadBreak, pageIndexConverter);
                }else {
                    layoutManager = new VerticalPaginatedLayoutManager(documentView, viewportWidth, viewportHeight, pageSpacing, minZoom, maxZoom, pageCount, fitToScreen, pageIndexConverter);
                }
            }
        }

        return layoutManager;
    }

    /**
     * A page stands alone when it is index 0 in right-to-left mode, when it is the only page, or
     * when it is the last page and its parity would start a new spread. For example, with 5 pages
     * left-to-right, index 4 is even and is shown alone.
     */
    public static boolean isPageSingleInDoublePageMode(int localPageIndex, boolean rightToLeft, int pageCount) {
        return (localPageIndex == 0 && rightToLeft) || (localPageIndex == 0 && pageCount == 1) || (localPageIndex == pageCount - 1 && localPageIndex % 2 == (rightToLeft ? 1 : 0));
    }

    /**
     * This overload assumes no alignment over the spread break.
     */
    public static boolean isPageFirstInDoublePageMode(int localPageIndex, boolean rightToLeft) {
        return isPageFirstInDoublePageMode(localPageIndex, rightToLeft, false);
    }
    public static boolean isPageFirstInDoublePageMode(int localPageIndex, boolean rightToLeft, boolean alignPagesOverSpreadBreak) {
        // Index 0 always counts as first before the XOR. With alignPagesOverSpreadBreak set, the
        // result is inverted, so index 0 is not first and the pairing shifts by one.
        return alignPagesOverSpreadBreak ^ (localPageIndex % 2 == (rightToLeft ? 1 : 0) || localPageIndex == 0);

    }
}
