package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.models.TextBlockEssentials
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateTextBlockEssentialsCollector(private val owner: ContentEditingModeHandler) :
    FlowCollector<ContentEditingResult<List<TextBlockEssentials>>> {
    override suspend fun emit(value: ContentEditingResult<List<TextBlockEssentials>>) {
        // Passes both the converted list and the raw native result, since the handler needs each.
        owner.onTextBlockEssentialsQueried(value.convertedJSONResult, value.nativeResult)
    }
}
