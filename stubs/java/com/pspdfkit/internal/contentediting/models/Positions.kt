// Stand-in for the PDF SDK's content editing position models (internal): points, cursor and selection of a text block.
package com.pspdfkit.internal.contentediting.models

import android.graphics.PointF
import kotlinx.serialization.Serializable

@Serializable
data class Vec2(val x: Float, val y: Float) {
    val asPointF: PointF
        get() = PointF(x, y)
}

@Serializable
data class TextPosition(val x: Float, val y: Float)

@Serializable
data class Cursor(val offset: Int, val cluster: Int = offset) {
    val index: Int
        get() = cluster
}

@Serializable
data class SelectionRange(val start: Int, val end: Int, val text: String? = null)

/** Block settings that the editor keeps outside the text: alignment, line spacing and width. */
@Serializable
data class ExternalControlState(
    val alignment: Alignment? = null,
    val lineSpacingFactor: Float? = null,
    val width: Float? = null,
)
