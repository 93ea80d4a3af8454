package com.pspdfkit.internal.contentediting.models

import com.pspdfkit.utils.PageRect
import com.pspdfkit.utils.Size
import java.util.UUID

internal abstract class TextBlockBase {

    /**
     * Transient, so deletion and cached page size are not serialized with the block.
     */
    @Transient
    var isDeleted: Boolean = false

    /** Last known page size, reused when no new size is passed in. */
    @Transient
    private var pageSize: Size? = null

    abstract val updateInfo: UpdateInfoBase

    abstract val state: TextBlockStateBase

    abstract val id: UUID

    val pageRect: PageRect
        get() {
            return updateInfo.pageRect
        }

    val text: String
        get() = updateInfo.text

    fun getTextLength(): Int = text.length

    fun calculatePageRectFromInstantJsonCoordinates(pageSize: Size?) {
        // A null argument falls back to the cached size; if neither exists the call returns
        // without recomputing, leaving pageRect unchanged.
        val pageSize = pageSize ?: this.pageSize ?: return
        this.pageSize = pageSize
        updateInfo.calculatePageRectFromInstantJsonCoordinates(pageSize, state)
    }

    fun isLeftAligned(): Boolean {
        // Justified text counts as left-aligned, so only other alignments are treated otherwise.
        return state.alignment == Alignment.BEGIN || state.alignment == Alignment.JUSTIFIED
    }
}
