package com.pspdfkit.internal.contentediting.models

import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.utils.PageRect
import com.pspdfkit.utils.Size

/**
 * Contains common properties and methods for text block update infos.
 */
internal abstract class UpdateInfoBase {
    abstract val text: String

    @Transient
    open val maxCharWidth: Float = 0f
    abstract val contentRect: ContentRect

    @Transient
    val pageRect: PageRect = PageRect()
    var marginCorrectionForTextBlockPosition: Float = 0f
        private set

    /**
     * Computes [pageRect] from the anchor of the text block state and the content rect.
     */
    fun calculatePageRectFromInstantJsonCoordinates(pageSize: Size, state: TextBlockStateBase) {
        // The rect spans from the origin to the block size with a negative height, then is moved
        // into place by the offset below.
        pageRect.set(
            0f,
            0f,
            MathUtils.max(maxCharWidth, state.maxWidth ?: contentRect.size.x),
            -contentRect.size.y,
        )

        val original = contentRect
        val convertX = state.anchor.x + original.offset.x
        // Anchor and offset are in top-left-origin coordinates, while page rects measure y upward
        // from the bottom, so y is flipped against the page height. For example, page height 800,
        // anchor y 100 and offset y 20 give 680.
        val convertY = pageSize.height - state.anchor.y - original.offset.y

        // Only a max width wider than the content shifts the block according to its alignment.
        state.maxWidth?.takeIf { it > contentRect.size.x }?.let {
            // Only set when the max width is wider than the content, so otherwise the value left
            // by an earlier call stays in effect.
            marginCorrectionForTextBlockPosition =
                when (state.alignment) {
                    Alignment.CENTER -> state.anchor.x - (it / 2) - convertX
                    Alignment.END -> state.anchor.x - it - convertX
                    else -> state.anchor.x - convertX
                }
        }

        pageRect.pageRect.offset(convertX + marginCorrectionForTextBlockPosition, convertY)
    }
}
