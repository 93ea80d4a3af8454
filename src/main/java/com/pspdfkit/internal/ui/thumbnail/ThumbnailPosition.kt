package com.pspdfkit.internal.ui.thumbnail

import com.pspdfkit.utils.Size

/**
 * Data class representing the position of a thumbnail in the thumbnail bar.
 *
 * @param pageIndex The page index of the thumbnail.
 * @param thumbnailPositionX The x position of the thumbnail in the thumbnail bar.
 * @param thumbnailSize The size of the thumbnail.
 */
internal data class ThumbnailPosition(
    val pageIndex: Int,
    val thumbnailPositionX: Int,
    val thumbnailSize: Size
)
