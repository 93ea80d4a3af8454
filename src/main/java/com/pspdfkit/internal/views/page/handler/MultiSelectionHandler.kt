package com.pspdfkit.internal.views.page.handler

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.configuration.theming.GuideThemeConfig
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.internal.utilities.ColorHelper
import com.pspdfkit.internal.utilities.MatrixUtils
import com.pspdfkit.internal.utilities.RectUtils
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.views.annotations.AnnotationEditor.AnnotationEditorListener
import com.pspdfkit.internal.views.page.PageEditor
import com.pspdfkit.internal.views.page.PageView
import com.pspdfkit.internal.views.page.SpecialModeView
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import kotlin.math.roundToInt

/** Handler for the annotation multi-selection tool. */
internal class MultiSelectionHandler(private val handler: SpecialModeHandler) : AnnotationToolHandler,
    AnnotationEditorListener {
    private var pageView: PageView? = null
    private var specialModeView: SpecialModeView? = null
    private var pageIndex = 0
    private var pageScale = 0f
    private val drawMatrix = Matrix()
    private val selectedAnnotations: MutableList<Annotation> = ArrayList()
    private var attachedDocument: PdfDocument? = null
    private val selectionDrawable: GradientDrawable
    private val borderPaint: Paint
    private val annotationRect = RectF()
    private val tempRect = RectF()
    /**
     * Page index falls back to 0 and the document to null when the view is detached, so callers
     * must not rely on them after setViewState(null).
     */
    private fun setViewState(specialModeView: SpecialModeView?) {
        this.specialModeView = specialModeView
        pageView = specialModeView?.parentView
        pageIndex = pageView?.state?.pageIndex ?: 0
        attachedDocument = pageView?.state?.document
    }

    private fun getPageEditor(): PageEditor? {
        return pageView?.pageEditor
    }

    private fun detachListener() {
        getPageEditor()?.annotationEditor?.listener = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun isInterceptingTouch(): Boolean {
        return false
    }

    /**
     * A tap ends multi-selection: the editor listener is dropped before the view state is cleared,
     * since detachListener needs the page editor.
     */
    override fun onSingleTap(): Boolean {
        detachListener()
        setViewState(null)
        handler.onHandlerDeactivated(this)
        return false
    }

    /**
     * Unlike a single tap, the view state is kept and the handler is reported removed rather than
     * deactivated.
     */
    override fun onLongPress(): Boolean {
        detachListener()
        handler.onHandlerRemoved(this)
        return false
    }

    override val annotationTool: AnnotationTool
        get() = AnnotationTool.ANNOTATION_MULTI_SELECTION

    override val handlerType: HandlerType
        get() = HandlerType.ANNOTATION_MULTI_SELECTION

    override fun getToolVariant(): AnnotationToolVariant {
        return AnnotationToolVariant.defaultVariant()
    }

    private fun applyTheme(themePresets: GuideThemeConfig) {
        // The theme stroke width is mapped back through the draw matrix so the canvas scaling
        // during draw brings it to the themed width on screen.
        val thickness = MatrixUtils.invertMapScale(themePresets.strokeWidth, drawMatrix)
        selectionDrawable.setStroke(thickness.roundToInt(), themePresets.color)
        selectionDrawable.setColor(
            ColorHelper.withAlpha(
                themePresets.color,
                getFillAlpha(themePresets)
            )
        )
        borderPaint.color = themePresets.color
        borderPaint.strokeWidth = thickness
    }

    override fun attachToPage(specialModeView: SpecialModeView) {
        // Store the page and mode views.
        setViewState(specialModeView)
        // The matrix must be current before any theme is applied, since applyTheme derives the
        // stroke thickness from it.
        pageView?.updateDrawMatrix(drawMatrix)
        pageScale = pageView?.state?.pageScale ?: 0.0f
        handler.onHandlerActivated(this)
        // Registering as listener starts the theme and bounding box callbacks that drive drawing.
        getPageEditor()?.annotationEditor?.listener = this
        specialModeView.bringToFront()
    }

    private fun getFillAlpha(guideThemePreset: GuideThemeConfig): Int {
        // Fill uses 15 percent of the theme alpha; for an alpha of 255 this gives 38.
        return Color.alpha(guideThemePreset.color) * 15 / 100
    }

    /**
     * Copies the given rect into a reused temporary rect and normalizes it.
     *
     * @param rect the rect to copy
     *
     * @return the normalized temporary rect, overwritten on the next call.
     */
    private fun copyNormalizedRect(rect: RectF): RectF {
        tempRect.set(rect)
        RectUtils.normalize(tempRect)
        return tempRect
    }

    override fun applyMatrix(drawMatrix: Matrix) {
        pageView?.let {
            pageScale = it.state.pageScale
            // The matrix is only copied when it differs; the page scale is refreshed every time.
            if (this.drawMatrix != drawMatrix) {
                this.drawMatrix.set(drawMatrix)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // Check if we currently show the editor view (we have a bounding box in the annotation editor).
        val pageEditor = getPageEditor()
        if (pageEditor != null) {
            val editor = pageEditor.annotationEditor
            // Draws only while the editor has a bounding box, so nothing shows outside an active
            // selection.
            if (editor?.boundingBox != null) {
                canvas.save()
                canvas.setMatrix(drawMatrix)
                selectionDrawable.draw(canvas)
                for (annotation in selectedAnnotations) {
                    // getBoundingBox writes into the shared annotationRect, which is then inset
                    // before drawing.
                    annotation.getBoundingBox(annotationRect).inset(-3f, 3f)
                    canvas.drawRect(annotationRect, borderPaint)
                }
                canvas.restore()
            }
        }
    }

    // AnnotationEditor events:
    override fun onThemeChanged(themeConfiguration: GuideThemeConfig) {
        applyTheme(themeConfiguration)
    }

    override fun onBoundingBoxChanged(boundingBox: RectF) {
        selectedAnnotations.clear()
        // Truncates the float bounds to ints; sort swaps edges so an inverted drag still yields
        // valid drawable bounds.
        val boundingBoxRect = Rect(boundingBox.left.toInt(), boundingBox.top.toInt(), boundingBox.right.toInt(), boundingBox.bottom.toInt())
        boundingBoxRect.sort()
        selectionDrawable.bounds = boundingBoxRect
        getPageEditor()?.let {
            // The rect passed here is the shared temp rect and is overwritten by the next
            // copyNormalizedRect call.
            selectedAnnotations.addAll(it.getAnnotationsInRect(copyNormalizedRect(boundingBox)))
        }
        specialModeView?.invalidate()
    }

    override fun onEditingFinished() {
        getPageEditor()?.let {
            // The selection is passed before it is cleared on the next line.
            it.finishEditing(selectedAnnotations)
        }
        selectedAnnotations.clear()
        specialModeView?.invalidate()
    }

    init {
        selectionDrawable = GradientDrawable()
        selectionDrawable.shape = GradientDrawable.RECTANGLE
        selectionDrawable.setStroke(4, Color.TRANSPARENT)
        // Placeholder fill and transparent stroke until the first theme callback replaces them.
        selectionDrawable.setColor(0x32000000)
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            strokeWidth = ViewUtils.dpToPxFloat(handler.context, 2f)
        }
    }
}
