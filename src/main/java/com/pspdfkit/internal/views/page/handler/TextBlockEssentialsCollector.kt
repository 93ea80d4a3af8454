package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ConvertedResult
import com.pspdfkit.internal.contentediting.models.TextBlockEssentials

internal class TextBlockEssentialsCollector(private val handler: ContentEditingModeHandler) {
    /**
     * Passes both the converted essentials and the raw native result to the handler.
     */
    suspend fun collectEssentials(it: ConvertedResult<List<TextBlockEssentials>>) = handler.updateEssentials(it.convertedJSONResult, it.nativeResult)
}
