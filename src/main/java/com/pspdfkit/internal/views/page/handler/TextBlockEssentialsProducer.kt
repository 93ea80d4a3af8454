package com.pspdfkit.internal.views.page.handler

import kotlinx.coroutines.flow.flow

internal class TextBlockEssentialsProducer(
    private val handler: ContentEditingModeHandler
) {
    /**
     * Cold flow: essentials are loaded only when collected, once per collection.
     */
    fun produce() = flow {
        emit(handler.essentialsCommand.loadEssentials(handler.pageIndex))
    }
}
