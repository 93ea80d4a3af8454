package com.pspdfkit.internal.views.document.manager.double_page;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.document.PageBinding;
import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;

public abstract class DoublePageLayoutManager extends DocumentLayoutManager {

    public enum PagePosition {
        LEFT,
        RIGHT,
        /**
         * Used for a page that has no partner in its spread and is drawn alone in the middle.
         */
        CENTER_SINGLE
    }

    protected final int     pageGap;
    protected final boolean fitToScreen;
    protected final boolean coverFirst;

    public DoublePageLayoutManager(@NonNull DocumentView documentView, int viewportWidth, int viewportHeight, float initialZoom, float minZoom, float maxZoom, int pageSpacing, boolean fitToScreen, boolean coverFirst, boolean spaceBetweenFacingPages, @NonNull DocumentHolder pageMapper) {
        super(documentView, viewportWidth, viewportHeight, initialZoom, minZoom, maxZoom, pageSpacing, pageMapper);

        this.fitToScreen = fitToScreen;
        this.coverFirst = coverFirst;
        // The 8 dp gap applies only between facing pages; without spacing, the pages touch.
        pageGap = spaceBetweenFacingPages ? ViewUtils.dpToPx(documentView.getContext(), 8) : 0;

        // Runs from the constructor, so the overrides used here already see pageGap, fitToScreen
        // and coverFirst, which are set first.
        computePageSizes();
    }

    @Override
    public @IntRange int getPairedPage(@IntRange int pageIndex) {
        // -1 means no partner: the page is centered alone, or the input index was -1.
        int pairedWith = -1;

        if (pageIndex != -1) {
            if (getPagePositionOf(pageIndex) == PagePosition.LEFT) {
                pairedWith = pageIndex + 1;
            } else if (getPagePositionOf(pageIndex) == PagePosition.RIGHT) {
                pairedWith = pageIndex - 1;
            }
        }
        return pairedWith;
    }

    public @NonNull PagePosition getPagePosition(int pageIndex) {
        // For right-edge binding, position is decided by pageIndex parity, but the first and last
        // page checks use the mapped document index.
        int newIndex = pageMapper.toDocumentPageIndex(pageIndex);
        //The left page is the first page if flag is unselected, if flag is selected - the left page is the second.
        //The right page is the second page if flag is unselected, if flag is selected - the right page is the third.
        //The bindings are inverted.
        if (document.getPageBinding() == PageBinding.RIGHT_EDGE) {
            boolean isLonePartOfSpread = false;
            boolean isFirstPage = false;
            PagePosition position;
            if(document.getPageCount() % 2 == 0) {
                if(!coverFirst) {
                    position = (pageIndex % 2 == 1 ? PagePosition.LEFT : PagePosition.RIGHT);
                    isFirstPage = newIndex == 0;
                    isLonePartOfSpread = newIndex == documentView.getPageCount() - 1;
                } else {
                    position = (pageIndex % 2 == 0 ? PagePosition.LEFT : PagePosition.RIGHT);
                }
            } else {
                if(!coverFirst) {
                    position = (pageIndex % 2 == 0 ? PagePosition.LEFT : PagePosition.RIGHT);
                    isFirstPage = newIndex == 0;
                } else {
                    position = (pageIndex % 2 == 1 ? PagePosition.LEFT : PagePosition.RIGHT);
                    isLonePartOfSpread = newIndex == documentView.getPageCount() - 1;
                }
            }
            // A page without a partner in its spread is centered.
            return isFirstPage || isLonePartOfSpread ? PagePosition.CENTER_SINGLE : position;
        }

        return getPagePositionOf(newIndex);
    }

    public int getSpreadHeight(int pageIndex) {
        int spreadStart = getSpreadStart(pageIndex);
        int pairedWith = getPairedPage(spreadStart);

        // A spread is as tall as its taller page.
        return (int) ((pairedWith != -1) ? Math.max(pageSizes.get(spreadStart).height, pageSizes.get(pairedWith).height) :  pageSizes.get(spreadStart).height);
    }

    public int getSpreadWidth(int pageIndex) {
        int spreadStart = getSpreadStart(pageIndex);
        int pairedWith = getPairedPage(spreadStart);

        return (int) ((pairedWith != -1) ? pageSizes.get(spreadStart).width + pageSizes.get(pairedWith).width : pageSizes.get(spreadStart).width);
    }

    public int getLeftPageIndex(int pageIndex) {
        PagePosition pagePosition = getPagePosition(pageIndex);
        if (pagePosition == PagePosition.RIGHT) {
            pageIndex -= 1;
        }
        return pageIndex;
    }

    /**
     * Returns start of the spread for this index.
     */
    public int getSpreadStart(int pageIndex) {
        PagePosition pagePosition = getPagePositionOf(pageIndex);
        if (pagePosition == PagePosition.RIGHT) {
            pageIndex -= 1;
        }
        return pageIndex;
    }

    /* DocumentView page index (without document offset). */
    public @NonNull PagePosition getPagePositionOf(int pageIndex) {

        // With coverFirst, even indices are left pages; otherwise odd indices are. Example without
        // coverFirst: pages 1 and 2 form a spread.
        PagePosition position = (pageIndex % 2) == (coverFirst ? 0 : 1) ? PagePosition.LEFT : PagePosition.RIGHT;

        boolean isFirstPage = pageIndex == 0 && !coverFirst;
        // A left page that is last has no right partner, so it is centered.
        boolean isLonePartOfSpread = pageIndex == documentView.getPageCount() - 1 && position == PagePosition.LEFT;

        // The first page without cover mode and a last page on the left side are shown alone in the middle of the screen.
        return isFirstPage || isLonePartOfSpread ? PagePosition.CENTER_SINGLE : position;
    }

    public int getSpreadPrimary(int pageIndex) {
        int spreadStart = getSpreadStart(pageIndex);
        int pairedWith = getPairedPage(spreadStart);
        // The primary page of a spread is the one with the larger page offset; the first page wins
        // a tie.
        if (pairedWith != -1 && getPageOffset(spreadStart) < getPageOffset(pairedWith)) {
            return pairedWith;
        }
        return spreadStart;
    }

    public boolean isSinglePage(int pageIndex) {
        return getPairedPage(pageIndex) == -1;
    }

    @Override
    public void computePageSizes() {
        // Prepare page sizes.
        final int pageCount = document.getPageCount();
        pageSizes = new ArrayList<>(pageCount);

        // Compute sizes static.
        for (int docIndex = 0; docIndex < pageCount; docIndex++) {
            float pageWidth, pageHeight;
            Size orgPageSize = document.getPageSize(docIndex);
            // For double pages width is half of the view.
            final int halfWidth = (viewportWidth - pageGap) / 2;
            if (fitToScreen) {
                // Fit pages to view rect.
                float targetScale = Math.min(halfWidth / orgPageSize.width, viewportHeight / orgPageSize.height);
                pageWidth = orgPageSize.width * targetScale;
                pageHeight = orgPageSize.height * targetScale;
            } else {
                // Fit to width.
                float scale = halfWidth / orgPageSize.width;
                pageWidth = orgPageSize.width * scale;
                pageHeight = orgPageSize.height * scale;
            }
            pageSizes.add(new Size(pageWidth, pageHeight));
        }
        if (fitToScreen) {
            // When fit to screen, balance the sizes of the left and right page of each spread.
            final int pageSize = pageSizes.size();

            for (int i = 0; i < pageSize; i++) {
                // A RIGHT page always has index at least 1, because index 0 is either LEFT or
                // CENTER_SINGLE, so i - 1 is in range.
                if (getPagePositionOf(i) == PagePosition.RIGHT) {

                    Size leftPage = pageSizes.get(i - 1);
                    Size rightPage = pageSizes.get(i);

                    // No change is made if the spread already fills the width or both pages are
                    // the same height.
                    boolean fitsSameSize = (leftPage.width + rightPage.width) + pageGap >= viewportWidth ||
                            (leftPage.height == rightPage.height);
                    if (!fitsSameSize) {
                        int shorterIndex = leftPage.height > rightPage.height ? i : i - 1;
                        int tallerIndex = shorterIndex == i ? i - 1 : i;

                        // The extra width is half the usable width minus the taller page's width.
                        // The shorter page is scaled to gain it and keeps its aspect ratio.
                        int newWidth = (int) ((viewportWidth - pageGap) / 2 - pageSizes.get(tallerIndex).width); // Widen the shorter page so the spread fills the available width.

                        pageSizes.set(shorterIndex, new Size(
                                pageSizes.get(shorterIndex).width + newWidth,
                                pageSizes.get(shorterIndex).height / pageSizes.get(shorterIndex).width * (pageSizes.get(shorterIndex).width + newWidth)
                        ));
                    }
                }
            }
        }
    }
}
