package nl.pellatix.data.cnv.model

import com.squareup.moshi.JsonClass

/**
 * The text of the classic newspaper entry in the navigation, and the classic newspaper if there is one.
 */
@JsonClass(generateAdapter = true)
data class CnvInfo(
    val cnvNavigationText: String,
    val cnv: Cnv?,
)
