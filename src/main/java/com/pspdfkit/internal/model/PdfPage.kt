package com.pspdfkit.internal.model

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.IntRange
import com.pspdfkit.datastructures.Range
import com.pspdfkit.datastructures.TextBlock
import com.pspdfkit.document.PdfBox
import com.pspdfkit.internal.bitmaps.RenderCache
import com.pspdfkit.internal.core.NativeConverters
import com.pspdfkit.internal.jni.NativeDocument
import com.pspdfkit.internal.jni.NativePage
import com.pspdfkit.internal.jni.NativePageRenderingConfig
import com.pspdfkit.internal.jni.NativeRenderResult
import com.pspdfkit.internal.jni.NativeTextParser
import com.pspdfkit.internal.jni.NativeTextRange
import com.pspdfkit.utils.PdfLog

/**
 * Wraps one native page; the page index addresses the native document, while compoundPageIndex is
 * the index stamped on produced text blocks.
 */
class PdfPage private constructor(
        private val document: NativeDocument,
        @IntRange(from = 0) pageIndex: Int,
        private val compoundPageIndex: Int,
        private val nativePage: NativePage? = document.getPage(pageIndex)
) {

    private var text: String? = null

    init {
        PdfLog.d("PSPDF.PdfPage", "Loading page %d.", pageIndex)
    }

    /**
     * Fetched again on every access, not cached; any exception or parser error makes callers see
     * "no text" rather than fail.
     */
    private val textParser: NativeTextParser?
        get() {
            try {
                val nativeParsedText = nativePage?.textParser
                if (nativeParsedText?.error == null) {
                    return nativeParsedText?.textParser
                }
            } catch (t: Exception) {
                // Failures are treated as if the page had no text parser.
            }
            return null
        }

    /** Get the text contained inside this page, or an empty string if no text was found. **/
    val pageText: String
        // Get any text inside this page.
        get() {
            // Reads the cached field into a local so the null checks below act on a stable value.
            var text = text
            if (text == null) {
                text = textParser?.text()
                // A null result is not cached, so a later call tries the parser again; an empty
                // string from the parser is cached.
                if (text != null) {
                    // Only cache non-null text.
                    this.text = text
                }
                if (text == null) {
                    // Fallback to no text found.
                    text = ""
                }
            }
            return text
        }

    /** Returns number of chars on the page. */
    val charCount: Int
        get() = textParser?.count() ?: 0

    /**
     * Get a rect that bounds the rectangles for a range of text.
     *
     * @param startIndex The start index of the text range.
     * @param length The length of the text range.
     * @return A rect with the layout that bounds the text range, or null if no text can be found.
     */
    fun getTextRange(startIndex: Int, length: Int): NativeTextRange? {
        return textParser?.textRectsForRange(startIndex, length)
    }

    /**
     * Render this page into the given [Bitmap].
     *
     * @param bitmap Bitmap target to render into.
     * @param startX X of the top left corner of the cropping rectangle on the resulting drawing.
     * @param startY Y of the top left corner of the cropping rectangle on the resulting drawing.
     * @param fullPageWidth The width of the resulting drawing BEFORE cropping.
     * @param fullPageHeight The height of the resulting drawing BEFORE cropping.
     * @param config The rendering config pointer with all the options.
     * @param cancellationToken Cancellation token which can be used to cancel this render request.
     */
    fun renderPage(
            bitmap: Bitmap, startX: Int, startY: Int,
            fullPageWidth: Int, fullPageHeight: Int, config: NativePageRenderingConfig, cancellationToken: Int
    ): NativeRenderResult? {
        return nativePage?.renderPage(bitmap, startX, startY, fullPageWidth, fullPageHeight, config, cancellationToken)
    }

    /**
     * Render this page into the given [Bitmap].
     * Uses the given cache backend.
     *
     * @param bitmap Bitmap target to render into.
     * @param cache Cache backend to render with.
     * @param cacheKey Key of this render in the cache.
     * @param config The rendering config pointer with all the options.
     * @param cancellationToken Cancellation token which can be used to cancel this render request.
     */
    fun renderPageWithCache(
            bitmap: Bitmap,
            cache: RenderCache,
            cacheKey: String,
            config: NativePageRenderingConfig,
            cancellationToken: Int
    ): NativeRenderResult? {
        return nativePage?.renderPageWithCache(bitmap, cache.nativeCache(), cacheKey, config, cancellationToken)
    }

    /**
     * Gets a given [PdfBox] rect.
     */
    fun getBoxRect(box: PdfBox): RectF? {
        return nativePage?.getBox(NativeConverters.toNativePdfBox(box))
    }

    /**
     * Get the text for a given text range inside this page.
     *
     * @param start The start position of the text range.
     * @param length The length of the text range.
     * @return The contained text, or an empty String if no text was found or an error occurs.
     */
    fun getTextForRange(start: Int, length: Int): String {
        return textParser?.textForRange(start, length) ?: ""
    }

    /**
     * Get the text inside a rect.
     *
     * @param rectF The rect to find text in.
     * @return The text found inside that rect or an empty String if no text was found or an error occurs.
     */
    fun getTextForRectangle(rectF: RectF): String {
        return textParser?.getTextForRect(rectF) ?: ""
    }

    /**
     * Get the text inside a list [TextBlock]s. It is assumed that the blocks are in top to bottom order.
     *
     * @param textBlocks The list of blocks to resolve. The Range is used to resolve the text.
     * @return The text found inside those blocks or an empty String if no text was found or an error occurs.
     */
    fun getTextForBlocks(textBlocks: List<TextBlock>): String {
        val textRanges = ArrayList<Range>(textBlocks.size)
        for (i in textBlocks) {
            textRanges.add(i.range)
        }
        return textParser?.getTextForRanges(textRanges) ?: ""
    }

    /**
     * Creates a list of rects for a page. Each rect surrounds a word.
     * If addPadding == true the rects are bigger then the words.
     *
     * @param addPadding When set to true, the rects are padded.
     */
    fun getTextRects(addPadding: Boolean): List<RectF> {
        textParser?.let {
            val markupRects = it.textRects()
            // Padded markup rects are chosen when addPadding is true; otherwise the tight word
            // rects are used.
            val rects = if (addPadding) markupRects.markupRects else markupRects.rects
            return NativeConverters.toRectFList(rects)
        }
        return emptyList()
    }

    /**
     * Creates a list of rects for a page. Each rect surrounds a word.
     * Only text inside the provided Rect will be returned.
     * If addPadding == true the rects are bigger then the words.
     *
     * @param squareRect    the rect to get the list of text rects within
     * @param addPadding    whether the rects are padded
     * @param onlyFullWords if set to true, only full words are returned
     */
    fun getTextRectsInRect(squareRect: RectF, addPadding: Boolean, onlyFullWords: Boolean): List<RectF> {
        textParser?.let {
            // The bounding rect is always passed with the flag true; onlyFullWords and addPadding
            // come from the caller.
            val rects = it.textRectsBoundedByRect(squareRect, true, onlyFullWords, addPadding)
            return NativeConverters.toRectFList(rects)
        }
        return emptyList()
    }

    /**
     * Takes a list of rects and creates a list of text blocks. Each rect covers exactly one word.
     * It is assumed that the rects are in top to bottom order.
     *
     * @param rects      the rects to create the blocks for.
     * @param addPadding whether the rects should be padded, so that they surround the words
     */
    fun getTextBlocksForRects(rects: List<RectF>, addPadding: Boolean): List<TextBlock> {
        // With no parser there is no text to split into blocks, so the result is empty even when
        // rects are given.
        val textParser = textParser ?: return emptyList()

        if (rects.isEmpty()) {
            return emptyList()
        }

        val blocks = ArrayList<TextBlock>(rects.size)
        for (i in rects) {
            // Each input rect may cover several words, so one rect can yield several blocks, each
            // carrying its own range and rect.
            val nativeRects = textParser.textRectsBoundedByRect(i, true, false, addPadding)
            for (nativeRect in nativeRects) {
                // Create a block per rect.
                val text = getTextForRange(nativeRect.range.startPosition, nativeRect.range.length)
                val block = TextBlock.create(compoundPageIndex, nativeRect.range, listOf(nativeRect.rect), text)
                blocks.add(block)
            }
        }
        return blocks
    }

    /** Clear any cached text. **/
    fun clearText() {
        // The next pageText read parses the page again.
        text = null
    }

    /** Get a Range that delimits the text of the word at the given document coordinate. **/
    fun getWordRangeAt(x: Float, y: Float, tolerance: Float): NativeTextRange? {
        val parser = textParser ?: return null
        val ranges = parser.wordsAt(PointF(x, y), tolerance)
        // Only the first word found near the point is used; an empty result maps to null.
        return if (ranges.isEmpty()) null else ranges[0]
    }

    /** Get the char index at the given location or -1 if no char could be found. **/
    fun getCharIndexAt(x: Float, y: Float): Int {
        // Uses a fixed hit tolerance of 8 in page coordinates, unlike the word and rect lookups,
        // which take it as a parameter.
        return textParser?.charIndexAt(PointF(x, y), 8f) ?: -1
    }

    /** Get a Rect that bounds the text at the given location. **/
    fun getTextRectAt(point: PointF, tolerance: Float): RectF? {
        return textParser?.textRectAt(point, tolerance)?.rect
    }

    companion object Factory {

        fun create(
            nativeDocument: NativeDocument,
            @IntRange(from = 0) documentPageIndex: Int,
            @IntRange(from = 0) compoundPageIndex: Int
        ): PdfPage{
            return PdfPage(nativeDocument, documentPageIndex, compoundPageIndex)
        }
    }
}
