package nl.pellatix.ui.widget

import androidx.annotation.FloatRange
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import nl.pellatix.ui.compose.ShimmerConfig
import nl.pellatix.ui.utils.deflate

@Composable
fun TextWithSkeleton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    @FloatRange(from = 0.0, to = 1.0)
    skeletonHeightRatio: Float = 0.7f,
    @FloatRange(from = 0.0, to = 1.0)
    skeletonCornerRatio: Float = 0.09f,
) {
    val contentColor: Color = color.takeOrElse { style.color }
    val isShimmer: Boolean = ShimmerConfig.isShimmer()
    // For example, an opaque colour times ContentAlpha.disabled gives the skeleton a faded version
    // of the text colour.
    val backgroundAlpha: Float = contentColor.alpha * ContentAlpha.disabled
    var textPartPaths: List<Path> by remember { mutableStateOf(emptyList()) }
    // The lambda reads textPartPaths at draw time, so new paths trigger a redraw without a new
    // lambda; it is rebuilt only when the shimmer flag or colour changes.
    val drawBehind: DrawScope.() -> Unit = remember(isShimmer, contentColor, backgroundAlpha) {
        {
            if (isShimmer) {
                for (path in textPartPaths) {
                    drawPath(
                        path = path,
                        color = contentColor.copy(alpha = backgroundAlpha),
                        style = Fill,
                    )
                }
            }
        }
    }
    val onTextLayoutLambda: (TextLayoutResult) -> Unit =
        remember(onTextLayout, isShimmer, text, skeletonCornerRatio, skeletonHeightRatio) {
            {
                // The caller's callback always runs, whether or not the skeleton is shown.
                onTextLayout(it)
                if (isShimmer) {
                    // A single range covers the whole text, so this yields one path. For empty
                    // text the range is 0..-1, which gives no boxes and an empty path.
                    textPartPaths = listOf(text.indices).map { range: IntRange ->
                        val path = Path()
                        for (rect: Rect in getBoundingBoxesForRange(
                            layoutResult = it,
                            range = range,
                        )) {
                            val height: Float = rect.height
                            // Keeps the corner proportional to the shrunk bar. For a 20px line
                            // with ratios 0.7 and 0.09, the rect is deflated by 6 and the radius
                            // is 20 * 0.09 / 0.7, about 2.57.
                            val radius: Float = height * skeletonCornerRatio / skeletonHeightRatio
                            path.addRoundRect(
                                RoundRect(
                                    rect = rect.deflate((1f - skeletonHeightRatio) * height, 0f),
                                    cornerRadius = CornerRadius(radius, radius),
                                )
                            )
                        }
                        path
                    }
                }
            }
        }
    Text(
        text = text,
        modifier = modifier.drawBehind(drawBehind),
        color = if (isShimmer) Color.Transparent else color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayoutLambda,
        style = style,
    )
}

/**
 * IntRange.last is inclusive, matching the inclusive end below.
 */
private fun getBoundingBoxesForRange(
    layoutResult: TextLayoutResult,
    range: IntRange,
): List<Rect> = getBoundingBoxesForRange(
    layoutResult = layoutResult,
    start = range.first,
    end = range.last,
)

/**
 * Merges the per-character bounding boxes of the given range into one box per line.
 */
private fun getBoundingBoxesForRange(
    layoutResult: TextLayoutResult,
    start: Int,
    end: Int,
): List<Rect> {
    val rects = mutableListOf<Rect>()
    // An empty or inverted range produces no boxes.
    if (start <= end) {
        var previous: Rect? = null
        var current: Rect? = null
        var index = start
        while (true) {
            val rect: Rect = layoutResult.getBoundingBox(index)
            val isLast = index == end
            if (previous == null) {
                if (isLast) {
                    previous = rect
                    current = previous
                }
            }
            // Boxes with a right edge of zero are skipped unless they belong to the final index,
            // so they never extend a merged box.
            if (isLast || rect.right != 0f) {
                if (previous == null) {
                    previous = rect
                } else if (current != null && (current.bottom != rect.bottom || isLast)) {
                    rects += previous.copy(
                        right = if (isLast) rect.right else current.right,
                    )
                    previous = rect
                }
                current = rect
            }
            // The end index is inclusive; the loop stops right after processing it.
            if (index == end) break else index++
        }
    }
    return rects
}
