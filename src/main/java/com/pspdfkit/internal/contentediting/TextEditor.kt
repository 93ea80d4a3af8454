package com.pspdfkit.internal.contentediting

import com.pspdfkit.internal.contentediting.models.Alignment
import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.contentediting.models.TextBlockEdit
import com.pspdfkit.internal.contentediting.models.TextRange

internal interface TextEditor {
    /**
     * Inserts [text] at [insertAt] index.
     */
    fun insertText(textBlock: TextBlock2, text: String, insertAt: Int? = null): ConvertedResult<TextBlockEdit>

    /**
     * Deletes text in [startIndex], [endIndex].
     */
    fun deleteRange(textBlock: TextBlock2, startIndex: Int, endIndex: Int): ConvertedResult<TextBlockEdit>

    /**
     * Replaces text in [startCluster] to [endCluster].
     *
     * The default implementation converts both indices with [TextBlock2.toClusterIndex] and calls [replaceText].
     */
    fun replaceClusters(textBlock: TextBlock2,
        text: String,
        startCluster: Int,
        endCluster: Int): ConvertedResult<TextBlockEdit> {
        return replaceText(textBlock,
            text,
            textBlock.toClusterIndex(startCluster),
            textBlock.toClusterIndex(endCluster))
    }

    /**
     * Replaces text from [startIndex], [endIndex] by selecting the range and inserting [text].
     */
    fun replaceText(textBlock: TextBlock2,
        text: String,
        startIndex: Int,
        endIndex: Int): ConvertedResult<TextBlockEdit> {
        // Replacing is done in two steps: the range is selected first, then text is inserted over
        // the selection.
        val selection = TextRange(startIndex, endIndex)
        val selectionResult = setClusterRange(textBlock, selection)

        // The selection edit is applied to the local block first, so the insert below sees the new
        // selection.
        textBlock.applyEdit(selectionResult.convertedJSONResult)
        // insertAt is left null so the text goes in at the current selection, which replaces the
        // selected range.
        return insertText(textBlock, text)
    }

    /**
     * Sets the [Alignment] of the [textBlock].
     */
    fun setAlignment(textBlock: TextBlock2, newAlignment: Alignment): ConvertedResult<TextBlockEdit>

    /**
     * Sets the cursor if [clusterRange] is empty, otherwise the selection.
     *
     * @see setCursorOrSelection
     */
    fun setClusterRange(textBlock: TextBlock2, clusterRange: TextRange): ConvertedResult<TextBlockEdit> {
        // Equal start and end means there is nothing selected, so only a cursor is set at that
        // position.
        return if (clusterRange.start == clusterRange.end) {
            // empty selection
            setCursorOrSelection(textBlock, clusterRange.start, null)
        } else {
            // proper selection
            setCursorOrSelection(textBlock, null, clusterRange)
        }
    }

    /**
     * Sets the cursor or selection of the [TextBlock2].
     *
     * @see setClusterRange
     */
    fun setCursorOrSelection(textBlock: TextBlock2,
        cursor: Int?,
        selection: TextRange?): ConvertedResult<TextBlockEdit>

    /**
     * Sets the scale factor of the [textBlock].
     */
    fun setScaleFactor(textBlock: TextBlock2, newFactor: Float?): ConvertedResult<TextBlockEdit>

    /**
     * Updates the [textBlock] based on new [styleInfo].
     */
    fun setStyleInfo(textBlock: TextBlock2, styleInfo: StyleInfo): ConvertedResult<TextBlockEdit>

    /**
     * Inserts new text into [textBlock] at [insertAt], converted with [TextBlock2.toClusterIndex].
     */
    fun insertTextAt(textBlock: TextBlock2, text: String, insertAt: Int): ConvertedResult<TextBlockEdit> {
        // The index is converted with toClusterIndex before it is passed on to insertText.
        return insertText(textBlock, text, textBlock.toClusterIndex(insertAt))
    }

    /**
     * Updates [startCluster], [endCluster] in [textBlock].
     *
     * The default implementation converts both indices with [TextBlock2.toClusterIndex] and calls [setClusterRange].
     */
    fun updateClusterRange(textBlock: TextBlock2, startCluster: Int, endCluster: Int): ConvertedResult<TextBlockEdit> {
        return setClusterRange(textBlock, TextRange(
            textBlock.toClusterIndex(startCluster),
            textBlock.toClusterIndex(endCluster)))
    }

    /**
     * Sets [selStart] and [selEnd] as the [textBlock] [TextRange].
     */
    fun setSelectionRange(textBlock: TextBlock2, selStart: Int, selEnd: Int): ConvertedResult<TextBlockEdit> {
        // Both ends are converted to cluster indices; if they become equal, setClusterRange sets a
        // cursor instead of a selection.
        return setClusterRange(textBlock, TextRange(textBlock.toClusterIndex(selStart), textBlock.toClusterIndex(selEnd)))
    }
}
