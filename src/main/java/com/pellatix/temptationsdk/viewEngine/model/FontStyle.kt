/*
 * Font styles, each carrying the matching Typeface style constant for text views.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.graphics.Typeface

enum class FontStyle(val style: Int) {
    NORMAL(Typeface.NORMAL),
    BOLD(Typeface.BOLD),
    ITALIC(Typeface.ITALIC),
    BOLD_ITALIC(Typeface.BOLD_ITALIC)
}
