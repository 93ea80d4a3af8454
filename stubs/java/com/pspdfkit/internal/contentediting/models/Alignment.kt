// Stand-in for the PDF SDK's content editing Alignment (internal): horizontal alignment of a text block.
package com.pspdfkit.internal.contentediting.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Alignment {
    @SerialName("begin") BEGIN,
    @SerialName("center") CENTER,
    @SerialName("end") END,
    @SerialName("justified") JUSTIFIED,
}
