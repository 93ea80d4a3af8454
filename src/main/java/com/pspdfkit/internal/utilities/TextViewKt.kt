package com.pspdfkit.internal.utilities

import android.widget.TextView

/**
 * Sets shortened text to the [TextView].
 * If the text length is at most 20 characters, it sets the text as it is.
 * If the text length is greater than 20 characters, it sets the first 17 characters followed by three dots.
 *
 * @param text The text to be set to the [TextView]. Must not be null.
 */
internal fun TextView.setShortenedText(text: String?) {
    // A null text throws here; 21 characters become 17 plus three dots, 20 total.
    setText(
        if (text!!.length > 20) {
            text.substring(0, 17) + "..."
        } else {
            text
        },
    )
}
