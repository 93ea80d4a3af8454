package com.pspdfkit.internal.contentediting

import android.graphics.Matrix
import com.pspdfkit.internal.contentediting.command.CursorColor
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import com.pspdfkit.internal.contentediting.command.SelectionColor
import com.pspdfkit.internal.contentediting.models.Alignment
import com.pspdfkit.internal.contentediting.models.ClusterRange
import com.pspdfkit.internal.contentediting.models.ExternalControlState
import com.pspdfkit.internal.contentediting.models.FaceListEntry
import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.TextBlockEssentials
import com.pspdfkit.internal.contentediting.models.UpdateInfo
import com.pspdfkit.utils.Size
import java.util.UUID

/**
 * Interface as the API contract representing a set of high-level methods for content editing operations.
 */
internal interface ContentEditor {

    /**
     * Detects the paragraph bounding boxes on the page without setting up the editor.
     * This method does not keep bounding boxes in memory.
     *
     * Call this only to perform paragraph detection without processing the page or this could overwrite
     * bounding boxes or create duplicates.
     *
     * @param [pageIndex] The index of the page on which to detect the paragraphs.
     * @return The result of the detection operation, containing either the detected paragraphs or an error.
     */
    fun detectTextParagraphsEssentials(pageIndex: Int): ContentEditingResult<List<TextBlockEssentials>>

    /**
     * Creates a new(blank) text block at the specified page index.
     */
    fun createTextBlock(pageIndex: Int): ContentEditingResult<TextBlock>

    /**
     * Create a [TextBlock] with a given [pageIndex] and returns
     * it for setting the right external control state to change
     * the state of the [TextBlock]. The internal page data will hold a reference to
     * the [TextBlock] and will be able to ingest it at any time, as long as
     * one operation (change, delete) hasn't already been made on a TextBlock itself.
     */
    fun createTextBlockAndStartEditing(pageIndex: Int): TextBlock?

    /**
     * Passes a [StyleInfo] object to apply the style to the block.
     */
    fun applyFormat(textBlock: TextBlock, styleInfo: StyleInfo): ContentEditingResult<UpdateInfo>

    /**
     * Inserts text by index
     */
    fun insertTextByIndex(
        textBlock: TextBlock,
        text: String,
        insertAt: Int,
    ): ContentEditingResult<UpdateInfo> =
        insertText(textBlock, text, textBlock.characterIndexToCluster(insertAt))

    /**
     * Inserts text into the block at the cluster specified by [insertAt].
     * If [insertAt] is not provided, the text is inserted at the current cursor or selection start position.
     */
    fun insertText(
        textBlock: TextBlock,
        text: String,
        insertAt: Int? = null,
    ): ContentEditingResult<UpdateInfo>

    /**
     * Replaces text in the provided range. If [startCluster] == [endCluster], it should be
     * interpreted as setting the new cursor and inserting text at the new cursor.
     */
    fun replaceTextByCluster(
        textBlock: TextBlock,
        text: String,
        startCluster: Int,
        endCluster: Int,
    ): ContentEditingResult<UpdateInfo> {
        // Order matters: the selection is set and the block's style updated first, so the
        // following insertText, which inserts at the current cursor or selection, replaces exactly
        // this range. The result of setSelection is not checked for errors before its converted
        // value is applied.
        textBlock.updateStyle(setSelection(textBlock, ClusterRange(startCluster, endCluster)).convertedJSONResult)
        return insertText(textBlock, text)
    }

    /**
     * Replace text in the provided range. Similar to [replaceTextByCluster]
     */
    fun replaceTextByIndex(
        textBlock: TextBlock,
        text: String,
        startIndex: Int,
        endIndex: Int,
    ): ContentEditingResult<UpdateInfo> = replaceTextByCluster(
        textBlock,
        text,
        textBlock.characterIndexToCluster(startIndex),
        textBlock.characterIndexToCluster(endIndex),
    )

    /**
     * Deletes text in the provided range. If [startIndex] == [endIndex], it should be interpreted as
     * a backspace operation (delete the character before the cursor).
     */
    fun deleteRangeByIndex(
        textBlock: TextBlock,
        startIndex: Int,
        endIndex: Int,
    ): ContentEditingResult<UpdateInfo> = deleteRangeByCluster(
        textBlock,
        textBlock.characterIndexToCluster(startIndex),
        textBlock.characterIndexToCluster(endIndex),
    )

    /**
     * Deletes text in the provided range. If [startCluster] == [endCluster], it should be interpreted
     * as a backspace operation (delete the character before the cursor).
     */
    fun deleteRangeByCluster(
        textBlock: TextBlock,
        startCluster: Int,
        endCluster: Int,
    ): ContentEditingResult<UpdateInfo>

    /**
     * Sets the alignment of the text block. Changing the horizontal alignment will also change the left and right padding (the space
     * between the text and the inner border of the text frame).
     * The padding always remains symmetric, so the total horizontal padding will still be a multiple of the font size.
     * This also calculates the new position (x coordinate) of the text block, so that its center/side lines up with the alignment
     * guide lines, if snapping to the guides is enabled (this behavior is on by default).
     * @param newAlignment can be one of the following values: NONE, LEFT, CENTERED, RIGHT, JUSTIFIED, BLOCK_JUSTIFIED
     */
    fun setAlignment(
        textBlock: TextBlock,
        newAlignment: Alignment,
    ): ContentEditingResult<UpdateInfo>

    /**
     * Function to set the relative line spacing for the text block.
     * @param newFactor is relative to the text size and can range from 0.5 (0.5* the text size) to 2.0 (2* the text size).
     * Values are rounded to one decimal place, so setting it to 1.149 will result in 1.1, setting it to 1.155 will result in 1.2.
     * If the new value is out of range, the current value will not be changed.
     * If a line spacing of the text block is set, this method will set any of the following properties to 0: line_spacing_px, center_line_spacing_px
     * @return the result of the operation
     */
    fun setLineSpacingFactor(
        textBlock: TextBlock,
        newFactor: Float?,
    ): ContentEditingResult<UpdateInfo>

    /**
     * Set the new width for the text block.
     * The width can be set automatically based on the contents by using AUTOMATIC_LIMIT.
     * You can also set a fixed size in pixel or points.
     */
    fun setWidth(
        textBlock: TextBlock,
        newWidth: Float?,
    ): ContentEditingResult<UpdateInfo>

    /**
     * Checks if the provided textBlock at version [version] still has a render plan assigned
     * and recreates it if not.
     */
    fun restore_OsBMiQA(
        textBlock: TextBlock,
        version: Int,
        externalControlState: ExternalControlState,
    ): ContentEditingResult<UpdateInfo>

    /**
     * Call this method to sync this editing page with the PDF document. It supersedes the onDeactivate method and also
     * gets changes to the document state.
     */
    fun saveToDocument(): ContentEditingResult<Unit>

    /**
     * To create a custom export document with replaced text areas, we send in the path
     * and the list of replaced text blocks, which are all saved to the document.
     */
    fun saveToDocument(
        path: String,
        textBlocks: List<TextBlock>,
    ): ContentEditingResult<Unit>

    /***
     * Set the selection range using a cluster range (end is exclusive).
     * If the range is empty (begin == end), this sets the cursor.
     * This sets the following values: cursor, markedCursor and cursorLogicalBBox. (See MutableTextBlockProps::P_CURSOR)
     */
    fun setSelection(
        textBlock: TextBlock,
        clusterRange: ClusterRange,
    ): ContentEditingResult<UpdateInfo> =
        if (clusterRange.begin == clusterRange.end) {
            // An empty range becomes a plain cursor placement at begin, with no selection passed.
            setSelection(textBlock, clusterRange.begin, null)
        } else {
            // A non-empty range is sent only as a selection, with the cursor left null; the two
            // arguments are never both set by this overload.
            setSelection(textBlock, null, clusterRange)
        }

    /**
     * Set the selection range using selection start and end (end is exclusive). Convenience method of
     * [setSelection] (ClusterRange: ClusterRange.ClusterRange)
     */
    fun setSelectionByIndex(
        textBlock: TextBlock,
        selStart: Int,
        selEnd: Int,
    ) = setSelection(
        textBlock,
        ClusterRange(
            textBlock.characterIndexToCluster(selStart),
            textBlock.characterIndexToCluster(selEnd),
        ),
    )

    /**
     * Set the cursor to the given cluster and unmark any text selection.
     * This sets the following values: markedCursor and cursorLogicalBBox. (See MutableTextBlockProps::P_CURSOR)
     */
    fun setSelection(textBlock: TextBlock, cluster: Int): ContentEditingResult<UpdateInfo> =
        setSelection(textBlock, cluster, null)

    /**
     * Implementations receive either a cursor or a selection from the overloads above; passing
     * both or neither is not produced by this interface's defaults.
     */
    fun setSelection(textBlock: TextBlock, cursor: Int?, selection: ClusterRange?): ContentEditingResult<UpdateInfo>

    /**
     * Unlike detectTextParagraphsEssentials, this is the general query for a page's block
     * essentials, returned in a result that may carry an error.
     */
    fun getTextBlocksEssentials(pageIndex: Int): ContentEditingResult<List<TextBlockEssentials>>

    /**
     * selectionColor and cursorColor default to null, so callers that omit them get whatever the
     * implementation uses when no color is given.
     */
    fun renderTextBlock(
        pageIndex: Int,
        textBlock: TextBlock,
        transformation: Matrix,
        pageSize: Size,
        invertColors: Boolean,
        selectionColor: SelectionColor? = null,
        cursorColor: CursorColor? = null,
    ): ContentEditingResult<RenderTextBlockResult>

    /**
     * Copies content from another block, identified by srcTextBlockId at srcVersion, into
     * textBlock; insertAt and srcRange are optional and default to null.
     */
    fun insertContentRef_dZZXe8Y(
        textBlock: TextBlock,
        insertAt: Int? = null,
        srcTextBlockId: UUID,
        srcVersion: Int,
        srcRange: ClusterRange? = null,
    ): ContentEditingResult<UpdateInfo>

    /**
     * Returns the list directly rather than a ContentEditingResult, so failures surface
     * differently from the other operations.
     */
    fun getFaceList(): List<FaceListEntry>
}
