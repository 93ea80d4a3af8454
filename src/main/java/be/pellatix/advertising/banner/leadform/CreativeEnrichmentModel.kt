package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** The enrichment of a creative, such as the lead generation form that belongs to it. */
@Serializable
data class CreativeEnrichmentModel(
    val leadgen: Leadgen? = null,
) {
    /**
     * A lead generation form: the product whose template shows it, the values its labels read,
     * where submissions go and what is sent with them.
     */
    @Serializable
    data class Leadgen(
        val product: String? = null,
        val data: Map<String, String> = emptyMap(),
        val submitUrl: String? = null,
        val output: JsonElement,
    )
}
