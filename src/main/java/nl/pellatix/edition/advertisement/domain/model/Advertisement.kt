package nl.pellatix.edition.advertisement.domain.model

/**
 * An ad slot to load: its name and the ad configuration (json) from the content. A slot with
 * re-rendering enabled counts its impressions, so it gets a new ad each time it is loaded again.
 */
data class Advertisement(
    val slotName: String,
    val configJson: String,
    val reRenderEnabled: Boolean,
)
