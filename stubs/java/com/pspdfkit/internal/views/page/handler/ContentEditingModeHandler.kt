// Stand-in for the PDF SDK's ContentEditingModeHandler (internal): the page mode that edits a page's text blocks; called members only.
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import com.pspdfkit.internal.contentediting.command.TextBlockRenderResult
import com.pspdfkit.internal.contentediting.models.TextBlockEssentials
import com.pspdfkit.internal.jni.NativeContentEditingResult
import java.util.UUID

internal open class ContentEditingModeHandler(val pageIndex: Int) {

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
