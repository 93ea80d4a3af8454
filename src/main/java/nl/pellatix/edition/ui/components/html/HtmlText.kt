package nl.pellatix.edition.ui.components.html

import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * A composable that renders formatted text from HTML.
 *
 * Supports styling like bold and italic, hyperlinks, font sizes and colors.
 *
 * @param text The HTML formatted string.
 * @param modifier The modifier to be applied to the layout.
 * @param style The base style to apply to the text.
 * @param color The color of the text.
 * @param linkTextColor The color of the links.
 * @param maxLines The maximum number of lines for the text to span.
 * @param softWrap Whether the text should break at soft line breaks.
 * @param overflow How visual overflow should be handled.
 * @param onTextLayout Callback invoked with the [TextLayoutResult].
 * @param onLinkClicked Callback for when a link is clicked.
 * @param fontSize The size of the text. `fontSize` also decides the size of all `<big>` tags and the
 * headings. All font size tags in the HTML are relative to this size.
 * @param textAlign The alignment of the text within the lines of the paragraph.
 * @param flags Additional formatting options.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = style.color,
    linkTextColor: Color = AppTheme.colors.linkPrimary,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onLinkClicked: ((url: String) -> Unit)? = null,
    fontSize: TextUnit = style.fontSize,
    textAlign: TextAlign = TextAlign.Unspecified,
    flags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT
) {
    // Last layout result reported by the text.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // The text is parsed again on every recomposition because the result is not remembered.
    Text(
        text = asHTML(
            text,
            fontSize,
            flags,
            linkTextColor,
            onLinkClicked
        ),
        modifier = modifier,
        style = style.copy(
            color = color,
            textAlign = textAlign,
        ),
        onTextLayout = {
            layoutResult = it
            onTextLayout(it)
        },
        maxLines = maxLines,
        softWrap = softWrap,
        overflow = overflow,
    )
}

@Composable
private fun asHTML(
    text: String,
    fontSize: TextUnit,
    flags: Int,
    linkTextColor: Color,
    onLinkClicked: ((String) -> Unit)? = null,
): AnnotatedString {
    // The flags decide how block elements are separated; the default compact mode uses single line
    // breaks between blocks.
    val htmlSpanned = HtmlCompat.fromHtml(text, flags)

    // The plain text keeps the same character offsets as the Spanned, so span start and end
    // indices map directly onto the builder.
    val annotatedString = AnnotatedString.Builder(htmlSpanned.toString())

    // Every span is fetched, including types not handled below; those fall through to null and add
    // no style.
    htmlSpanned.getSpans(0, htmlSpanned.length, Any::class.java).forEach { span ->
        val start = htmlSpanned.getSpanStart(span)
        val end = htmlSpanned.getSpanEnd(span)

        val spanStyle = when (span) {
            is ForegroundColorSpan ->
                span.toSpanStyle()

            is RelativeSizeSpan ->
                span.toSpanStyle(fontSize)

            is StrikethroughSpan ->
                span.toSpanStyle()

            is StyleSpan ->
                span.toSpanStyle()

            is SubscriptSpan ->
                span.toSpanStyle()

            is SuperscriptSpan ->
                span.toSpanStyle()

            is URLSpan -> {
                // A link adds both a click annotation and a separate style below; the annotation
                // alone would not recolor or underline the text. When onLinkClicked is null,
                // clicking does nothing rather than opening the URL.
                annotatedString.addLink(
                    LinkAnnotation.Url(
                        url = span.url,
                        linkInteractionListener = LinkInteractionListener {
                            // The span's own URL is passed on, so the callback receives the raw
                            // href, which may be relative.
                            onLinkClicked?.invoke(span.url)
                        },
                    ),
                    start = start,
                    end = end,
                )
                span.toSpanStyle(linkTextColor)
            }

            is UnderlineSpan ->
                span.toSpanStyle()

            // Unknown or unhandled span.
            else -> null
        }

        // Styles are added in the order getSpans returns them; where two styles overlap on the
        // same property, the one added later is expected to win.
        spanStyle?.let { annotatedString.addStyle(spanStyle, start, end) }
    }

    // An empty input gives an empty string with no styles.
    return annotatedString.toAnnotatedString()
}

private fun UnderlineSpan.toSpanStyle() = SpanStyle(
    textDecoration = TextDecoration.Underline
)

/**
 * The span holds a packed ARGB int, which Color converts directly, keeping its alpha.
 */
private fun ForegroundColorSpan.toSpanStyle() = SpanStyle(
    color = Color(foregroundColor)
)

private fun StrikethroughSpan.toSpanStyle() = SpanStyle(
    textDecoration = TextDecoration.LineThrough
)

/**
 * Sizes scale from the fontSize parameter, not the span's own context, so nested size tags do not
 * compound. Example: fontSize 16.sp and a sizeChange of 1.25 give 20.sp. An unspecified fontSize
 * has no usable value, so scaling it does not give a real size.
 */
private fun RelativeSizeSpan.toSpanStyle(fontSize: TextUnit) = SpanStyle(
    fontSize = (fontSize.value * sizeChange).sp
)

/**
 * Converts a [StyleSpan] into a [SpanStyle] based on the type of style.
 * Supports [android.graphics.Typeface.BOLD] and [android.graphics.Typeface.ITALIC] styles,
 * both combined and separate.
 */
@Suppress("DEPRECATION")
fun StyleSpan.toSpanStyle(): SpanStyle? = when (style) {
    // Only the exact style values match; any other Typeface style yields no styling instead of a
    // partial one.
    android.graphics.Typeface.BOLD ->
        SpanStyle(fontWeight = FontWeight.Bold)

    android.graphics.Typeface.ITALIC ->
        SpanStyle(fontStyle = FontStyle.Italic)

    // Combined bold and italic arrive as a single value, so they need their own branch rather than
    // two separate spans.
    android.graphics.Typeface.BOLD_ITALIC ->
        SpanStyle(
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Italic,
        )

    else -> null
}

fun SubscriptSpan.toSpanStyle() = SpanStyle(baselineShift = BaselineShift.Subscript)
fun SuperscriptSpan.toSpanStyle() = SpanStyle(baselineShift = BaselineShift.Superscript)

private fun URLSpan.toSpanStyle(
    linkTextColor: Color,
) = SpanStyle(
    color = linkTextColor,
    textDecoration = TextDecoration.Underline,
)
