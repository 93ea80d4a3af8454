package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.models.TextBlockEssentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Detection runs lazily on each collection, for the page at pageIndex at that time.
 */
internal fun ContentEditingModeHandler.updateTextBlockEssentialsFlow(): Flow<ContentEditingResult<List<TextBlockEssentials>>> =
    flow {
        emit(
            handler.detectTextParagraphsEssentials(pageIndex)
        )
    }
