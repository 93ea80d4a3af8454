package com.pspdfkit.internal.bookmarks

import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.utils.Size
import io.reactivex.rxjava3.core.Maybe

/** Allows resolving bookmark metadata, such as title and description. */
interface BookmarkMetadataResolver {

    /**
     * Returns an already existing title of the bookmark, if any. Can return null.
     */
    fun getBookmarkTitle(bookmark: Bookmark): String?

    /**
     * Returns an already existing description of the bookmark, if any. Can return null.
     */
    fun getBookmarkDescription(bookmark: Bookmark): String?

    /**
     * Resolves all metadata of the bookmark.
     */
    fun resolveMetadata(bookmark: Bookmark): Maybe<*>

    /**
     * Renders a thumbnail of the bookmark.
     */
    fun renderThumbnail(bookmark: Bookmark, thumbnailSize: Size): Maybe<*>
}
