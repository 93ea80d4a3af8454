package com.pspdfkit.internal.bookmarks

import android.graphics.Bitmap

import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.utils.Size

import io.reactivex.rxjava3.core.Maybe

/**
 * Data interface of the object used to retrieve additional data about specific bookmark
 */
interface BookmarkMetadata {

    /**
     * Obtains the nullable page text representation to be used in bookmark list if the preview is enabled
     */
    fun getCachedPageText(bookmark: Bookmark): String?

    /**
     * Obtains the nullable page label to be used in bookmark list
     */
    fun getPageLabel(bookmark: Bookmark): String?

    /**
     * Obtains a [Maybe] of bookmark text representation to be used in bookmark list if the preview is enabled
     */
    fun getPageText(bookmark: Bookmark): Maybe<String>

    /**
     * Obtains a [Maybe] of [Bitmap] representation used as a thumbnail in bookmark list
     */
    fun getPageThumbnail(bookmark: Bookmark, thumbnailSize: Size): Maybe<Bitmap>
}
