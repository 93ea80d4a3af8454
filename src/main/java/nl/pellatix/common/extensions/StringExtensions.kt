package nl.pellatix.common.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun String.setStyleSpanOnSubString(styleSpan: StyleSpan, subString: String): SpannableStringBuilder {
    val sbString = SpannableStringBuilder(this)
    val index: Int = indexOf(subString)
    // Only the first occurrence is styled; a missing substring returns the text unstyled.
    return if (index == -1) {
        sbString
    } else {
        sbString.setSpan(styleSpan, index, index + subString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        sbString
    }
}

/**
 * Exact equality short-circuits, so two identical unparsable strings still match; otherwise two
 * unparsable strings also match because both sides are null.
 */
fun String.sameUrlPath(url2: String): Boolean =
    (this == url2) ||
        (toHttpUrlOrNull()?.trimEmptyPathSegments() ==
            url2.toHttpUrlOrNull()?.trimEmptyPathSegments())

/**
 * Dropping empty segments makes "a/b" and "a/b/" compare equal.
 */
private fun HttpUrl.trimEmptyPathSegments(): List<String> = pathSegments.filter { it.isNotEmpty() }

fun String.isHtmlEmpty(): Boolean {
    // Empty when nothing visible is left once tags (also as the \u003C that a JavaScript string
    // result escapes them to), script and style blocks, quotes and whitespace are dropped.
    return replace(Regex("""(?is)(<|\\u003c)(script|style)\b.*?(<|\\u003c)/\2>|(<|\\u003c)[^>]*>|\\[nrt]|["\s]"""), "").isEmpty()
}
