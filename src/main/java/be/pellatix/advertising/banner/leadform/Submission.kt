package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Represents a leadform submission. */
@Serializable
internal data class Submission(
    val output: JsonElement,
    val formData: JsonElement,
    val auctionId: String,
)
