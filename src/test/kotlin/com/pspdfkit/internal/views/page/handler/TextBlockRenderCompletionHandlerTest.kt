package com.pspdfkit.internal.views.page.handler

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextBlockRenderCompletionHandlerTest {
    private class RecordingHandler : ContentEditingModeHandler(3) {
        val renderingActive = mutableListOf<Boolean>()

        override fun setRenderingActive(active: Boolean) {
            renderingActive.add(active)
        }
    }

    @Test
    fun finishedRenderingEndsTheRenderingStateButCancellationLeavesIt() = runBlocking {
        val handler = RecordingHandler()

        TextBlockRenderCompletionHandler(handler, Ref.IntRef(), 2).handle(CancellationException())
        assertEquals(emptyList<Boolean>(), handler.renderingActive)

        TextBlockRenderCompletionHandler(handler, Ref.IntRef(), 2).handle(null)
        assertEquals(listOf(false), handler.renderingActive)
    }
}
