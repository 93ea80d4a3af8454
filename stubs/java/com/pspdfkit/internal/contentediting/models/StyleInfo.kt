// Stand-in for the PDF SDK's content editing style models (internal): the text style of a selection and of a whole block; called members only.
package com.pspdfkit.internal.contentediting.models

import android.content.Context
import kotlinx.serialization.Serializable

@Serializable
data class StyleInfo(
    /** True when the font named by this style was found on the device. */
    val isFontResolved: Boolean = true,
    /** True when applying this style sets a new font rather than keeping the current one. */
    val replacesFont: Boolean = false,
    val faceName: String? = null,
    /** The font size as shown to the user. */
    val fontSizeText: String? = null,
    val fontColor: Int? = null,
    /** False when the face is not one the editor lists. */
    val isKnownFace: Boolean = true,
) {
    /** The face name to show; this stand-in has no other source than the style's own name. */
    fun resolveFaceName(context: Context): String = faceName.orEmpty()
}

@Serializable
class TextBlockStyleInfo
