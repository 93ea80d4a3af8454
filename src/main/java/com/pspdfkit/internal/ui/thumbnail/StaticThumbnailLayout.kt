package com.pspdfkit.internal.ui.thumbnail

import androidx.annotation.IntRange
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.configuration.theming.StaticThumbnailBarThemeConfiguration
import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.utils.Size
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

internal class StaticThumbnailLayout(private val document: PdfDocument) {

    private val calculatedPagePositionsList = mutableListOf<ThumbnailPosition>()
    private val thumbnailSizeCache = mutableMapOf<Int, Size>()

    private lateinit var thumbnailBarThemeConfiguration: StaticThumbnailBarThemeConfiguration
    private var thumbnailPaddingPx: Int = 0
    private var useDoublePageMode: Boolean = false
    private var isRTLMode: Boolean = false
    private var firstPageSingle: Boolean = false

    fun getCalculatedPagePositions(): List<ThumbnailPosition> {
        return calculatedPagePositionsList
    }

    val displayedPages: List<Int>
        get() = calculatedPagePositionsList.map { it.pageIndex }

    private var amountOfAvailableSpace = 0

    fun updateThemeAttributes(
            thumbnailPaddingPx: Int,
            useDoublePageMode: Boolean,
            isRTLMode: Boolean,
            firstPageSingle: Boolean,
            thumbnailBarThemeConfiguration: StaticThumbnailBarThemeConfiguration) {
        this.thumbnailPaddingPx = thumbnailPaddingPx
        this.useDoublePageMode = useDoublePageMode
        this.isRTLMode = isRTLMode
        this.firstPageSingle = firstPageSingle
        this.thumbnailBarThemeConfiguration = thumbnailBarThemeConfiguration
        // The cached sizes depend on the theme, so they must be dropped whenever the theme
        // changes.
        thumbnailSizeCache.clear()
    }

    /**
     * Returns the size of the thumbnail, calculating and caching it if it is not already cached.
     * When the page aspect ratio is used, the width is calculated from thumbnailHeight and the page's aspect ratio.
     */
    fun getThumbnailSize(@IntRange pageIndex: Int): Size {
        return if (thumbnailSizeCache.containsKey(pageIndex)) {
            thumbnailSizeCache[pageIndex]!!
        } else {
            // Calling this before updateThemeAttributes throws, because the theme configuration is
            // lateinit.
            thumbnailBarThemeConfiguration.let { themeConfig ->
                val thumbnailSize = if (themeConfig.usePageAspectRatio) {
                    // The width follows the page's proportions at the fixed height. Example: a
                    // 600x800 page at height 100 gives a width of 75.
                    document.getPageSize(pageIndex).let { pageSize ->
                        val thumbnailAspectRatio = pageSize.width / pageSize.height
                        Size(thumbnailAspectRatio * themeConfig.thumbnailHeight, themeConfig.thumbnailHeight.toFloat())
                    }
                } else {
                    Size(themeConfig.thumbnailWidth.toFloat(), themeConfig.thumbnailHeight.toFloat())
                }

                thumbnailSizeCache[pageIndex] = thumbnailSize
                thumbnailSize
            }
        }
    }

    /**
     * Re-calculates thumbnail positions and display size and also caches all the results.
     */
    fun updateAvailableSpace(amountOfAvailableSpace: Int) {
        // An unchanged width skips recalculation. Because of this, changes made through
        // updateThemeAttributes only show up after the width changes.
        if (amountOfAvailableSpace == this.amountOfAvailableSpace) return
        this.amountOfAvailableSpace = amountOfAvailableSpace
        if (useDoublePageMode) {
            calculatePagePositionsForDoublePage()
        } else {
            calculatePagePositionsForSinglePage()
        }
    }

    private fun calculatePagePositionsForSinglePage() {
        // We start with about half of max thumbnails and try to get as close as possible to the available space,
        // keeping the last attempt that fits.
        val maxThumbnails = min(MAX_THUMBNAILS, document.pageCount)
        // The search starts near the middle and moves by one thumbnail. When nothing fits, it
        // counts down until something does, and then it counts up until the next attempt
        // overflows. If the bar is too narrow even for one thumbnail, the list ends up empty.
        var thumbnailsToTry = max(1, maxThumbnails / 2)
        val successfulThumbnailPositions = mutableListOf<ThumbnailPosition>()
        val tempThumbnailPositions = mutableListOf<ThumbnailPosition>()

        do {
            tempThumbnailPositions.clear()

            var thumbnailPositionX = 0

            selectPagesToShowInThumbnails(document.pageCount, thumbnailsToTry).let { pageIndexes ->

                // Mirror pages for RTL mode.
                (if (isRTLMode) pageIndexes.asReversed() else pageIndexes).forEach { pageIndex ->

                    val displayedThumbnailSize = getThumbnailSize(pageIndex)

                    tempThumbnailPositions.add(
                        ThumbnailPosition(
                            pageIndex,
                            thumbnailPositionX,
                            displayedThumbnailSize
                        ))

                    // The width is truncated to whole pixels, so the x offsets can drift slightly
                    // below the summed float widths.
                    thumbnailPositionX += displayedThumbnailSize.width.toInt() + thumbnailPaddingPx

                }

            }

            // If the thumbnails don't fit and we already have successful positions, use those.
            // If they don't fit and nothing has fit yet, reduce the number of thumbnails to try.
            // If they fit, remember these positions and increase the number of thumbnails to try.
            val thumbnailsTakenSpace = thumbnailPositionX - thumbnailPaddingPx
            if (thumbnailsTakenSpace > amountOfAvailableSpace) {
                if (!successfulThumbnailPositions.isEmpty()) {
                    break
                } else {
                    thumbnailsToTry--
                }
            } else {
                successfulThumbnailPositions.clear()
                successfulThumbnailPositions.addAll(tempThumbnailPositions)
                thumbnailsToTry++
            }
        } while (thumbnailsToTry >= 1 && thumbnailsToTry <= maxThumbnails)

        calculatedPagePositionsList.clear()
        calculatedPagePositionsList.addAll(successfulThumbnailPositions)
    }

    private fun calculatePagePositionsForDoublePage() {
        // We start with about half of max thumbnails and try to get as close as possible to the available space,
        // keeping the last attempt that fits.
        val maxThumbnails = min(MAX_THUMBNAILS, document.pageCount)
        var thumbnailsToTry = max(1, maxThumbnails / 2)
        var hasFittingAttempt = false
        val successfulThumbnailPositions = mutableListOf<ThumbnailPosition>()
        val tempThumbnailPositions = mutableListOf<ThumbnailPosition>()

        do {
            tempThumbnailPositions.clear()

            var thumbnailPositionX = 0

            selectDoublePagesToShowInThumbnails(document.pageCount, thumbnailsToTry, firstPageSingle).let { pageIndexes ->

                // In right-to-left mode the list is reversed, so the parity is counted from its end.
                val parityOffset = if (isRTLMode) pageIndexes.size else 0

                // Mirror pages for RTL mode.
                (if (isRTLMode) pageIndexes.asReversed() else pageIndexes).forEachIndexed { index, pageIndex ->

                    val thumbnailSize = getThumbnailSize(pageIndex)

                    tempThumbnailPositions.add(
                            ThumbnailPosition(
                                    pageIndex,
                                    thumbnailPositionX,
                                    thumbnailSize))

                    thumbnailPositionX += thumbnailSize.width.toInt()

                    if (firstPageSingle) {
                        // If the pages are arranged staggered then each second image has additional margin.
                        if ((index + parityOffset) % 2 == 0) {
                            thumbnailPositionX += thumbnailPaddingPx
                        }
                    } else {
                        // If the pages are all paired, then every second image has margin.
                        if ((index + parityOffset) % 2 == 1) {
                            thumbnailPositionX += thumbnailPaddingPx
                        }
                    }
                }

                // Remove the trailing margin after the last spread.
                if (!(firstPageSingle xor ((pageIndexes.size + parityOffset) % 2 == 1))) {
                    thumbnailPositionX -= thumbnailPaddingPx
                }

            }

            // If the thumbnails don't fit and we already have successful positions, use those.
            // If they don't fit and nothing has fit yet, reduce the number of thumbnails to try.
            // If they fit, remember these positions and increase the number of thumbnails to try.
            if (thumbnailPositionX > amountOfAvailableSpace) {
                if (hasFittingAttempt) {
                    break
                } else {
                    thumbnailsToTry--
                }
            } else {
                hasFittingAttempt = true
                successfulThumbnailPositions.clear()
                successfulThumbnailPositions.addAll(tempThumbnailPositions)
                thumbnailsToTry++
            }
        } while (thumbnailsToTry >= 1 && thumbnailsToTry <= maxThumbnails)

        calculatedPagePositionsList.clear()
        calculatedPagePositionsList.addAll(successfulThumbnailPositions)
    }

    companion object {
        const val MAX_THUMBNAILS = 25

        /**
         * Returns which pages are best to show in thumbnails.
         * Calculates to what degree do we have to skip pages and gets the pages to show.
         */
        @JvmStatic
        fun selectPagesToShowInThumbnails(documentPageCount: Int, maxThumbnails: Int): List<Int> {
            // Both passes can ask for zero thumbnails, so an empty list is a normal result here,
            // and the layout then ends up with no positions.
            if (maxThumbnails == 0 || documentPageCount == 0) {
                return emptyList()
            }

            val resultingPages = ArrayList<Int>(maxThumbnails)

            if (documentPageCount <= maxThumbnails) {
                for (page in 0..documentPageCount - 1) {
                    resultingPages.add(page)
                }
            } else if (maxThumbnails == 1) {
                resultingPages.add(0)
            } else {
                val lastPageIndex = documentPageCount - 1
                // Spreads maxThumbnails - 1 evenly spaced picks from 0 up to the last page.
                // Example: 101 pages and 5 thumbnails gives a step of 25, so pages 0, 25, 50 and
                // 75 are picked, and 100 is added after them.
                val step = lastPageIndex.toFloat() / (maxThumbnails - 1)
                for (i in 0..maxThumbnails - 2) {
                    resultingPages.add(MathUtils.clamp(ceil(step * i).toInt(), 0, lastPageIndex))
                }
                // This guard stops the last page from being listed twice if rounding already
                // reached it.
                if (!resultingPages.contains(lastPageIndex)) {
                    resultingPages.add(lastPageIndex)
                }
            }
            return resultingPages
        }

        /**
         * Returns which pages are best to show in double page mode.
         * Calculates to what degree do we have to skip pages and gets the pages to show.
         */
        @JvmStatic
        fun selectDoublePagesToShowInThumbnails(documentPageCount: Int, maxThumbnails: Int, firstPageSingle: Boolean): List<Int> {
            if (maxThumbnails == 0 || documentPageCount == 0) {
                return emptyList()
            }

            val resultingPages = ArrayList<Int>(maxThumbnails)
            var resultingPagesCountWithoutLastPages = 0

            // First pages pair.
            resultingPages.add(0)
            resultingPagesCountWithoutLastPages++
            if (!firstPageSingle && documentPageCount > 1) {
                resultingPages.add(1)
                resultingPagesCountWithoutLastPages++
            }
            if (maxThumbnails < resultingPagesCountWithoutLastPages) return emptyList()

            // Last pages pair.
            val checkForLastPagesPair = documentPageCount % 2 == if (firstPageSingle) 1 else 0
            val lastPageIndex = if (checkForLastPagesPair) documentPageCount - 2 else documentPageCount - 1
            // The last spread is added only if it lies beyond the first one, so very short
            // documents don't list the same page twice.
            if (lastPageIndex > resultingPages[resultingPages.size - 1]) {
                // If the last spread doesn't fit within maxThumbnails, only the first spread is
                // returned rather than half of the last one.
                if (maxThumbnails < resultingPagesCountWithoutLastPages + if (checkForLastPagesPair) 2 else 1) {
                    return resultingPages
                }
                resultingPages.add(lastPageIndex)
                resultingPagesCountWithoutLastPages++
                if (checkForLastPagesPair) {
                    resultingPages.add(lastPageIndex + 1)
                    resultingPagesCountWithoutLastPages++
                }
            }

            val pages = resultingPagesCountWithoutLastPages
            var numberOfPagesToCalculate = maxThumbnails - pages
            // Middle pages are always added in pairs, so an odd remainder is rounded down to keep
            // spreads whole.
            if (numberOfPagesToCalculate % 2 == 1) {
                numberOfPagesToCalculate--
            }
            if (numberOfPagesToCalculate == 0) {
                return resultingPages
            }

            // Average spacing between shown pairs, in page units. Doubling the page count spreads
            // the pairs over the document. Example: 40 pages, 8 to calculate and 2 fixed gives 80
            // / 10 = 8.0, so pairs start at pages 8, 16, 24 and 32.
            val originalNumberOfPagesPerStep = (documentPageCount * 2).toFloat() / (numberOfPagesToCalculate + pages)
            var numberOfPagesPerStep = 0.0f
            do {
                numberOfPagesPerStep += originalNumberOfPagesPerStep
                val stepRaw = ceil(numberOfPagesPerStep).toInt()
                // Stopping here keeps stepRaw + 1 inside the document when the pair is added, and
                // it also ends the loop if no new pair fits.
                if (stepRaw >= documentPageCount) {
                    break
                }
                // A pair that touches a page already chosen is skipped, not shifted. Fewer pages
                // than maxThumbnails can then come back, and the loop ends only when a step
                // reaches documentPageCount.
                if (resultingPages.contains(stepRaw) || resultingPages.contains(stepRaw + 1)) {
                    continue
                }
                resultingPages.add(stepRaw)
                resultingPages.add(stepRaw + 1)
                resultingPagesCountWithoutLastPages++
                resultingPagesCountWithoutLastPages++
            } while (resultingPagesCountWithoutLastPages < maxThumbnails)
            // Middle pairs are added after the last spread, so sorting puts the result back in
            // reading order.
            resultingPages.sort()
            return resultingPages
        }
    }
}
