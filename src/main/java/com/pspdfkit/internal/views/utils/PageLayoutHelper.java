package com.pspdfkit.internal.views.utils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;
import com.pspdfkit.internal.views.document.manager.double_page.paginated.PaginatedDoublePageHandler;
import com.pspdfkit.internal.views.document.manager.double_page.paginated.PaginatedDoublePageManager;
import com.pspdfkit.internal.views.document.manager.single_page.continuous.HorizontalContinuousManager;
import com.pspdfkit.internal.views.document.manager.single_page.continuous.VerticalContinuousManager;
import com.pspdfkit.internal.views.document.manager.single_page.paginated.PaginatedScrollHandler;
import com.pspdfkit.internal.views.document.manager.single_page.paginated.VerticalPaginatedManager;

public class PageLayoutHelper {
    /**
     * Picks the layout manager from scroll mode, direction and doubling; continuous mode ignores
     * the doubling, first-page and shadow flags.
     */
    @CheckResult
    @NonNull
    public static DocumentLayoutManager createPageManager(
            @NonNull PageScrollDirection pageScrollDirection,
            @NonNull PageScrollMode pageScrollMode,
            @NonNull PageFitMode pageFitMode,
            @NonNull DocumentView documentView,
            int viewWidth,
            int viewHeight,
            float minimumZoom,
            float maximumZoom,
            float initialZoom,
            int pageSizeCalculationDelay,
            boolean isPageScrollDoubled,
            boolean isFirstPageAlwaysSingle,
            boolean isDisplayingShadows, DocumentHolder documentHolder) {

        // Any fit mode other than fit-to-screen is treated as not fitting the page.
        final boolean isFitPage = pageFitMode == PageFitMode.FIT_TO_SCREEN;

        if (pageScrollMode == PageScrollMode.CONTINUOUS) {
            if (pageScrollDirection == PageScrollDirection.HORIZONTAL) {
                return new HorizontalContinuousManager(
                        documentView,
                        viewWidth,
                        viewHeight,
                        minimumZoom,
                        maximumZoom,
                        initialZoom,
                        pageSizeCalculationDelay,
                        isFitPage, documentHolder);
            } else {
                return new VerticalContinuousManager(
                        documentView,
                        viewWidth,
                        viewHeight,
                        minimumZoom,
                        maximumZoom,
                        initialZoom,
                        pageSizeCalculationDelay,
                        isFitPage, documentHolder);
            }
        } else {
            if (pageScrollDirection == PageScrollDirection.HORIZONTAL) {
                if (isPageScrollDoubled) {
                    return new PaginatedDoublePageHandler(
                            documentView,
                            viewWidth,
                            viewHeight,
                            minimumZoom,
                            maximumZoom,
                            initialZoom,
                            pageSizeCalculationDelay,
                            isFitPage,
                            !isFirstPageAlwaysSingle,
                            isDisplayingShadows, documentHolder);
                } else {
                    return new PaginatedScrollHandler(
                            documentView,
                            viewWidth,
                            viewHeight,
                            minimumZoom,
                            maximumZoom,
                            initialZoom,
                            pageSizeCalculationDelay,
                            isFitPage, documentHolder);
                }
            } else {
                if (isPageScrollDoubled) {
                    return new PaginatedDoublePageManager(
                            documentView,
                            viewWidth,
                            viewHeight,
                            minimumZoom,
                            maximumZoom,
                            initialZoom,
                            pageSizeCalculationDelay,
                            isFitPage,
                            !isFirstPageAlwaysSingle,
                            isDisplayingShadows, documentHolder);
                } else {
                    return new VerticalPaginatedManager(
                            documentView,
                            viewWidth,
                            viewHeight,
                            minimumZoom,
                            maximumZoom,
                            initialZoom,
                            pageSizeCalculationDelay,
                            isFitPage, documentHolder);
                }
            }
        }
    }

    /**
     * True for pages shown alone at a spread edge: page 0 in right-to-left, the only page, or a
     * last page whose index parity puts it on the edge side. Example: 5 pages left-to-right, page
     * 4 is even, so it stands alone.
     */
    public static boolean isSpreadEdgePage(int pageIndex, boolean isRTL, int pageCount) {
        return (pageIndex == 0 && isRTL)
                || (pageIndex == 0 && pageCount == 1)
                || (pageIndex == pageCount - 1 && pageIndex % 2 == (isRTL ? 1 : 0));
    }

    public static boolean isPageAtSpreadEdge(int pageIndex, boolean isRTL) {
        return isPageOnLeftSide(pageIndex, isRTL, false);
    }

    /**
     * A page is on the end side when its parity matches the reading direction, or it is page 0;
     * inverse flips the result. Example: left-to-right, page 2 gives true, page 3 false.
     */
    public static boolean isPageOnLeftSide(int pageIndex, boolean isRTL, boolean inverse) {
        boolean isEnd = (pageIndex % 2 == (isRTL ? 1 : 0)) || (pageIndex == 0);
        return inverse != isEnd;
    }
}
