package com.pspdfkit.compose.provider

import com.pspdfkit.utils.Size

/**
 * Page-level metadata for a document, with pages addressed by index.
 */
interface DocumentDataProvider {

    val title: String

    val uid: String

    /**
     * Returns the number of pages in the document
     */
    val pageCount: Int

    /**
     * Returns the size of a page in the document
     */
    fun getPageSize(index: Int): Size?

}
