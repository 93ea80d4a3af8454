// Stand-in for the PDF SDK's ContentEditingModeHandler (internal): the page mode that edits a page's text blocks; called members only.
package com.pspdfkit.internal.views.page.handler

import android.graphics.Matrix
import android.graphics.PointF
import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.ContentEditor
import com.pspdfkit.internal.contentediting.ConvertedResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import com.pspdfkit.internal.contentediting.command.TextBlockRenderResult
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.contentediting.models.TextBlockEssentials
import com.pspdfkit.internal.contentediting.models.TextBlockState
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size
import java.util.UUID

internal abstract class ContentEditingModeHandler(val pageIndex: Int) {

    /** The editor of the document's content. */
    abstract val handler: ContentEditor

    /** The page's text blocks, by text block id. */
    abstract var textBlocks: Map<UUID, TextBlock>

    /** The page's text blocks changed since the page was opened, by text block id. */
    abstract val modifiedTextBlocks: Map<UUID, TextBlock>

    abstract var textBlockMap: Map<UUID, TextBlock2>

    abstract fun renderTextBlock(textBlock: TextBlock, matrix: Matrix, pageSize: Size): ContentEditingResult<RenderTextBlockResult>

    abstract fun createTextBlockCommand(textBlock: TextBlock2, matrix: Matrix, size: Size): ConvertedResult<TextBlockRenderResult>

    abstract fun moveAndResizeTextBlock(textBlock: TextBlock, anchor: PointF?, width: Float?)

    abstract fun setSelectedTextBlock(id: UUID)

    abstract fun updateTextBlock(textBlock: TextBlock, shouldNotify: Boolean, removeOriginal: Boolean)

    abstract fun invalidate(id: UUID)

    abstract fun updateTextBlockState(textBlock: TextBlock, state: TextBlockState)

    /** The latest rendering of each text block, by text block id. */
    val renderedTextBlocks: MutableMap<UUID, TextRendering> = HashMap()

    /** Text block renderings waiting to be shown, by text block id. */
    val renderCache: MutableMap<UUID, RenderCacheEntry> = HashMap()

    /** Called when the page's text block rendering starts or ends. */
    open fun setRenderingActive(active: Boolean) {}

    open fun enableTextRendering(enabled: Boolean) {}

    open fun updateView() {}

    open fun refreshRendering() {}

    open fun updateEssentials(essentials: List<TextBlockEssentials>, nativeResult: NativeContentEditingResult) {}

    open fun onTextBlockEssentialsQueried(essentials: List<TextBlockEssentials>, nativeResult: NativeContentEditingResult) {}

    class TextRendering(val result: RenderTextBlockResult, val matrixHash: Long)

    class RenderCacheEntry(val item: TextBlockRenderResult, val startTime: Long)
}
