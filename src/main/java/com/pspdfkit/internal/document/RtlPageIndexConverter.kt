package com.pspdfkit.internal.document

/**
 * Mirrors the order so the last page comes first. With 5 pages, page 0 maps to adapter 4 and page
 * 4 maps to adapter 0.
 */
internal class RtlPageIndexConverter(private val pageCount: Int) : PageIndexConverter {
    override fun getAdapterIndexFromPageIndex(pageIndex: Int): Int {
        return invert(pageIndex)
    }

    override fun getPageIndexFromAdapterIndex(adapterIndex: Int): Int {
        return invert(adapterIndex)
    }

    /**
     * Self-inverse, so both directions share it. Positions outside 0 until pageCount yield
     * out-of-range results.
     */
    private fun invert(position: Int): Int {
        return pageCount - 1 - position
    }
}
