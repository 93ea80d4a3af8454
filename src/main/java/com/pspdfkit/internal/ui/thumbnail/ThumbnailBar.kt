package com.pspdfkit.internal.ui.thumbnail

import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.configuration.theming.StaticThumbnailBarThemeConfiguration
import com.pspdfkit.internal.utilities.GeometryUtils
import com.pspdfkit.utils.Size
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Lays out the thumbnails of a thumbnail bar.
 */
internal class ThumbnailBar(private val document: PdfDocument) {
    /**
     * This holds the current layout in left-to-right draw order. It is replaced as a whole on each
     * layout pass and stays empty until the first setAvailableSpace call.
     */
    val thumbnails: MutableList<ThumbnailPosition> = mutableListOf()
    private var availableSpace: Int = 0
    private var thumbnailPaddingPx: Int = 0
    private var doublePageMode: Boolean = false
    private var rtlMode: Boolean = false
    private var firstPageSingle: Boolean = false
    private lateinit var thumbnailBarThemeConfiguration: StaticThumbnailBarThemeConfiguration

    private val pageSizes: MutableMap<Int, Size> = mutableMapOf()

    /**
     * Configure how the thumbnail bar will be laid out.
     */
    fun configure(
        thumbnailPaddingPx: Int,
        useDoublePageMode: Boolean,
        isRTLMode: Boolean,
        firstPageSingle: Boolean,
        thumbnailBarThemeConfiguration: StaticThumbnailBarThemeConfiguration
    ) {
        this.thumbnailPaddingPx = thumbnailPaddingPx
        this.doublePageMode = useDoublePageMode
        this.rtlMode = isRTLMode
        this.firstPageSingle = firstPageSingle
        this.thumbnailBarThemeConfiguration = thumbnailBarThemeConfiguration
        // The cached sizes depend on the theme passed here, so they are dropped on every configure
        // call. The layout itself is not redone.
        pageSizes.clear()
    }

    /**
     * Set the space that's available for the thumbnail bar to lay out.
     */
    fun setAvailableSpace(amountOfAvailableSpace: Int) {
        // An unchanged width skips the layout, so a configure call followed by the same width
        // leaves the old thumbnails in place.
        if (amountOfAvailableSpace == availableSpace) {
            return
        }
        availableSpace = amountOfAvailableSpace

        if (doublePageMode) {
            layoutDoublePages()
        } else {
            layoutSinglePages()
        }
    }

    fun getPageIndices(): List<Int> = thumbnails.map { it.pageIndex }

    private fun layoutSinglePages() {
        /*
        Start with half of the page count, capped at 25 pages, and adjust the number of thumbnails
        until the largest layout that fits is found.
        */
        val maxPageCount = min(25, document.pageCount)
        // For example, 10 pages give a first try of 5 thumbnails, and 1 page gives 1, because max
        // keeps the start at 1 or more.
        val totalPossibleThumbnails = max(1, maxPageCount / 2)
        var visibleThumbnails = totalPossibleThumbnails

        var bestLayout = mutableListOf<ThumbnailPosition>()
        var newLayout = mutableListOf<ThumbnailPosition>()

        // The search grows the count while layouts fit and shrinks it until one fits. It stops on
        // the first miss after a fit, or once the count leaves 1..maxPageCount. If nothing fits,
        // the result is empty.
        while (true) {
            newLayout.clear()
            val pageIndices = evenlySpacedPageIndices(document.pageCount, visibleThumbnails).let { if (rtlMode) it.asReversed() else it }

            var positionX = 0
            for (pageIndex in pageIndices) {
                val thumbnailSize = getThumbnailSize(pageIndex)
                newLayout.add(ThumbnailPosition(pageIndex, positionX, thumbnailSize))
                positionX += thumbnailSize.width.toInt() + thumbnailPaddingPx
            }
            // Padding is only placed between thumbnails, so the one added after the last thumbnail
            // is taken off. An empty layout ends at -padding, which always counts as fitting.
            positionX -= thumbnailPaddingPx

            if (positionX > availableSpace) {
                // This layout didn't fit.
                if (bestLayout.isNotEmpty()) {
                    // But the last one did - use that.
                    break
                } else {
                    // Ok, these are way too many thumbnails. Decrease the count and try again.
                    visibleThumbnails--
                }
            } else {
                /*
                This layout fits. Let's try to increase the number of thumbnails a little further.
                But save the current layout in case the next one doesn't fit.
                 */
                bestLayout.clear()
                bestLayout.addAll(newLayout)
                visibleThumbnails++
            }
            // If within bounds, continue
            if (visibleThumbnails !in 1..maxPageCount) {
                break
            }
        }

        thumbnails.clear()
        thumbnails.addAll(bestLayout)
    }

    private fun layoutDoublePages() {
        /*
        Start with half of the page count, capped at 25 pages, and adjust the number of thumbnails
        until the largest layout that fits is found.
        */
        val maxPageCount = min(25, document.pageCount)
        val totalPossibleThumbnails = max(1, maxPageCount / 2)
        var visibleThumbnails = totalPossibleThumbnails

        var bestLayout = mutableListOf<ThumbnailPosition>()
        var newLayout = mutableListOf<ThumbnailPosition>()
        var hasFittingAttempt = false

        while (true) {
            newLayout.clear()
            val pageIndices = doublePageIndices(document.pageCount, visibleThumbnails, firstPageSingle)
                .let { if (rtlMode) it.asReversed() else it }

            /*
             * Double pages only have a padding between spreads - but not between two pages inside a spread.
             */
            // In right-to-left mode the list is reversed, so the parity is counted from its end.
            var currentSpreadPageCount = ((if (firstPageSingle) 1 else 0) + if (rtlMode) pageIndices.size else 0) % 2
            var positionX = 0
            for (pageIndex in pageIndices) {
                val thumbnailSize = getThumbnailSize(pageIndex)
                newLayout.add(ThumbnailPosition(pageIndex, positionX, thumbnailSize))
                positionX += thumbnailSize.width.toInt()

                /*
                 * An odd count means that this page closes a spread, so a padding follows it.
                 */
                if (currentSpreadPageCount % 2 != 0) {
                    positionX += thumbnailPaddingPx
                }

                currentSpreadPageCount++
            }
            // An even count means the last page ended a spread and got trailing padding, so that
            // padding is removed.
            if (currentSpreadPageCount % 2 == 0) {
                // Remove the padding after the last spread.
                positionX -= thumbnailPaddingPx
            }

            if (positionX > availableSpace) {
                // This layout didn't fit.
                if (hasFittingAttempt) {
                    // But the last one did - use that.
                    break
                } else {
                    // Ok, these are way too many thumbnails. Decrease the count and try again.
                    visibleThumbnails--
                }
            } else {
                /*
                 * This layout fits. Let's try to increase the number of thumbnails a little further.
                 * But save the current layout in case the next one doesn't fit.
                 */
                hasFittingAttempt = true
                bestLayout.clear()
                bestLayout.addAll(newLayout)
                visibleThumbnails++
            }
            // If within bounds, continue
            if (visibleThumbnails !in 1..maxPageCount) {
                break
            }
        }

        thumbnails.clear()
        thumbnails.addAll(bestLayout)
    }

    fun getThumbnailSize(@androidx.annotation.IntRange(from = 0) pageIndex: Int): Size {
        // Sizes are cached per page until the next configure call. For example, a 600x800 page
        // with a thumbnail height of 100 gives a size of 75x100.
        pageSizes.getOrPut(pageIndex) {
            if (thumbnailBarThemeConfiguration.usePageAspectRatio) {
                val pageSize = document.getPageSize(pageIndex)
                val aspectRatio: Float = pageSize.width / pageSize.height
                Size(thumbnailBarThemeConfiguration.thumbnailHeight * aspectRatio, thumbnailBarThemeConfiguration.thumbnailHeight.toFloat())
            } else {
                /*
                 * Without the page's aspect ratio, all thumbnails share the configured width and height.
                 */
                Size(thumbnailBarThemeConfiguration.thumbnailWidth.toFloat(), thumbnailBarThemeConfiguration.thumbnailHeight.toFloat())
            }
        }
        return pageSizes.getValue(pageIndex)
    }

    companion object {
        @JvmStatic
        fun evenlySpacedPageIndices(documentPageCount: Int, maxThumbnails: Int): List<Int> {
            if (maxThumbnails == 0 || documentPageCount == 0) {
                return emptyList()
            }

            val results = ArrayList<Int>(maxThumbnails)
            if (documentPageCount <= maxThumbnails) {
                /*
                We've got less pages than thumbnails we're trying to fit in. Just spread the pages instead.
                */
                for (i in 0 until documentPageCount) {
                    results.add(i)
                }
            } else if (maxThumbnails == 1) {
                /*
                 Only room for a single page. Just use the first page to avoid div-by-zero errors.
                */
                results.add(0)
            } else {
                /*
                Place evenly-spaced thumbnails along the available space.
                The cell width is (documentPageCount - 1) / (maxThumbnails - 1).
                */
                val firstPageIndex = 0
                val lastPageIndex = documentPageCount - 1
                // For example, 10 pages and 4 thumbnails give a cell width of 3.0, so the loop
                // yields 0, 3 and 6, and then 9 is appended.
                val cellWidth: Float = lastPageIndex.toFloat() / (maxThumbnails - 1)
                for (i in 0 until maxThumbnails - 1) {
                    // Round up to the next page index.
                    val pageIndex = ceil((i * cellWidth).toDouble()).toInt()
                    // Rounding with ceil can push a float product past the last index, so the
                    // value is clamped back into range.
                    results.add(GeometryUtils.clamp(pageIndex, firstPageIndex, lastPageIndex))
                }

                if (!results.contains(lastPageIndex)) {
                    // We have enough space to fit the final page.
                    results.add(lastPageIndex)
                }
            }
            return results
        }

        /**
         * Based on evenlySpacedPageIndices, but for 2-page spreads.
         * We attempt to not exceed maxThumbnails while also making sure to evenly
         * space out spread indices along the document's pages.
         *
         * This function is basically the same as evenlySpacedPageIndices except that
         * everything is applied in terms of how many pages we have multiplied by 2.
         *
         * We also have to check if we've already added an index to our list. Since we're always
         * adding an index and its successor in a loop, it will sometimes duplicate indices.
         *
         * @param documentPageCount the total amount of pages the document has.
         * @param maxThumbnails the maximum total number of thumbnails we can display(!) - note
         * this isn't the number of thumbnails this function would want to be returned.
         * @param firstPageSingle if set, this determines whether the first spread is a single
         * page or not.
         *
         * @return a List with the evenly distributed indices of spreads that should have a visible
         * double-page thumbnail.
         */
        @JvmStatic
        fun doublePageIndices(documentPageCount: Int, maxThumbnails: Int, firstPageSingle: Boolean): List<Int> {
            if (maxThumbnails == 0 || documentPageCount == 0) {
                return emptyList()
            }

            val results = ArrayList<Int>(maxThumbnails)
            val evenNumberOfPages = if (firstPageSingle) {
                // With a single cover, an odd page count leaves the last spread with two pages.
                // Without one, an even count does. For example, 5 pages with a single cover end in
                // the spread 3-4.
                documentPageCount % 2 == 1
            } else {
                documentPageCount % 2 == 0
            }

            // Always ensure the cover is displayed.
            results.add(0)
            // Account for the cover being a single page.
            var totalAmountOfThumbnails = 1
            // Without a single cover, page 1 shares the opening spread with page 0, so both are
            // shown.
            if (!firstPageSingle && documentPageCount > 1) {
                // account for the first 2 pages spread up.
                results.add(1)
                totalAmountOfThumbnails++
            }

            if (maxThumbnails < totalAmountOfThumbnails) {
                // Not even the cover fits.
                return emptyList()
            }

            /*
            Account for a single last page. evenNumberOfPages is set when the last spread holds two pages.
            Example, given 5 pages:
                [1][2] [3][4] [5]      (if firstPageSingle = false)
              [1] [2][3] [4][5]        (if firstPageSingle = true)
            And w/ 6 pages:
                [1][2] [3][4] [5][6]    (if firstPageSingle = false)
              [1] [2][3] [4][5] [6]     (if firstPageSingle = true)
             */
            // Index of the first page of the last spread.
            val fullSpreadCount = documentPageCount - if (evenNumberOfPages) 2 else 1
            // When the last spread is the opening spread, it is already in the list and is not
            // added again.
            if (fullSpreadCount > results.last()) {
                if (maxThumbnails < totalAmountOfThumbnails + if (evenNumberOfPages) 2 else 1) {
                    // No room for the last spread. Stop here.
                    return results
                } else {
                    // Add the last spread.
                    results.add(fullSpreadCount)
                    totalAmountOfThumbnails++
                    // This will be true if we're not including a single backcover.
                    if (evenNumberOfPages) {
                        // Add the last page and count it as the second thumbnail.
                        results.add(fullSpreadCount + 1)
                        totalAmountOfThumbnails++
                    }
                }
            }

            // The remaining thumbnails that we can still compute in the middle of the document.
            var remainingThumbnails = maxThumbnails - totalAmountOfThumbnails

            /*
             * Only whole spreads are added in the middle, so an odd number of remaining
             * thumbnails is rounded down.
             */
            if (remainingThumbnails % 2 == 1) {
                remainingThumbnails--
            }
            if (remainingThumbnails == 0) {
                return results
            }

            // The cell width is measured against twice the page count. For example, 20 pages with
            // 8 free slots and 4 slots used give 40 / 12, which is about 3.33, so the probes fall
            // at 4, 7, 10 and so on.
            val cellWidth: Float = (documentPageCount * 2).toFloat() / (remainingThumbnails + totalAmountOfThumbnails)

            var i = 0f
            while (true) {
                i += cellWidth
                val nominalIndex = ceil(i.toDouble()).toInt()
                if (nominalIndex >= documentPageCount) {
                    break
                }
                // A spread is only added when neither of its pages is listed yet. This stops it
                // overlapping the cover or the last spread.
                if (!results.contains(nominalIndex) && !results.contains(nominalIndex + 1)) {
                    results.add(nominalIndex)
                    results.add(nominalIndex + 1)
                    totalAmountOfThumbnails += 2
                }

                // The loop can end once the count reaches the limit, even before the probes pass
                // the last page.
                if (totalAmountOfThumbnails >= maxThumbnails) {
                    break
                }
            }

            /*
             * The middle spreads were added after the last spread, so restore the order.
             */
            results.sort()

            return results
        }
    }
}
