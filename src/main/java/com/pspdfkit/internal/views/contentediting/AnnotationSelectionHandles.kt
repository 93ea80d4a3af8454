package com.pspdfkit.internal.views.contentediting

import android.content.ClipData
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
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
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener
import androidx.core.view.ViewCompat
import com.pspdfkit.R
import com.pspdfkit.internal.contentediting.TextEditor
import com.pspdfkit.internal.contentediting.models.Alignment
import com.pspdfkit.internal.contentediting.models.StyleChangeEdit
import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.contentediting.models.TextBlockEdit
import com.pspdfkit.internal.undo.UndoEdit
import com.pspdfkit.internal.undo.annotations.UndoStateListener
import com.pspdfkit.internal.undo.contentediting.TextBlockAlignmentEdit
import com.pspdfkit.internal.undo.contentediting.TextBlockContentEdit
import com.pspdfkit.internal.undo.contentediting.TextBlockLineSpacingEdit
import com.pspdfkit.internal.undo.contentediting.UndoData
import com.pspdfkit.internal.undo.contentediting.toUndoDataFromWrapper
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.views.annotations.AnnotationEditText
import com.pspdfkit.utils.PdfLog
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToInt

internal class AnnotationSelectionHandles(
    context: Context,
    val editor: TextEditor,
    val pageIndex: Int,
    val textBlock: TextBlock2,
    val listener: Listener,
    private val editRecorder: UndoStateListener?,
    private var scale: Float,
) : AnnotationEditText(context),
    TextWatcher,
    ContentEditingTextView,
    OnReceiveContentListener {

    private var pendingEdit: TextBlockContentEdit? = null
    private var snapshot: UndoData? = null
    private var isBatchEditing: Boolean = false

    private var lastStyle: StyleInfo? = null

    private val minHeightPx = ViewUtils.dpToPx(context, 12)
    private val maxHeightPx = ViewUtils.dpToPx(context, 32)

    var textMetrics = TextMetrics(textBlock, scale)
        private set

    private var boundingRect: RectF = RectF()
    private val inputFilters: Array<out InputFilter> = arrayOf(EditInputFilter())

    val textblockId: UUID = textBlock.id

    override val availableFontSizes: List<Int> by lazy {
        loadFontSizes(context)
    }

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
        rebuildText()
        filters = inputFilters
    }

    private fun checkLineHeight() {
        // For a block of one line or fewer, line 0 is used without looking up the line at the
        // cursor.
        val lineIndex = if (textBlock.lineCount <= 1) 0 else textBlock.getLineIndex(selectionStart)
        val height = textMetrics.getLineMetrics(lineIndex).height
        applyRotation(height <= maxHeightPx && minHeightPx <= height)
    }

    private fun captureSnapshot() {
        snapshot = textBlock.toUndoDataFromWrapper()
    }

    override fun afterTextChanged(s: Editable) {
        PdfLog.d(TAG, "AfterTextChanged called with %s".format(s))
        // During an IME batch edit, this handling is deferred. onEndBatchEdit calls it once with
        // the final text.
        if (isBatchEditing) {
            return
        }

        // The content edit built by the filter is committed here, after the view text has changed.
        // recordUndo also clears pendingEdit.
        recordUndo(pendingEdit)

        // If our metrics are stale, the text has to be rebuilt.
        if (textMetrics.isStale()) {
            rebuildText(true)
            return
        }

        if (s is ContentSpannableStringBuilder) {
            PdfLog.d(TAG, "Ignoring afterTextChanged because it's already a ContentSpannableStringBuilder")
            return
        }

        val text = textBlock.text
        val newChildText = s.toString()
        if (s.toString() == textBlock.text) {
            PdfLog.d(TAG, "Ignoring afterTextChanged because the text didn't change")
            return
        }

        rebuildText(true)
    }

    override fun applyStyle(styleInfo: StyleInfo) {
        PdfLog.d(TAG, "Applying new style $styleInfo")
        // With a selection, the style is applied to the selected text right away and recorded as
        // one undo step. Without one, it is added as a pending style for the next input and no
        // undo step is recorded.
        if (textBlock.currentContent.selectionRange != null) {
            val initialState = textBlock.toUndoDataFromWrapper()
            editor.setStyleInfo(textBlock, styleInfo).convertedResult
            listener.onTextBlockChanged(
                textBlock,
                isChangeComingFromUserInput = false,
                rerender = true,
            )
            val newState = textBlock.toUndoDataFromWrapper()

            recordUndo(TextBlockContentEdit(pageIndex, textblockId, initialState, newState, textBlock.externalControlState))
        } else {
            textBlock.currentContent.addEdit(
                StyleChangeEdit(
                    textBlock.withStyle(styleInfo),
                    selectedFont = if (styleInfo.replacesFont) null else textBlock.currentContent.styles.font,
                    selectedEditStyle = textBlock.currentContent.styles.style,
                ),
            )
            listener.onTextBlockStyleChanged(
                textBlock,
                textBlock.currentStyle,
                selStart = selectionStart,
                selEnd = selectionEnd,
                styleChanged = true,
            )
        }
    }

    override val boundingBox: RectF
        get() = RectF(boundingRect)

    private fun applyRotation(needsRotation: Boolean) {
        // When the current line height falls outside 12dp..32dp, rotation is set to
        // Float.MIN_VALUE. This is the smallest positive float: non-zero, yet with no visible
        // turn.
        rotation = when (needsRotation) {
            true -> 0f
            else -> Float.MIN_VALUE
        }
    }

    fun rebuildText(retainSelection: Boolean = false) {
        val updateInfo = textBlock.currentContent
        textMetrics.reset()
        updateBoundingBox(updateInfo)

        val text = updateInfo.text
        val builder = ContentSpannableStringBuilder(text)

        val alignment = textBlock.textBlockStyling.alignment
        var nextLineStart = 0
        // nextLineStart walks through the view text by adding each cluster's length. This relies
        // on the clusters of all lines, taken in order, spelling out updateInfo.text exactly.
        for (line in updateInfo.layout.lines) {
            // Rotated text blocks get no leading margin.
            val start = if (!textBlock.isRotated) line.position.x - updateInfo.bounds.origin.x else 0f
            // The margin is the line's x offset from the block origin, in page units, scaled to
            // view pixels. For example, an offset of 10 at scale 1.5 gives a 15px margin.
            if (start != 0f) {
                // The span covers only the first character of the line. SPAN_POINT_MARK lets it
                // stay at the start of the line as text is inserted.
                var lineEnd = nextLineStart + 1
                val flags: Int
                if (line.text.isEmpty()) {
                    flags = Spanned.SPAN_POINT_POINT
                    lineEnd = nextLineStart
                } else {
                    flags = Spanned.SPAN_POINT_MARK
                }
                // Empty lines get no margin span.
                if (line.text.isNotEmpty()) {
                    builder.setSpan(
                        LeadingMarginSpan.Standard((start * scale).roundToInt()),
                        nextLineStart,
                        lineEnd,
                        flags,
                    )
                }
            }
            for (cluster in line.clusters) {
                val thisClusterEnd = nextLineStart + cluster.text.length
                builder.setSpan(
                    cluster.createSpan(this),
                    nextLineStart,
                    thisClusterEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                nextLineStart = thisClusterEnd
            }
        }
        // The view is limited to the line count that the text block reports, so it does not wrap
        // into extra lines of its own.
        setMaxLines(textBlock.lineCount)

        // Selection offsets of the text block are converted to indices of this view's text.
        if (retainSelection) {
            val selectionStart = textBlock.currentContent.selectionRange?.start ?: textBlock.currentContent.cursor.offset
            val selectionEnd = textBlock.currentContent.selectionRange?.end ?: textBlock.currentContent.cursor.offset
            setText(builder)
            setSelection(
                textBlock.convertIndex(selectionStart),
                textBlock.convertIndex(selectionEnd),
            )
        } else {
            setText(builder)
        }
        checkLineHeight()
    }

    private fun updateBoundingBox(updateInfo: TextBlockEdit) {
        boundingRect = updateInfo.geometry.pageRect
    }

    override fun updateMatrix(pdfToViewMatrix: Matrix, currentZoomScale: Float) {
        super.updateMatrix(pdfToViewMatrix, currentZoomScale)

        // Only the x scale of the matrix is read. Any skew or rotation in pdfToViewMatrix is not
        // taken into account.
        val matrixScale = run {
            val values = FloatArray(9)
            pdfToViewMatrix.getValues(values)
            values[Matrix.MSCALE_X]
        }

        scale = matrixScale
        textMetrics.setScale(matrixScale)

        PdfLog.d(TAG, "EditText MatrixScale = $matrixScale, PageScale = $currentZoomScale")
        checkLineHeight()
    }

    private fun recordUndo(undo: UndoEdit?) {
        // A null edit is ignored, and pendingEdit is left untouched in that case.
        undo?.let {
            editRecorder?.onUndoStateChanged(it)
            pendingEdit = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        captureSnapshot()
        return super.onKeyDown(keyCode, event)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        captureSnapshot()
        return super.onTextContextMenuItem(id)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        PdfLog.d(TAG, "onSelectionChanged to $selStart, $selEnd")
        super.onSelectionChanged(selStart, selEnd)
        updateStyleForSelection(textBlock, selStart, selEnd)
    }

    private fun updateStyleForSelection(
        textBlock: TextBlock2?,
        selStart: Int,
        selEnd: Int,
    ) {
        if (textBlock == null || isBatchEditing) {
            return
        }
        // The selection is passed on to the editor only to read the style active there. It is
        // released again afterwards.
        val selection = editor.setSelectionRange(textBlock, selStart, selEnd).convertedResult
        val active = textBlock.styleFor(selection)
        PdfLog.d(TAG, "active = %s".format(active))
        // styleChanged is true only when the active style differs from the one last reported.
        listener.onTextBlockStyleChanged(textBlock, active, selStart, selEnd, active != lastStyle)
        textBlock.releaseEdit(selection)
        lastStyle = active
    }

    override fun setTextAlignment(alignment: Alignment) {
        val initialAlignment = textBlock.textBlockStyling.alignment
        // An unchanged alignment produces no editor call and no undo step. The same applies to
        // line spacing below.
        if (initialAlignment == alignment) {
            return
        }
        editor.setAlignment(textBlock, alignment)
        recordUndo(TextBlockAlignmentEdit(pageIndex, textblockId, initialAlignment, alignment))
        listener.onTextBlockChanged(textBlock, isChangeComingFromUserInput = false, rerender = true)
    }

    override fun setLineSpacing(lineSpacing: Float) {
        val initialSpacing = textBlock.textBlockStyling.lineSpacing
        if (initialSpacing == lineSpacing) {
            return
        }
        editor.setScaleFactor(textBlock, lineSpacing)
        recordUndo(TextBlockLineSpacingEdit(pageIndex, textblockId, initialSpacing, lineSpacing))
        listener.onTextBlockChanged(textBlock, isChangeComingFromUserInput = false, rerender = true)
    }

    override fun scrollTo(x: Int, y: Int) {
        // Scrolling is pinned to the origin whatever is requested, so the text stays aligned with
        // the page content under it.
        super.scrollTo(0, 0)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // No extract or fullscreen IME UI is used, so the user keeps editing in place on the page.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
        // Passing 0 turns off cursor update callbacks from the IME. API 33 and later need the
        // two-argument overload.
        return super.onCreateInputConnection(outAttrs)?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestCursorUpdates(0, 0)
            } else {
                requestCursorUpdates(0)
            }
        }
    }

    override fun onReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? {
        // Items that carry a URI, such as images, are only logged and then dropped. Everything
        // else is returned so the default handling inserts it.
        val split = fun(item: ClipData.Item) = item.uri != null
        val parts = payload.partition(split)
        val uriContent = parts.first
        val remaining = parts.second
        uriContent?.getClip()?.let { clip ->
            for (i in 0 until clip.itemCount) {
                val uri = clip.getItemAt(i).uri
                PdfLog.d(TAG, "Inserting ${view.context.contentResolver.getType(uri)} not supported")
            }
        }
        return remaining
    }

    override fun onBeginBatchEdit() {
        PdfLog.d(TAG, "onBeginBatchEdit called")
        isBatchEditing = true
        super.onBeginBatchEdit()
    }

    override fun onEndBatchEdit() {
        PdfLog.d(TAG, "onEndBatchEdit called")
        super.onEndBatchEdit()
        // super runs first so the batch is closed before the deferred afterTextChanged runs and
        // possibly calls setText. The flag guards against an end without a matching begin.
        if (isBatchEditing) {
            isBatchEditing = false
            text?.let(::afterTextChanged)
        }
    }

    inner class EditInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence {
            PdfLog.d(TAG, "filter called with $source, $start, $end, $dest, $dstart, $dend")
            // This clears any edit still waiting from an earlier change, so afterTextChanged only
            // records the undo step this call produces.
            pendingEdit = null

            // This text comes from rebuildText, which already reflects the text block. Returning
            // it as is avoids applying the same edit to the editor a second time.
            if (source is ContentSpannableStringBuilder) {
                PdfLog.d(TAG, "filter skipped since we already received a ContentSpannableStringBuilder")
                return source
            }
            val addedText = StringBuilder()
            source.forEach { ch ->
                val type = Character.getType(ch)
                // Surrogate halves and OTHER_SYMBOL characters are dropped one char at a time. For
                // a string made only of such characters, insertionSize is 0 and the change is
                // treated as a pure deletion, or as neither.
                if (type == Character.SURROGATE.toInt() ||
                    type == Character.OTHER_SYMBOL.toInt()
                ) {
                    return@forEach
                }

                addedText.append(ch)
            }

            val insertionSize = abs(addedText.length)
            val deletionSize = abs(dend - dstart)
            val isInsertion = insertionSize > 0
            val isDeletion = deletionSize > 0
            val isEdit = isInsertion && isDeletion
            return try {
                // The inserted text is wrapped in a ContentSpannableStringBuilder so the filter
                // and afterTextChanged recognise it and let it pass through unchanged when it
                // comes back.
                val sourceChars = ContentSpannableStringBuilder(addedText, 0, insertionSize)
                val t0 = System.currentTimeMillis()

                // The snapshot is taken on key down or context menu action, before the view
                // changes anything. It is used as the undo starting state when present and cleared
                // once it has been consumed.
                val initialState = snapshot ?: textBlock.toUndoDataFromWrapper()
                val initialStyle = textBlock.currentStyle
                val convertedResult = when {
                    isEdit -> editor.replaceText(
                        textBlock,
                        sourceChars.toString(),
                        dstart,
                        dend,
                    )

                    isInsertion -> editor.insertTextAt(textBlock, sourceChars.toString(), dstart)
                    isDeletion -> editor.deleteRange(textBlock, dstart, dend)
                    else -> {
                        // This branch handles a change that neither inserts nor deletes. Unless
                        // every bound is 0, the change is rejected by returning "".
                        val changedBounds = listOf(start, end, dstart, dend)
                        if (changedBounds.any { it != 0 }) {
                            return ""
                        }
                        if (textBlock.length == 0) {
                            return ""
                        }
                        // This runs only when all bounds are 0 and the block is non-empty. It
                        // calls deleteRange with an end of -1, as the editor's whole-block form.
                        editor.deleteRange(textBlock, 0, -1)
                    }
                }
                convertedResult.convertedResult
                val newState = textBlock.toUndoDataFromWrapper()
                pendingEdit = TextBlockContentEdit(pageIndex, textblockId, initialState, newState, textBlock.externalControlState)
                snapshot = null

                listener.onTextBlockChanged(this@AnnotationSelectionHandles.textBlock)

                val t1 = System.currentTimeMillis()
                PdfLog.d(TAG, "time to process input = ${t1 - t0} ms")

                // An emptied text block keeps the style it had before the edit.
                if (this@AnnotationSelectionHandles.textBlock.length == 0) {
                    this@AnnotationSelectionHandles.textBlock.currentContent.addEdit(
                        StyleChangeEdit(this@AnnotationSelectionHandles.textBlock.withStyle(initialStyle)),
                    )

                    val styledText = textBlock.currentContent.styles.format
                    styledText?.fontSize?.let { fontSize ->
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.size * scale)
                    }
                }

                // Each inserted char gets its own ContentEditingSpan. For example, inserting "ab"
                // at dstart 5 yields spans [0,1) and [1,2) within the returned text.
                for (j in 0 until insertionSize) {
                    sourceChars.setSpan(ContentEditingSpan(this@AnnotationSelectionHandles), j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                textMetrics.update(true)
                setMaxLines(this@AnnotationSelectionHandles.textBlock.lineCount)
                sourceChars
            } catch (e: Exception) {
                ""
            }
        }
    }

    interface Listener {
        fun onTextBlockStyleChanged(
            textBlock: TextBlock2,
            styleInfo: StyleInfo,
            selStart: Int,
            selEnd: Int,
            styleChanged: Boolean,
        )

        fun onTextBlockChanged(
            textBlock: TextBlock2,
            isChangeComingFromUserInput: Boolean = true,
            rerender: Boolean = true,
        )
    }

    companion object {
        private const val TAG = "PSPDF.ContEditingEText"

        private fun loadFontSizes(context: Context): List<Int> {
            // Sizes are sorted ascending, whatever their order in the resource array.
            return context.resources.getIntArray(R.array.pspdf__content_editing_standard_font_sizes).toList().sorted()
        }
    }
}
