package com.pspdfkit.internal.document

/**
 * PageIndexConverter implementation which leads to no adapter index transformations.
 */
internal class DefaultPageIndexConverter : PageIndexConverter {
    /**
     * Identity mapping, so page and adapter order always match.
     */
    override fun getAdapterIndexFromPageIndex(pageIndex: Int): Int {
        return pageIndex
    }

    override fun getPageIndexFromAdapterIndex(adapterIndex: Int): Int {
        return adapterIndex
    }
}
