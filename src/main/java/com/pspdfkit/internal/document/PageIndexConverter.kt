package com.pspdfkit.internal.document

import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.document.PageBinding
import com.pspdfkit.document.PdfDocument

/**
 * Handles conversions between page and adapter indices. You should use [PageIndexConverter.createPageIndexConverterForDocument] to create
 * an instance of this class that is suitable for the given document.
 *
 * Currently this is used to translate between pageIndex and adapterIndex when we have RTL page binding with horizontal scrolling
 * or vertical double page mode enabled since we have to do some page position fixing there.
 */
internal interface PageIndexConverter {
    /**
     * Both directions of every converter here are the same function applied twice. Converting a
     * value and then converting the result back returns the original index.
     */
    companion object {
        /**
         * Helper method that will create the `PageIndexConverter` that we need for the combination of [document], [configuration] and [useDoublePage].
         */
        @JvmStatic
        fun createPageIndexConverterForDocument(document: PdfDocument, configuration: PdfConfiguration, useDoublePage: Boolean): PageIndexConverter {
            // RTL horizontal reverses the whole page order.
            return if (document.pageBinding == PageBinding.RIGHT_EDGE && configuration.scrollDirection == PageScrollDirection.HORIZONTAL) {
                RtlPageIndexConverter(document.pageCount)
            } else if (document.pageBinding == PageBinding.RIGHT_EDGE && configuration.scrollDirection == PageScrollDirection.VERTICAL && useDoublePage) {
                // RTL vertical double page only swaps pages within each row. The first-page-single
                // flag changes how the pages pair up.
                RtlVerticalDoublePageIndexConverter(document.pageCount, configuration.isFirstPageAlwaysSingle)
            } else {
                // Left-edge binding, or RTL vertical without double page, keeps adapter order
                // equal to page order.
                DefaultPageIndexConverter()
            }
        }
    }

    /** Converts the given page index to adapter index. */
    fun getAdapterIndexFromPageIndex(pageIndex: Int): Int

    /** Converts the given adapter index to page index. */
    fun getPageIndexFromAdapterIndex(adapterIndex: Int): Int
}
