/*
 * Checks how TextBlockRenderCompletionHandler ends the rendering state of a content editing mode
 * handler: a cancelled render changes nothing, and a render that finished without an error turns
 * rendering off. RecordingHandler records each setRenderingActive call. Its other members either
 * throw if reached or do nothing, since the completion handler is expected to leave them alone.
 */
package com.pspdfkit.internal.views.page.handler

import android.graphics.Matrix
import android.graphics.PointF
import com.pspdfkit.internal.contentediting.ContentEditor
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.contentediting.models.TextBlockState
import com.pspdfkit.utils.Size
import java.util.UUID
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

        // The completion handler only ends the rendering state; the page's editing members are not reached.
        override val handler: ContentEditor get() = error("not reached")
        override var textBlocks: Map<UUID, TextBlock> = emptyMap()
        override val modifiedTextBlocks: Map<UUID, TextBlock> = emptyMap()
        override var textBlockMap: Map<UUID, TextBlock2> = emptyMap()
        override fun renderTextBlock(textBlock: TextBlock, matrix: Matrix, pageSize: Size) = error("not reached")
        override fun createTextBlockCommand(textBlock: TextBlock2, matrix: Matrix, size: Size) = error("not reached")
        override fun moveAndResizeTextBlock(textBlock: TextBlock, anchor: PointF?, width: Float?) = Unit
        override fun setSelectedTextBlock(id: UUID) = Unit
        override fun updateTextBlock(textBlock: TextBlock, shouldNotify: Boolean, removeOriginal: Boolean) = Unit
        override fun invalidate(id: UUID) = Unit
        override fun updateTextBlockState(textBlock: TextBlock, state: TextBlockState) = Unit

        /**
         * This is the only call the test observes; each value passed is appended in order.
         */
        override fun setRenderingActive(active: Boolean) {
            renderingActive.add(active)
        }
    }

    @Test
    fun finishedRenderingEndsTheRenderingStateButCancellationLeavesIt() = runBlocking {
        val handler = RecordingHandler()

        // Each case uses a new completion handler with a fresh counter, so the second assertion
        // sees only what the null outcome added to the shared recording list.
        TextBlockRenderCompletionHandler(handler, Ref.IntRef(), 2).handle(CancellationException())
        assertEquals(emptyList<Boolean>(), handler.renderingActive)

        TextBlockRenderCompletionHandler(handler, Ref.IntRef(), 2).handle(null)
        assertEquals(listOf(false), handler.renderingActive)
    }
}
