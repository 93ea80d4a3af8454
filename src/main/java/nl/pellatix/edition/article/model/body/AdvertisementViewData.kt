package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.advertisement.domain.model.Advertisement

/**
 * Maps view data to the advertisement domain model, always with re-rendering disabled.
 */
data class AdvertisementViewData(
    override val blockId: String,
    val slotName: String,
    val advertisementConfigJson: String,
) : BodyViewData()

internal fun AdvertisementViewData.toModel() = Advertisement(
    slotName = slotName,
    configJson = advertisementConfigJson,
    reRenderEnabled = false,
)
