/*
 * Maps alignment names to Gravity flags; START and END flip in right-to-left layouts.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.view.Gravity

enum class TextAlignment {
    left,
    center,
    right;

    fun getAlignment(): Int = when (this) {
        left -> Gravity.START
        center -> Gravity.CENTER_HORIZONTAL
        right -> Gravity.END
    }
}
