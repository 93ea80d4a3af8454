package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.command.ParseTextBlocksCommand
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.Size
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Parses a native content-editing result into text blocks keyed by id and merges them into the
 * handler's map.
 */
internal class TextBlockMapLoader(
    private val size: Size,
    private val result: NativeContentEditingResult,
    private val handler: ContentEditingModeHandler
) {
    suspend fun load() {
        flow {
            val map = hashMapOf<UUID, TextBlock2>()
            // Parsing runs on the default dispatcher; a duplicate id keeps the last parsed block.
            ParseTextBlocksCommand.Companion.create(size).parseResult(result).forEach {
                map[it.id] = it
            }
            emit(map)
        }
            .flowOn(Dispatchers.Default)
            .catch { PdfLog.e("PSPDF.ContEditModeHand", "parseTextBlockDetails(${handler.pageIndex})", it) }
            // Entries already in the map take precedence over the newly parsed ones.
            .collect { handler.textBlockMap = it + handler.textBlockMap }
    }
}
