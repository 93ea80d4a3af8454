// Stand-in for the PDF SDK's content editing commands that read a page's text blocks (internal): decode the editor's reply into text blocks; called members only.
package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.ContentEditingResultConverter
import com.pspdfkit.internal.contentediting.ResultDecoder
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size
import kotlinx.serialization.builtins.ListSerializer

internal object GetTextBlocks {
    /** The decoded blocks get their page rects computed for the given page size. */
    fun getFullResultConverter(pageSize: Size) = ContentEditingResultConverter(ListSerializer(TextBlock.serializer())) { blocks, _ ->
        blocks.forEach { it.calculatePageRectFromInstantJsonCoordinates(pageSize) }
    }
}

internal class ParseTextBlocksCommand private constructor(private val decoder: ResultDecoder<List<TextBlock2>>) {

    fun parseResult(result: NativeContentEditingResult): List<TextBlock2> = decoder.decodeResult(result)

    companion object {
        fun create(pageSize: Size) = ParseTextBlocksCommand(ResultDecoder(ListSerializer(TextBlock2.serializer())))
    }
}
