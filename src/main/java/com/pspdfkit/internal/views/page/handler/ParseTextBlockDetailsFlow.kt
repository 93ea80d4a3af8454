package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.command.GetTextBlocks
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.HashMap
import java.util.UUID

/**
 * The flow emits once, and only when converting the native result does not throw.
 */
internal fun ContentEditingModeHandler.parseTextBlockDetailsFlow(
    pageSize: Size,
    nativeContentEditingResult: NativeContentEditingResult
): Flow<HashMap<UUID, TextBlock>> = flow {
    // Blocks are keyed by id in a mutable HashMap; if two blocks share an id, the later one wins.
    emit(
        GetTextBlocks.getFullResultConverter(pageSize).convertJSONResult(nativeContentEditingResult)
            .associateByTo(HashMap(), TextBlock::id)
    )
}
