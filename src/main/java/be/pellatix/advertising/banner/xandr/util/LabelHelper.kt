package be.pellatix.advertising.banner.xandr.util

import android.text.Spannable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * Uppercasing happens before formatting, so only the value is uppercased, not the format text.
 */
fun NativeAdModel.AbstractLabel.format(value: String): String {
    val text = if (uppercase) value.uppercase() else value
    return textFormatAndroid.format(text)
}

/**
 * Copies spans of every supported type onto an AnnotatedString with the same plain text.
 */
fun Spannable.toAnnotatedString(primaryColor: Color): AnnotatedString {
    return with(AnnotatedString.Builder(toString())) {
        // One context shared by all copiers, carrying the primary colour.
        val context = CopierContext(primaryColor)
        SpanCopier.values().forEach { copier ->
            val spans = getSpans(0, length, copier.spanClass)
            spans.forEach { span ->
                copier.copySpan(
                    span = span,
                    start = getSpanStart(span),
                    end = getSpanEnd(span),
                    builder = this,
                    context = context
                )
            }
        }
        // Inside the builder scope, so this builds the result rather than recursing.
        toAnnotatedString()
    }
}
