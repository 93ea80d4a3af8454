package nl.pellatix.data.cnv.model

import com.squareup.moshi.JsonClass

/**
 * The classic newspaper of an edition: its cover, id, url and date.
 */
@JsonClass(generateAdapter = true)
data class Cnv(
    val cnvCoverImageUrl: String? = null,
    val cnvId: String?,
    val cnvUrl: String? = null,
    val cnvDate: String? = null,
)
