package nl.pellatix.edition.feature.component.style

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

fun String.markdown(): AnnotatedString =
    buildAnnotatedString {
        // Convert first, so that replaceTags only sees the ** and -- markers.
        StringAnnotator(this).replaceTags(convertToClientFormat())
    }

/**
 * Each star check is bounds-guarded, so runs of stars at the end of the text fall through to
 * shorter matches.
 */
private fun String.tripleStar(i: Int) = if (i >= length - 2) {
    false
} else {
    this[i] == '*'
        && this[i + 1] == '*'
        && this[i + 2] == '*'
}

private fun String.doubleStar(i: Int) = if (i >= length - 1) {
    false
} else {
    this[i] == '*' && this[i + 1] == '*'
}

private fun String.singleStar(i: Int) = if (i >= length) {
    false
} else {
    this[i] == '*'
}

internal fun String.convertToClientFormat(): String =
    buildString {
        var i = 0
        var state = false // false for outside, true for inside
        while (i < this@convertToClientFormat.length) {
            if (tripleStar(i)) {
                // A triple star opens as **-- and closes as --** so the markers nest the other way
                // round; state tracks which one comes next.
                append(if (state) "--**" else "**--")
                state = !state
                i += 3
            } else if (doubleStar(i)) {
                append("**")
                i += 2
            } else if (singleStar(i)) {
                append("--")
                i++
            } else {
                append(this@convertToClientFormat[i])
                i++
            }
        }
    }.replace("&shy;", "\u00AD")
