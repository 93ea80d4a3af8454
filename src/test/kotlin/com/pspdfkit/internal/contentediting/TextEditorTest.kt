/*
 * Checks the order of calls that TextEditor.replaceClusters makes on the interface's own methods:
 * it is expected to select the range first and then insert the text. The anonymous editor logs
 * only those two calls, and every method returns the same empty ConvertedResult.
 */
package com.pspdfkit.internal.contentediting

import com.pspdfkit.internal.contentediting.models.Alignment
import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.contentediting.models.TextBlockEdit
import com.pspdfkit.internal.contentediting.models.TextRange
import com.pspdfkit.internal.jni.NativeContentEditingResult
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test

class TextEditorTest {
    @Test
    fun replacingClustersSelectsThemAndInsertsTheText() {
        val calls = mutableListOf<String>()
        val editor = object : TextEditor {
            // Shared empty result: the test inspects only the call log, never what the methods
            // return.
            fun done() = ConvertedResult(TextBlockEdit(), NativeContentEditingResult(null, null))
            override fun insertText(textBlock: TextBlock2, text: String, insertAt: Int?) = done().also { calls += "insert $text" }
            override fun deleteRange(textBlock: TextBlock2, startIndex: Int, endIndex: Int) = done()
            override fun setAlignment(textBlock: TextBlock2, newAlignment: Alignment) = done()
            override fun setCursorOrSelection(textBlock: TextBlock2, cursor: Int?, selection: TextRange?) =
                done().also { calls += "select ${selection?.start}-${selection?.end}" }
            override fun setScaleFactor(textBlock: TextBlock2, newFactor: Float?) = done()
            override fun setStyleInfo(textBlock: TextBlock2, styleInfo: StyleInfo) = done()
        }

        // Replacing clusters 1 to 5 of "Hello" with "i" should produce a selection of 1-5 and then
        // an insert of "i", in that order.
        editor.replaceClusters(TextBlock2(UUID.randomUUID(), TextBlockEdit("Hello")), "i", 1, 5)

        assertEquals(listOf("select 1-5", "insert i"), calls)
    }
}
