package com.pspdfkit.internal.undo.contentediting

import androidx.annotation.IntRange
import com.pspdfkit.internal.undo.PageEdit
import java.util.UUID

/**
 * Base for edits that target one text block, identified by its page index and block id.
 */
internal abstract class TextBlockEdit(
    @IntRange(from = 0) pageIndex: Int,
    val textBlockId: UUID,
) : PageEdit(pageIndex)
