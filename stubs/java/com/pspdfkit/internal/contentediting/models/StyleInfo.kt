// Stand-in for the PDF SDK's content editing style models (internal): the text style of a selection and of a whole block; called members only.
package com.pspdfkit.internal.contentediting.models

import kotlinx.serialization.Serializable

@Serializable
data class StyleInfo(
    /** True when the font named by this style was found on the device. */
    val isFontResolved: Boolean = true,
    /** True when applying this style sets a new font rather than keeping the current one. */
    val replacesFont: Boolean = false,
)

@Serializable
class TextBlockStyleInfo
