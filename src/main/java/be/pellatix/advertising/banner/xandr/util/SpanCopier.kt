/*
 * Maps the Android span classes it knows onto Compose span styles. Each entry names the span class
 * it handles in spanClass and copies one span's range into an AnnotatedString.Builder. Every
 * copySpan except UNDERLINE casts span to its own class, so passing a span of another kind throws
 * a ClassCastException. The CopierContext is read only by URL, for the link colour.
 */
package be.pellatix.advertising.banner.xandr.util

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Copies one kind of Android span onto an AnnotatedString. Links keep their url as a "URL"
 * annotation and are drawn underlined in the primary colour.
 */
internal enum class SpanCopier(val spanClass: Class<*>) {
    URL(URLSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            builder.addStringAnnotation("URL", (span as URLSpan).url, start, end)
            builder.addStyle(SpanStyle(color = context.primaryColor, textDecoration = TextDecoration.Underline), start, end)
        }
    },
    STYLE(StyleSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // BOLD_ITALIC sets both the weight and italic. A NORMAL style gives a SpanStyle with
            // both null, which changes nothing visible.
            val style = (span as StyleSpan).style
            builder.addStyle(
                SpanStyle(
                    fontWeight = if (style == Typeface.BOLD || style == Typeface.BOLD_ITALIC) FontWeight.Bold else null,
                    fontStyle = if (style == Typeface.ITALIC || style == Typeface.BOLD_ITALIC) FontStyle.Italic else null,
                ),
                start,
                end
            )
        }
    },
    UNDERLINE(UnderlineSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    },
    FOREGROUND_COLOR(ForegroundColorSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // The span's colour is an ARGB int, which Color(Int) takes as it is; for example,
            // 0xFFFF0000 gives opaque red.
            builder.addStyle(SpanStyle(color = Color((span as ForegroundColorSpan).foregroundColor)), start, end)
        }
    };

    abstract fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext)
}
