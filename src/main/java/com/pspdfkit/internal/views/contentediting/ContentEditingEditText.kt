package com.pspdfkit.internal.views.contentediting

import android.content.ClipData
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener
import androidx.core.view.ViewCompat
import com.pspdfkit.R
import com.pspdfkit.internal.contentediting.ContentEditor
import com.pspdfkit.internal.contentediting.models.Alignment
import com.pspdfkit.internal.contentediting.models.DetectedStyle
import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.TextBlockStyleInfo
import com.pspdfkit.internal.contentediting.models.UpdateInfo
import com.pspdfkit.internal.undo.UndoEdit
import com.pspdfkit.internal.undo.annotations.UndoStateListener
import com.pspdfkit.internal.undo.contentediting.ContentEditingNativeChangeEdit
import com.pspdfkit.internal.undo.contentediting.ContentEditingTextBlockAlignmentEdit
import com.pspdfkit.internal.undo.contentediting.ContentEditingTextBlockLineSpacingEdit
import com.pspdfkit.internal.undo.contentediting.UndoData
import com.pspdfkit.internal.undo.contentediting.getUndoData
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.views.annotations.BaseEditTextView
import com.pspdfkit.utils.PdfLog
import java.util.Objects
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToInt

/** An edit text used for editing the content of a [TextBlock]. */
internal class ContentEditingEditText(
    context: Context,
    val editor: ContentEditor,
    val pageIndex: Int,
    val textBlock: TextBlock,
    val listener: ContentEditingListener,
    private val editRecorder: UndoStateListener?,
    private var scale: Float,
) :
        BaseEditTextView(context),
        TextWatcher,
        ContentEditingFormatter,
        OnReceiveContentListener {

    /**
     * Sorted ascending, whatever the order in the resource array.
     */
    private val _availableFontSizes: List<Int> by
            lazy {
                context.resources
                        .getIntArray(R.array.pspdf__content_editing_standard_font_sizes)
                        .toList()
                        .sorted()
            }

    override val availableFontSizes: List<Int>
        get() = _availableFontSizes

    val textblockId: UUID = textBlock.id
    private val minLineHeightForMagnifier = ViewUtils.dpToPx(context, MIN_LINE_HEIGHT_FOR_MAGNIFIER)
    private val maxLineHeightForMagnifier = ViewUtils.dpToPx(context, MAX_LINE_HEIGHT_FOR_MAGNIFIER)
    private var previousStyle: StyleInfo? = null
    private var undoDataToPropagate: UndoData? = null
    private var undoRedoInfoToPropagate: ContentEditingNativeChangeEdit? = null

    var textMetrics: TextMetrics = TextMetrics(textBlock, scale)
        private set
    private var inBatchEdit: Boolean = false

    /** Returns a copy of the bounds of the current text block in page space. */
    override var boundingBox = RectF()
        get() = RectF(field)
        private set

    private val inputFilters = arrayOf<InputFilter>(ContentInputFilter())

    init {
        ViewCompat.setOnReceiveContentListener(
            this,
            arrayOf(
                "image/*",
                "image/png",
                "image/gif",
                "image/jpeg",
            ),
            this,
        )
        refreshTextContentFromTextBlock()
        filters = inputFilters
    }

    private fun updateBoundingBox(updateInfo: UpdateInfo) {
        boundingBox = updateInfo.pageRect.pageRect
    }

    fun refreshTextContentFromTextBlock(retainSelection: Boolean = false) {
        val updateInfo = textBlock.updateInfo
        textMetrics.refresh()
        updateBoundingBox(updateInfo)
        val text = updateInfo.text
        val spannableText = ContentSpannableStringBuilder(text)
        var i = 0
        var currentLineIndex = 0
        val linesIterator = updateInfo.layoutView.lines.iterator()
        val alignment = textBlock.state.alignment
        while (linesIterator.hasNext()) {
            val line = linesIterator.next()
            // Left-aligned lines never get a margin; other lines are indented by how far they sit
            // from the content rect, in page units. Example: line x 40, content x 10, scale 2
            // gives a 60 px margin.
            val lineOffset = if (textBlock.isLeftAligned) 0f else line.offset.x - updateInfo.contentRect.offset.x
            // Add a leading margin span if the line offset isn't 0.
            if (lineOffset != 0f) {
                // The margin span covers only the first character of the line, which is enough for
                // LeadingMarginSpan to indent the paragraph that holds it.
                var lineSpanEndIndex = currentLineIndex + 1
                var spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                if (line.text.isEmpty()) {
                    // For an empty line the span range stays empty.
                    lineSpanEndIndex = currentLineIndex
                    spanFlags = Spanned.SPAN_POINT_POINT
                }
                // Don't add leading margin spans to empty lines.
                if (line.text.isNotEmpty()) {
                    spannableText.setSpan(
                        LeadingMarginSpan.Standard((lineOffset * scale).roundToInt()),
                        currentLineIndex,
                        lineSpanEndIndex,
                        spanFlags,
                    )
                }
            }
            for (element in line.elements) {
                val spannedLen = element.text.length
                val elementSpan = element.getSpan(this)
                spannableText.setSpan(elementSpan, i, i + spannedLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                i += spannedLen
                currentLineIndex += spannedLen
            }
        }
        // Limit the lines to the line count of the text block.
        maxLines = textBlock.lineCount
        if (retainSelection) {
            // With no selection, start and end are both the cursor cluster; clusters are mapped to
            // character indices because the two can differ.
            val prevStart = textBlock.updateInfo.selection?.begin ?: textBlock.updateInfo.cursor.cluster
            val prevEnd = textBlock.updateInfo.selection?.end ?: textBlock.updateInfo.cursor.cluster
            setText(spannableText)
            setSelection(textBlock.clusterToCharacterIndex(prevStart), textBlock.clusterToCharacterIndex(prevEnd))
        } else {
            setText(spannableText)
        }
        checkMagnifierStatus()
    }

    /** Enable or disable magnifiers depending on the line height. */
    private fun checkMagnifierStatus() {
        // Looks up the line holding the cursor; single-line blocks always use line 0.
        val lineHeight = if (textBlock.lineCount <= 1) 0 else textBlock.characterIndexToLineIndex(selectionStart)
        val charHeightMetric = textMetrics.getHeightMetricForCharIndex(lineHeight)
        // The magnifier is enabled only when the line height, in px, lies between 12 dp and 32 dp,
        // inclusive.
        enableMagnifier(charHeightMetric.height in minLineHeightForMagnifier..maxLineHeightForMagnifier)
    }

    private fun enableMagnifier(enabled: Boolean) {
        // A tiny rotation disables the magnifier.
        rotation = if (enabled) 0f else Float.MIN_VALUE
    }

    override fun onPageViewUpdated(pdfToViewMatrix: Matrix, currentZoomScale: Float) {
        super.onPageViewUpdated(pdfToViewMatrix, currentZoomScale)
        val values = FloatArray(9)
        pdfToViewMatrix.getValues(values)
        // Only the x scale is read, so text sizes assume the page is scaled equally on both axes.
        scale = values[Matrix.MSCALE_X]
        textMetrics.rescale(scale)
        PdfLog.d(LOG_TAG, "EditText MatrixScale = $scale, PageScale = $currentZoomScale")
        checkMagnifierStatus()
    }

    override fun scrollTo(x: Int, y: Int) {
        // Cursor movement sometimes causes scrolling which we don't want.
        super.scrollTo(0, 0)
    }

    override fun afterTextChanged(s: Editable) {
        PdfLog.d(LOG_TAG, "AfterTextChanged called with $s")
        // During a batch edit the text may be in an in-between state; onEndBatchEdit calls this
        // method again once the batch ends.
        if (inBatchEdit) {
            return
        }

        propagateUndoInfo(undoRedoInfoToPropagate)

        // A dirty flag means the filter changed the text block; rebuilding from it brings the view
        // back in line with the native layout while keeping the cursor.
        if (textMetrics.isDirty) {
            refreshTextContentFromTextBlock(retainSelection = true)
            return
        }

        // Text that is already a ContentSpannableStringBuilder is ignored.
        if (s is ContentSpannableStringBuilder) {
            PdfLog.d(
                LOG_TAG,
                "Ignoring afterTextChanged because it's already a ContentSpannableStringBuilder",
            )
            return
        }

        val textBlockContent = textBlock.text
        val editTextContent = s.toString()

        val textChanged = !Objects.equals(s.toString(), textBlock.text)

        // Ignore the text change event if there really wasn't a change in text.
        if (!textChanged) {
            PdfLog.d(LOG_TAG, "Ignoring afterTextChanged because the text didn't change")
            return
        }

        refreshTextContentFromTextBlock(retainSelection = true)
    }

    override fun onBeginBatchEdit() {
        PdfLog.d(LOG_TAG, "onBeginBatchEdit called")
        inBatchEdit = true
        super.onBeginBatchEdit()
    }

    override fun onEndBatchEdit() {
        PdfLog.d(LOG_TAG, "onEndBatchEdit called")
        // The parent is called before the flag check so the batch always ends on the parent side,
        // even when no batch was tracked here.
        super.onEndBatchEdit()
        if (!inBatchEdit) {
            return
        }
        inBatchEdit = false
        // Runs the work that afterTextChanged skipped while the batch was open.
        text?.let { afterTextChanged(it) }
    }

    private fun propagateUndoInfo(undoInfo: UndoEdit?) {
        if (undoInfo == null) {
            return
        }
        editRecorder?.onUndoStateChanged(undoInfo)
        undoRedoInfoToPropagate = null
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        storeUndoCheckpoint()
        return super.onTextContextMenuItem(id)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        storeUndoCheckpoint()
        return super.onKeyDown(keyCode, event)
    }

    private fun storeUndoCheckpoint() {
        undoDataToPropagate = textBlock.getUndoData()
    }

    // Received URI content is not supported and only logged.
    override fun onReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? {
        // URI items are split off and only logged; the rest is returned so the platform still
        // handles it.
        val (uriContent, remaining) = payload.partition { item -> item.uri != null }
        if (uriContent != null) {
            val clip: ClipData = uriContent.clip
            for (i in 0 until clip.itemCount) {
                val uri: Uri = clip.getItemAt(i).uri
                PdfLog.d(LOG_TAG, "Inserting ${view.context.contentResolver.getType(uri)} not supported")
            }
        }
        return remaining
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // No extract or fullscreen IME UI, so typing always happens in place over the page.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
        return super.onCreateInputConnection(outAttrs)?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Zero flags ask the IME for no cursor updates.
                requestCursorUpdates(0, 0)
            } else {
                requestCursorUpdates(0)
            }
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        PdfLog.d(LOG_TAG, "onSelectionChanged to $selStart, $selEnd")
        super.onSelectionChanged(selStart, selEnd)
        syncSelectionWithNativeContentEditor(textBlock, selStart, selEnd)
    }

    private fun syncSelectionWithNativeContentEditor(
        textBlock: TextBlock?,
        selectionStart: Int,
        selectionEnd: Int,
    ) {
        // During a batch the indices can refer to text the native editor has not yet received.
        if (textBlock == null || inBatchEdit) {
            return
        }
        // Pass along the new selection indices to the native content editor.
        val contentEditingResult = editor.setSelectionByIndex(textBlock, selectionStart, selectionEnd)
        val updateInfo = contentEditingResult.convertedJSONResult
        val active = textBlock.updateStyle(updateInfo)
        // The listener is told whether the style differs from the one at the last selection
        // change.
        val styleEquals = active == previousStyle
        PdfLog.d(LOG_TAG, "active = $active")
        listener.onSelectionChanged(textBlock, active, selectionStart, selectionEnd, !styleEquals)
        // Selection is stored only after updateStyle, so the style is read from this result and
        // not from the old selection.
        textBlock.updateSelection(updateInfo)
        previousStyle = active
    }

    inner class ContentInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence {
            PdfLog.d(
                LOG_TAG,
                "filter called with $source, $start, $end, $dest, $dstart, $dend",
            )
            undoRedoInfoToPropagate = null

            // Text built here and returned earlier arrives again as a
            // ContentSpannableStringBuilder; passing it through unchanged keeps the native editor
            // from applying the same edit twice.
            if (source is ContentSpannableStringBuilder) {
                PdfLog.d(
                    LOG_TAG,
                    "filter skipped since we already received a ContentSpannableStringBuilder",
                )
                return source
            }

            // Don't insert any invalid text into the textblock.
            val filteredText =
                StringBuilder().apply {
                    for (i in source.indices) {
                        val c = source[i]
                        val category = Character.getType(c).toByte()
                        // No surrogates, no other symbols.
                        if (category == Character.SURROGATE || category == Character.OTHER_SYMBOL) {
                            continue
                        }
                        append(c)
                    }
                }

            val insertCount = abs(filteredText.length)
            val deleteCount = abs(dend - dstart)
            val hasTextToInsert = insertCount > 0
            val hasTextToDelete = deleteCount > 0
            val replaceText = hasTextToInsert && hasTextToDelete

            return try {
                val insertedText = ContentSpannableStringBuilder(filteredText, 0, insertCount)
                val startTimeMs = System.currentTimeMillis()
                // Use the stored undo checkpoint if there is one.
                val undoData = undoDataToPropagate ?: textBlock.getUndoData()
                val activeStyle = textBlock.activeStyleForStylingBar
                val contentEditingResult =
                    if (replaceText) {
                        editor.replaceTextByIndex(textBlock, insertedText.toString(), dstart, dend)
                    } else if (hasTextToInsert) {
                        editor.insertTextByIndex(textBlock, insertedText.toString(), dstart)
                    } else if (hasTextToDelete) {
                        // Deleting a range of text by index: [dstart, dend].
                        editor.deleteRangeByIndex(textBlock, dstart, dend)
                    } else if (listOf(start, end, dstart, dend).all { it == 0 }) {
                        // Returning "" here and below leaves the view unchanged and creates no
                        // undo entry.
                        if (textBlock.textLength == 0) {
                            // no text left to delete.
                            return ""
                        }
                        // We delete the whole textblock and sync the content.
                        editor.deleteRangeByIndex(textBlock, 0, -1)
                    } else {
                        return ""
                    }

                val editedTextBlock = contentEditingResult.convertedJSONResult
                // The edit is only stored here; afterTextChanged records it once the view has
                // taken the returned text.
                undoRedoInfoToPropagate =
                    ContentEditingNativeChangeEdit(
                        pageIndex,
                        textblockId,
                        undoData,
                        textBlock.getUndoData(),
                        textBlock.externalControlState,
                    )
                // Clearing the checkpoint makes the next input take a fresh one instead of reusing
                // this "before" state.
                undoDataToPropagate = null
                listener.onTextBlockChanged(textBlock)

                val endTimeMs = System.currentTimeMillis()
                PdfLog.d(LOG_TAG, "time to process input = ${endTimeMs - startTimeMs} ms")

                // When the edit empties the block, the style from before the edit is kept, so the
                // next typed character keeps that style and the view keeps the font size.
                if (textBlock.textLength == 0) {
                    // Remember the active style once the text block became empty.
                    textBlock.updateInfo.detectedStyle = DetectedStyle(textBlock.mergeCharacterStyles(activeStyle))

                    textBlock.updateInfo.detectedStyle.modificationsCharacterStyle?.fontRef?.size?.let {
                        // Apply the font size of the remembered style.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, it * scale)
                    }
                }

                // One span per character, so each inserted character carries its own
                // ContentEditingElementSpan.
                for (i in 0 until insertCount) {
                    insertedText.setSpan(
                        ContentEditingElementSpan(this@ContentEditingEditText),
                        i,
                        i + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                // Marking the metrics dirty makes afterTextChanged rebuild the whole text from the
                // text block instead of keeping this partial span layout.
                textMetrics.isDirty = true
                maxLines = textBlock.lineCount
                insertedText
            } catch (e: Exception) {
                ""
            }
        }
    }

    /** Listener for the current content editing state. */
    interface ContentEditingListener {
        fun onSelectionChanged(
            textBlock: TextBlock,
            styleInfo: StyleInfo,
            selStart: Int,
            selEnd: Int,
            styleChanged: Boolean,
        ) {}

        fun onTextBlockChanged(
            textBlock: TextBlock,
            isChangeComingFromUserInput: Boolean = true,
            rerender: Boolean = true,
        ) {}

        fun onTextBlockStyleChanged(textBlock: TextBlock, styleInfo: TextBlockStyleInfo) {}
    }

    override fun applyFormat(styleInfo: StyleInfo) {
        PdfLog.d(LOG_TAG, "Applying new style $styleInfo")
        // With a selection the style goes to the native editor and is recorded for undo; without
        // one, only the pending style for the next input changes, and nothing is recorded.
        textBlock.updateInfo.selection?.let {
            val beforeUndoData = textBlock.getUndoData()
            editor.applyFormat(textBlock, styleInfo).convertedJSONResult
            listener.onTextBlockChanged(textBlock, false)
            val afterUndoData = textBlock.getUndoData()
            propagateUndoInfo(
                ContentEditingNativeChangeEdit(
                    pageIndex,
                    textblockId,
                    beforeUndoData,
                    afterUndoData,
                    textBlock.externalControlState,
                ),
            )
        } ?: run {
            val updateInfo = textBlock.updateInfo
            val newStyleInfo = textBlock.mergeCharacterStyles(styleInfo)
            // Keep the face mismatch only while the font isn't resolved.
            val modificationsCharacterStyleFaceMismatch =
                if (styleInfo.isFontResolved) {
                    null
                } else {
                    textBlock.updateInfo.detectedStyle.modificationsCharacterStyleFaceMismatch
                }
            updateInfo.detectedStyle =
                DetectedStyle(
                    newStyleInfo,
                    modificationsCharacterStyleFaceMismatch,
                    textBlock.updateInfo.detectedStyle.selectionStyleInfo,
                )

            listener.onSelectionChanged(
                textBlock,
                textBlock.activeStyleForStylingBar,
                selectionStart,
                selectionEnd,
                true,
            )
        }
    }

    override fun setTextAlignment(alignment: Alignment) {
        val previousAlignment = textBlock.state.alignment
        // Equal values return early, so no empty undo entry is recorded.
        if (previousAlignment == alignment) {
            return
        }
        editor.setAlignment(textBlock, alignment)
        propagateUndoInfo(ContentEditingTextBlockAlignmentEdit(pageIndex, textblockId, previousAlignment, alignment))
        listener.onTextBlockChanged(textBlock, false)
    }

    override fun setLineSpacing(lineSpacing: Float) {
        val previousLineSpacing = textBlock.state.lineSpacingFactor
        // Exact float compare: values that differ only slightly still count as a change and are
        // recorded.
        if (previousLineSpacing == lineSpacing) {
            return
        }
        editor.setLineSpacingFactor(textBlock, lineSpacing)
        propagateUndoInfo(
            ContentEditingTextBlockLineSpacingEdit(pageIndex, textblockId, previousLineSpacing, lineSpacing),
        )
        listener.onTextBlockChanged(textBlock, false)
    }

    companion object {
        private const val LOG_TAG = "PSPDF.ContEditingEText"
        private const val MIN_LINE_HEIGHT_FOR_MAGNIFIER = 12
        private const val MAX_LINE_HEIGHT_FOR_MAGNIFIER = 32
    }
}
