package com.pspdfkit.internal.document

/**
 * This handles the case where [document][com.pspdfkit.document.PdfDocument] binding is [RIGHT_EDGE][com.pspdfkit.document.PageBinding.RIGHT_EDGE] and
 * we have [pageScrollDirection][com.pspdfkit.configuration.page.PageScrollDirection.VERTICAL] and double page mode is enabled.
 */
internal class RtlVerticalDoublePageIndexConverter(private val pageCount: Int, private val isFirstPageAlwaysSingle: Boolean) : PageIndexConverter {
    override fun getAdapterIndexFromPageIndex(pageIndex: Int): Int {
        return invert(pageIndex)
    }

    override fun getPageIndexFromAdapterIndex(adapterIndex: Int): Int {
        return invert(adapterIndex)
    }

    /**
     * Swaps the two pages of each row. Pages left alone are position 0 when it is single, and the
     * last page when it has no partner. The mapping is self-inverse.
     */
    private fun invert(position: Int): Int {
        if (position == 0 && isFirstPageAlwaysSingle) {
            return 0
        }
        // Even count with a single first page: for 6 pages, 1<->2 and 3<->4, while 5 stays. Even
        // count without it: 0<->1, 2<->3, 4<->5.
        return if (pageCount % 2 == 0) {
            if (isFirstPageAlwaysSingle) {
                if (position == pageCount - 1) {
                    position
                } else if (position % 2 == 0) {
                    position - 1
                } else {
                    position + 1
                }
            } else {
                if (position % 2 == 1) position - 1 else position + 1
            }
        } else {
            // Odd count with a single first page: for 5 pages, 1<->2 and 3<->4. Odd count without
            // it: 0<->1 and 2<->3, while 4 stays.
            if (isFirstPageAlwaysSingle) {
                if (position % 2 == 0) {
                    position - 1
                } else {
                    position + 1
                }
            } else {
                if (position == pageCount - 1) {
                    position
                } else if (position % 2 == 1) {
                    position - 1
                } else {
                    position + 1
                }
            }
        }
    }
}
