package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.models.TextBlock
import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap
import java.util.UUID

internal class ParseTextBlockDetailsCollector(private val owner: ContentEditingModeHandler) :
    FlowCollector<HashMap<UUID, TextBlock>> {
    override suspend fun emit(value: HashMap<UUID, TextBlock>) {
        // Locally modified blocks override parsed ones with the same id, so pending edits are not
        // lost.
        owner.textBlocks = value + owner.modifiedTextBlocks
    }
}
