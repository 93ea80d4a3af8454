package com.pspdfkit.internal.utilities

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry
import com.pspdfkit.annotations.configuration.FreeTextAnnotationConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.utils.EdgeInsets
import com.pspdfkit.utils.FreeTextAnnotationUtils.ScaleMode
import com.pspdfkit.utils.Size
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

private fun FreeTextAnnotation.updateBoundingBox(
    newTextBoxWidth: Float,
    newTextBoxHeight: Float,
    annotationBounds: RectF,
    pageSize: Size
) {
    // The content rect is given with top above bottom (PDF coordinates, y grows upward), so height
    // sits in the top field and bottom is 0.
    setContentSize(RectF(0f, newTextBoxHeight, newTextBoxWidth, 0f), false)
    adjustBoundsForRotation()
    val bbox = boundingBox
    // Keeps the original left and top where possible; the rect is only shifted when it would run
    // past the right page edge or below the page bottom.
    val second = fitRectToPage(bbox.width(), bbox.height(), annotationBounds, pageSize)
    second.apply {
        // If shifting back from the right edge pushed left below zero, move the whole rect right
        // by that amount so its width is kept.
        if (left < 0f) {
            var diff = 0f - left
            left += diff
            right += diff
        }
    }
    boundingBox = second
}

fun FreeTextAnnotation.resizeAnnotation(
    annotationConfigurationRegistry: AnnotationConfigurationRegistry,
    pageSize: Size,
    paint: TextPaint?
) {
    var configuration = annotationConfigurationRegistry
        .get(type, FreeTextAnnotationConfiguration::class.java) as FreeTextAnnotationConfiguration?
    var horizontalResizing = ScaleMode.FIXED
    var verticalResizing = ScaleMode.FIXED
    // Callouts always scale in both directions, whatever the configuration says.
    if (intent == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
        verticalResizing = ScaleMode.SCALE
        horizontalResizing = verticalResizing
    } else if (configuration != null) {
        if (configuration.isHorizontalResizingEnabled()) {
            horizontalResizing = ScaleMode.SCALE
        }
        if (configuration.isVerticalResizingEnabled()) {
            verticalResizing = ScaleMode.SCALE
        }
    }
    applyScaleModes(pageSize, horizontalResizing, verticalResizing, paint)
    // The callout line must be laid out after the box has its final size, since hook and knee are
    // placed on the text bounds.
    if (intent == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
        layoutCallout()
    }
}

fun FreeTextAnnotation.layoutCallout() {
    val callOutPoints = callOutPoints
    if (callOutPoints.isEmpty()) {
        return
    }
    val textBounds = getTextBounds(RectF())
    val hostCenter = PointF(textBounds.centerX(), textBounds.centerY())
    var penPoint = callOutPoints.get(0)
    var kneePoint: PointF? = null
    var hookPoint: PointF
    if (callOutPoints.size == 3) {
        kneePoint = callOutPoints.get(1)
        hookPoint = callOutPoints.get(2)
    } else {
        hookPoint = callOutPoints.get(1)
    }
    // Angle from the text centre to the pen point, mapped into 0 to 360. Example: pen straight
    // above the centre gives 90, which picks the top edge.
    val angle = ((Math.toDegrees(Math.atan2(
        (penPoint.y - hostCenter.y).toDouble(),
        (penPoint.x - hostCenter.x).toDouble()
    )) + 360.0) % 360.0)
    if (angle > 45.0 && angle <= 135.0) {
        hookPoint.set(hostCenter.x, textBounds.top)
        if (kneePoint != null) {
            // The knee sits halfway between hook and pen along the vertical axis, so the line
            // bends once.
            kneePoint.set(hookPoint.x, hookPoint.y - (hookPoint.y - penPoint.y) / 2)
        }
    } else if (angle > 135.0 && angle <= 225.0) {
        hookPoint.set(textBounds.left, hostCenter.y)
        if (kneePoint != null) {
            kneePoint.set(hookPoint.x - (hookPoint.x - penPoint.x) / 2, hookPoint.y)
        }
    } else if (angle > 225.0 && angle <= 315.0) {
        hookPoint.set(hostCenter.x, textBounds.bottom)
        if (kneePoint != null) {
            kneePoint.set(hookPoint.x, hookPoint.y - (hookPoint.y - penPoint.y) / 2)
        }
    } else {
        hookPoint.set(textBounds.right, hostCenter.y)
        if (kneePoint != null) {
            kneePoint.set(hookPoint.x - (hookPoint.x - penPoint.x) / 2, hookPoint.y)
        }
    }
    // Extra room so the pen point, plus a border margin, still fits inside the bounding box.
    val padding = 15f + getBorderMargin(borderWidth)
    // Each inset is only the amount the pen point sticks out past that side of the text, never
    // negative. Example: text left 100, pen x 90, padding 16.5 gives 26.5.
    val left = max((textBounds.left - (penPoint.x - padding)).toDouble(), 0.0).toFloat()
    val bottom = max((penPoint.y + padding - textBounds.top).toDouble(), 0.0).toFloat()
    val right = max((penPoint.x + padding - textBounds.right).toDouble(), 0.0).toFloat()
    val top = max((textBounds.bottom - (penPoint.y - padding)).toDouble(), 0.0).toFloat()
    setBoundingBox(
        RectF(
            textBounds.left - left,
            textBounds.top + bottom,
            textBounds.right + right,
            textBounds.bottom - top
        )
    )
    // The insets grow the box around the text so the text rect itself stays where it was.
    textInsets = EdgeInsets(bottom, left, top, right)
    setCallOutPoints(callOutPoints)
}

/**
 * Applies width and height scale modes to the annotation. It might result in resizing of the bounding box.
 *
 * @param pageSize Size of the current page.
 * @param widthScaleMode Mode to use when scaling width.
 * @param heightScaleMode Mode to use when scaling height.
 */
fun FreeTextAnnotation.applyScaleModes(
    pageSize: Size,
    widthScaleMode: ScaleMode,
    heightScaleMode: ScaleMode,
    paint: TextPaint?
) {
    // With both modes fixed nothing can change, so the bounding box is left untouched.
    if (widthScaleMode === ScaleMode.FIXED && heightScaleMode === ScaleMode.FIXED) {
        return
    }

    val originalBoundingBox = boundingBox
    val rotated = rotation == 90 || rotation == 270
    var pageDimension = if (rotated) pageSize.height else pageSize.width

    // For 90 and 270 rotation the text runs along the page height, so the other pair of insets
    // limits the wrap width.
    val horizontalInsets =
        if (rotated) textInsets.top + textInsets.bottom else textInsets.left + textInsets.right
    val borderInset = getBorderInset()

    // Total insets of the textbox. It's sum of insets and border offset.
    val totalInsets = horizontalInsets + borderInset * 2

    // A fixed width wraps at the current box width; otherwise the text may grow up to the full
    // page dimension.
    if (widthScaleMode === ScaleMode.FIXED) {
        pageDimension = originalBoundingBox.width() - totalInsets
    } else {
        pageDimension -= totalInsets
    }

    val contentSize = measureText(pageDimension, paint)

    // The result is capped at the page size so the box never gets larger than the page.
    val contentWidth = min(
        pageSize.width,
        scaleSize(widthScaleMode, contentSize.width, originalBoundingBox.width())
    )
    val contentHeight = min(
        pageSize.height,
        scaleSize(heightScaleMode, contentSize.height, originalBoundingBox.height())
    )
    if (intent == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
        placeBoundingBox(contentWidth, contentHeight, originalBoundingBox, pageSize)
    } else {
        updateBoundingBox(contentWidth, contentHeight, originalBoundingBox, pageSize)
    }
}

/**
 * Scales the size given as a parameter.
 *
 * @param scaleMode The mode which will be used to scale size.
 * @param newSize New size for scaling.
 * @param originalSize Original size to be scaled.
 * @return Returns scaled size.
 */
private fun scaleSize(scaleMode: ScaleMode, newSize: Float, originalSize: Float): Float {
    return when (scaleMode) {
        ScaleMode.FIXED -> originalSize
        // The absolute value is used because PDF rect heights can be negative when top is above
        // bottom.
        ScaleMode.EXPAND -> max(newSize, Math.abs(originalSize))
        ScaleMode.SCALE -> newSize
    }
}

/**
 * Rescales bounding box of the annotation based using newly calculated width and height,
 * then places it in relation to rect of the original annotation.
 *
 * @param newTextBoxWidth Width of text box.
 * @param newTextBoxHeight Height of text box.
 * @param annotationBounds Original annotation bound before annotation is resized.
 * @param pageSize Size of current page.
 */
private fun FreeTextAnnotation.placeBoundingBox(
    newTextBoxWidth: Float,
    newTextBoxHeight: Float,
    annotationBounds: RectF,
    pageSize: Size
) {
    val textInsets = textInsets
    val rotated = rotation == 90 || rotation == 270
    val inner = if (rotated) newTextBoxWidth else newTextBoxHeight
    val outer = if (rotated) newTextBoxHeight else newTextBoxWidth
    val outerWithInsets = outer + textInsets.left + textInsets.right
    val innerWithInsets = inner + textInsets.top + textInsets.bottom

    boundingBox = fitRectToPage(outerWithInsets, innerWithInsets, annotationBounds, pageSize)
}

/**
 * Calculates the content size of the annotation based on bounding box.
 */
fun FreeTextAnnotation.getContentSize(reuseBbox: RectF): Size {
    val bbox = getBoundingBox(reuseBbox)
    val insets = textInsets
    // Sorting makes width and height positive whatever the stored orientation.
    bbox.sort()
    val width = bbox.width() - (insets.left + insets.right)
    val height = bbox.height() - (insets.top + insets.bottom)
    return Size(width, height)
}

/**
 * Shifts the annotation rect if it would be outside the page.
 *
 * @param newWidth New width of annotation.
 * @param newHeight New height of annotation.
 * @param annotationBounds Original bounds before annotation has been resized
 * @param pageSize Size of the current page.
 * @return New rect with the given size, placed within the page.
 */
private fun fitRectToPage(
    newWidth: Float,
    newHeight: Float,
    annotationBounds: RectF,
    pageSize: Size
): RectF {
    var left = annotationBounds.left
    var right = left + newWidth
    if (right > pageSize.width) {
        right = annotationBounds.right
        left = right - newWidth
    }
    // The height is applied downward from top; if that would go below zero, top is raised so the
    // bottom lands on the page edge.
    val top = if (annotationBounds.top - abs(newHeight) < 0) {
        abs(newHeight)
    } else {
        annotationBounds.top
    }
    val bottom = top - abs(newHeight)
    return RectF(left, top, right, bottom)
}

private fun getBorderOffset(borderWidth: Float): Float {
    return getBorderMargin(borderWidth) + borderWidth / 2f
}

fun FreeTextAnnotation.getBorderInset(): Float {
    return getBorderOffset(this.getBorderWidth())
}

/**
 * Text size plus the border offset on both sides.
 */
fun getTextHeightWithBorder(borderWidth: Float, textSize: Float): Float {
    return getBorderOffset(borderWidth) * 2 + textSize
}

/**
 * Determines the textBox size if it was fitted on an infinite lines, a single wrap point is
 * specified by argument.
 *
 * @param maxWidth Maximum width of a textbox.
 * @param paint TextPaint which determines text size and font used for text calculations.
 * @return Size of the textbox if it was fitted on an infinite lines, a single wrap point is
 * specified by argument.
 */
fun FreeTextAnnotation.measureText(maxWidth: Float, paint: TextPaint?): Size {
    // Without a paint, one is built from the annotation font, falling back to the system default
    // font; this may block while that font loads.
    val textPaint = paint ?: TextPaint().apply {
        val fontName = fontName
        if (fontName != null) {
            val systemFontManager = Modules.getSystemFontManager()
            val font = systemFontManager.getFontByName(fontName)
            typeface = if (font != null && font.getDefaultTypeface() != null) {
                font.getDefaultTypeface()
            } else {
                systemFontManager.defaultFontSingle().blockingGet().getDefaultTypeface()
            }
        }
        textSize = this@measureText.textSize
        isAntiAlias = true
    }
    val layout = createLayout(
        contents ?: "",
        textPaint,
        maxWidth.toInt()
    )
    // A single line is measured from the font metrics, not from the layout, so height does not
    // depend on line spacing.
    val multiline = layout.lineCount > 1
    val calculatedTextHeight: Float = if (multiline) {
        layout.getLineBottom(layout.lineCount - 1) - layout.getLineTop(0).toFloat()
    } else {
        kotlin.math.abs(textPaint.fontMetrics.top) + textPaint.fontMetrics.bottom
    }
    var maxLineWidth = layout.getLineRight(0) - layout.getLineLeft(0).toFloat()
    for (i in 1 until layout.lineCount) {
        maxLineWidth = max(
            maxLineWidth,
            (layout.getLineRight(i) - layout.getLineLeft(i)).toFloat()
        )
    }

    val borderInset: Float = getBorderInset() * 2
    val multilineOffset: Float =
        getMultilineOffset(multiline, layout.getLineBottom(0).toFloat(), textSize)

    // A tenth of the text size is added to the width as slack so the measured text does not wrap
    // when drawn.
    val width = maxLineWidth + borderInset + textSize * 0.1f
    val height = calculatedTextHeight + borderInset + multilineOffset
    return Size(width, height)
}

/**
 * Margin derived from the border width.
 */
fun getBorderMargin(borderWidth: Float): Float {
    // At least 1 is used so a zero border still gets a margin of 1.5.
    return Math.max(borderWidth, 1f) * 1.5f
}

fun getLineSpacing(annotation: Annotation): Float {
    val lineHeightFactor = annotation.getInternal()
        ?.nativeAnnotation
        ?.lineHeightFactor ?: return 1f
    // Returns 1 when there is no native annotation or factor.
    return lineHeightFactor.toFloat() * 0.860000014305115f
}

fun getMultilineOffset(isMultiline: Boolean, lineHeight: Float, fontSize: Float): Float {
    return if (isMultiline) 5f else 0f
}

/**
 * Rotates the text box of a callout annotation to the given rotation (a multiple of 90 degrees)
 * and lays out its callout line again.
 *
 * @param rotation Target rotation in degrees.
 */
fun FreeTextAnnotation.rotateCallout(rotation: Int) {
    if (intent != FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) return
    // Arbitrary angles would give a rotated rect that is not axis aligned.
    if (rotation % 90 != 0) {
        throw IllegalArgumentException("Callout annotations can only be rotated in 90° increments.")
    }
    if (this.getRotation() == rotation) return
    // The relative angle is kept in 0 to 359. Example: from 270 to 90 gives 180.
    val angle = (rotation - this.getRotation() + 360) % 360
    val insets = getTextInsets()
    val bbox = RectF()
    val textBounds = getTextBounds(bbox)
    val rotated = RectF()
    val matrix = Matrix()
    matrix.setRotate(angle.toFloat(), textBounds.centerX(), textBounds.centerY())
    matrix.mapRect(rotated, textBounds)
    val top = rotated.bottom
    val bottom = rotated.top
    // We require the rect to be non-negative, always.
    if (top > bottom) {
        rotated.top = top
        rotated.bottom = bottom
    }
    // A side with no inset follows the rotated text exactly; otherwise the box keeps whichever
    // extent reaches further, so room for the callout line is not lost.
    bbox.left = if (insets.left.toInt() == 0) rotated.left else min(bbox.left, rotated.left)
    bbox.right = if (insets.right.toInt() == 0) rotated.right else max(bbox.right, rotated.right)
    bbox.top = if (insets.top.toInt() == 0) rotated.top else max(bbox.top, rotated.top)
    bbox.bottom =
        if (insets.bottom.toInt() == 0) rotated.bottom else min(bbox.bottom, rotated.bottom)
    this.setBoundingBox(bbox)
    // Insets are rebuilt as the gap between the new box and the rotated text rect on each side.
    this.setTextInsets(
        EdgeInsets(
            abs(bbox.top - rotated.top),
            abs(rotated.left - bbox.left),
            abs(rotated.bottom - bbox.bottom),
            abs(bbox.right - rotated.right)
        )
    )
    layoutCallout()
}

/**
 * Calculates and returns a DynamicLayout, used to determine the dimensions of text layout.
 * On Android 9+ the layout is built with a builder, with setJustificationMode set to
 * JUSTIFICATION_MODE_NONE.
 */
fun FreeTextAnnotation.createLayout(
    contents: CharSequence,
    textPaint: TextPaint,
    maxWidth: Int
): DynamicLayout {
    // A wrap width of zero or less is raised to 1.
    val wrappingWidth = Math.max(1, maxWidth)
    val layoutBuilder: DynamicLayout
    // The builder is only available from Android 9; older versions use the constructor with
    // matching spacing and no padding.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        layoutBuilder = DynamicLayout.Builder
            .obtain(contents, textPaint, wrappingWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.LTR)
            .setLineSpacing(0.0f, getLineSpacing(this))
            .setIncludePad(false)
            .setUseLineSpacingFromFallbacks(true)
            .setBreakStrategy(android.graphics.text.LineBreaker.BREAK_STRATEGY_SIMPLE)
            .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)
            .setJustificationMode(android.graphics.text.LineBreaker.JUSTIFICATION_MODE_NONE)
            .setEllipsize(null)
            .build()
    } else {
        layoutBuilder = DynamicLayout(
            contents,
            textPaint,
            wrappingWidth,
            Layout.Alignment.ALIGN_NORMAL,
            getLineSpacing(this),
            0.0f,
            false
        )
    }
    return layoutBuilder
}

/**
 * Calculates and returns the bounding box of the free text content itself.
 * This includes all applied [EdgeInsets]
 */
fun FreeTextAnnotation.getTextBounds(reuseBbox: RectF): RectF {
    val insets = textInsets
    val bbox = getBoundingBox(reuseBbox)
    // Insets shrink the box inward; top decreases and bottom increases because y grows upward.
    return RectF(
        bbox.left + insets.left,
        bbox.top - insets.top,
        bbox.right - insets.right,
        bbox.bottom + insets.bottom
    )
}
