package be.pellatix.advertising.banner.xandr.viewmodel

import android.content.ActivityNotFoundException
import android.text.SpannableString
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FontHelper
import be.pellatix.advertising.banner.xandr.util.toAnnotatedString
import kotlin.math.max

internal data class TextViewModel(
    private val nativeAdModel: NativeAdModel.AbstractLabel,
    private val text: String,
    private val alignment: TextAlign = TextAlign.Unspecified,
    private val fontHelper: FontHelper = FontHelper
) : NativeAdViewModel() {

    private fun parseHTMLString(text: String, color: Color): AnnotatedString {
        return SpannableString
            .valueOf(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
            .toAnnotatedString(color)
    }

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The text stays undrawn while the font is still being shrunk, so the intermediate sizes
        // never flash on screen.
        var contentVisible by remember { mutableStateOf(false) }
        val textColor = nativeAdModel.textColor.buildColor()
        // If the shadow has no colour it falls back to black. The shadow itself is only applied
        // when the model defines one.
        val shadowColor = nativeAdModel.shadow?.color?.buildColor() ?: Color.Black
        // When no weight is given, the label uses the normal weight of 400.
        val fontWeight = nativeAdModel.textFontWeight ?: FontWeight.Normal.weight
        val fontFamily = nativeAdModel.textFont?.let {
            fontHelper.buildFontFamily(
                LocalContext.current,
                it
            )
        }
        // The radius is truncated to whole dp before it is converted to pixels, so 4.7 becomes
        // 4dp.
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // The style is held in state so the shrink loop can replace it. Because remember has no
        // keys, later changes to the model's colour, size or font do not reach an already composed
        // label.
        var textStyle by remember {
            mutableStateOf(
                TextStyle(
                    color = textColor,
                    fontSize = nativeAdModel.textSize.sp,
                    fontWeight = FontWeight(fontWeight),
                    fontFamily = fontFamily,
                    lineHeight = nativeAdModel.lineHeight?.em ?: TextUnit.Unspecified,
                    shadow = nativeAdModel.shadow?.let {
                        Shadow(
                            color = shadowColor,
                            offset = it.offset?.let { offset ->
                                Offset(offset.x, offset.y)
                            } ?: Offset.Zero,
                            blurRadius = it.blur,
                        )
                    },
                    textAlign = alignment
                )
            )
        }
        // This stays null until the first layout, so taps before then are ignored.
        var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
        // Shrinks the font step by step until the text fits or the minimum size is reached
        val onTextLayout: (TextLayoutResult) -> Unit =
            nativeAdModel.minimumTextSize?.toFloat()?.let { minimumSize ->
                remember(minimumSize) {
                    { result: TextLayoutResult ->
                        if (!contentVisible && result.didOverflowHeight && textStyle.fontSize.value > minimumSize) {
                            // Each overflowing layout shrinks the font to 95% and lays out again,
                            // never going below the minimum. From 20sp with a minimum of 12sp it
                            // runs 19, 18.05, 17.15 and so on, clamping to 12 once 95% would fall
                            // under it.
                            textStyle = textStyle.copy(
                                fontSize = (max(
                                    minimumSize,
                                    textStyle.fontSize.value * 0.95f
                                )).sp
                            )
                        } else {
                            // Once the text fits, the minimum is reached, or it was already shown
                            // once, the size is fixed. Later relayouts can then never shrink it
                            // further after it becomes visible.
                            contentVisible = true
                        }
                        // Tap handling reads this layout, so it is kept for every pass, including
                        // those that shrink the font.
                        layoutResult = result
                    }
                }
            } ?: remember<(TextLayoutResult) -> Unit> {
                {
                    // With no minimum size there is no shrinking pass, so the first layout is
                    // shown at once.
                    contentVisible = true
                    layoutResult = it
                }
            }
        val uriHandler = LocalUriHandler.current
        // Only rich labels are parsed as HTML and made clickable. Plain labels keep their text
        // literally, with no link annotations.
        val isRichLabel = nativeAdModel is NativeAdModel.RichLabel
        val clickableText = when (isRichLabel) {
            true -> parseHTMLString(text, textColor)
            else -> buildAnnotatedString { append(text) }
        }
        val onClick = remember(clickableText, uriHandler) {
            { offset: Int ->
                clickableText.getStringAnnotations(
                    tag = "URL",
                    start = offset,
                    end = offset
                )
                    .firstOrNull()?.let {
                        // When no app can handle the link it is only logged, so tapping a bad link
                        // does not crash the ad.
                        try {
                            uriHandler.openUri(it.item)
                        } catch (e: ActivityNotFoundException) {
                            log("Couldn't open given url: ${it.item}")
                        }
                    }
            }
        }
        // onClick is used as caching key
        val pressIndicator = remember<suspend PointerInputScope.() -> Unit>(onClick) {
            {
                detectTapGestures(
                    onTap = { position ->
                        layoutResult?.let {
                            // This maps the tap point to a character index, and the URL annotation
                            // at that index decides which link opens.
                            val offset = it.getOffsetForPosition(position)
                            onClick(offset)
                        }
                    }
                )
            }
        }
        // Keying on onClick restarts the gesture detector whenever the parsed text or the URI
        // handler changes.
        val clickModifier = Modifier.pointerInput(onClick, pressIndicator)
        Text(
            text = clickableText,
            modifier = modifier
                .then(if (isRichLabel) clickModifier else Modifier)
                .then(nativeAdModel.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier)
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = nativeAdModel.borderColor.buildColor(),
                    shape = RoundedCornerShape(cornerRadius)
                )
                .clip(RoundedCornerShape(cornerRadius))
                .background(nativeAdModel.backgroundColor.buildColor())
                .padding(
                    start = nativeAdModel.innerPadding.left.dp,
                    top = nativeAdModel.innerPadding.top.dp,
                    end = nativeAdModel.innerPadding.right.dp,
                    bottom = nativeAdModel.innerPadding.bottom.dp
                )
                // Hidden until the final text size has been determined
                .drawWithContent { if (contentVisible) drawContent() },
            style = textStyle,
            onTextLayout = onTextLayout,
            overflow = TextOverflow.Ellipsis,
            maxLines = nativeAdModel.maxLines
        )
    }
}
