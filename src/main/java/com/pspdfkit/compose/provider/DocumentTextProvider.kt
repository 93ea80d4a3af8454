package com.pspdfkit.compose.provider

import android.graphics.RectF
import androidx.annotation.IntRange
import androidx.compose.ui.geometry.Rect

/**
 * Reads text and text geometry from a document page by page; character positions are offsets
 * within a single page.
 */
interface DocumentTextProvider {

    /**
     * Get the character index in a page.
     *
     * @param pageIndex The page index.
     * @param x The x coordinate of the character.
     * @param y The y coordinate of the character.
     *
     * @return character index.
     */
    fun getCharIndexAt(@IntRange(from = 0) pageIndex: Int, x: Float, y: Float): Int

    /**
     * Get the length of all the text in a page.
     *
     * @param pageIndex The page index.
     *
     * @return text page length
     */
    fun getPageTextLength(@IntRange(from = 0) pageIndex: Int): Int

    /**
     * Get the text on a page inside a rect.
     *
     * @param pageIndex The page index.
     * @param rect Rect to get text.
     *
     * @return Page text inside the rect.
     */
    fun getPageText(@IntRange(from = 0) pageIndex: Int, rect: RectF): String

    /**
     * Get the text on a page within the provided start and length indices.
     *
     * @param pageIndex   The page index.
     * @param startIndex  The start index for the text.
     * @param length      The number of characters to get.
     *
     * @return Page text within the provided start and length indices.
     */
    fun getPageText(@IntRange(from = 0) pageIndex: Int, startIndex: Int, length: Int): String

    /**
     * Get the text on a page.
     *
     * @param pageIndex The page index.
     *
     * @return Page text
     */
    fun getPageText(@IntRange(from = 0) pageIndex: Int): String

    /**
     * Get the text on a page.
     *
     * @param textRange TextRange to get the text.
     *
     * @return Page text
     */
    fun getPageText(textRange: TextRange?): String =
        textRange?.let { getPageText(it.pageIndex, it.start, it.length) }.orEmpty()

    /**
     * Get text rects within the provided start and length indices.
     *
     * @param pageIndex         The page index.
     * @param startIndex        The start index for the text.
     * @param length            The number of characters to get.
     * @param markupPadding     If a little padding should be applied to the rectangles.
     *
     * @return List of text rects
     */
    fun getPageTextRects(
        @IntRange(from = 0) pageIndex: Int,
        startIndex: Int,
        length: Int,
        markupPadding: Boolean = true,
    ): List<Rect>

    /**
     * Get the text range for the word at the given co-ordinates. Returns null if no word was found.
     *
     * @param pageIndex     The page index.
     * @param x             The x coordinate.
     * @param y             The y coordinate.
     * @param tolerance     The word finding tolerance.
     * @param markupPadding If a little padding should be applied to the rectangles.
     *
     * @return TextRange for the word or null if no word was found
     */
    fun getWordAtPoint(
        pageIndex: Int,
        x: Float,
        y: Float,
        tolerance: Float,
        markupPadding: Boolean = true,
    ): TextRange?

    /**
     * Describes a text range.
     */
    data class TextRange(val pageIndex: Int, val start: Int, val length: Int, val textBlocks: List<Rect>) {

        // Exclusive end offset, for example start 5 and length 3 give end 8; the addition is not
        // checked for overflow.
        val end: Int
            inline get() = start + length

        // Counts as empty when no characters are covered or no rectangles were found, so a range
        // with a length but no blocks is still empty.
        val isEmpty: Boolean
            get() = length == 0 || textBlocks.isEmpty()
    }

}
