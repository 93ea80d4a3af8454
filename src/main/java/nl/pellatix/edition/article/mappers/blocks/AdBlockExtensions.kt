package nl.pellatix.edition.article.mappers.blocks

import com.google.gson.JsonParser
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.body.AdvertisementViewData

/**
 * Returns null when there is no config JSON or the slot's element can't be read, so the ad block
 * is dropped rather than shown without config.
 */
internal fun Block.AdBlock.toViewData(advertisementConfigJson: String?): AdvertisementViewData? =
    advertisementConfigJson?.let { advertisementConfigJson ->
        getJsonElement(advertisementConfigJson, ad.slotName)?.let { advertisementConfigData ->
            AdvertisementViewData(
                blockId = blockId,
                slotName = ad.slotName,
                advertisementConfigJson = advertisementConfigData,
            )
        }
    }

private fun getJsonElement(advertisementConfigJson: String, name: String): String? =
    try {
        // A missing slot key yields a null JsonElement, whose toString() throws here and lands in
        // the catch; a non-object root fails in asJsonObject the same way.
        JsonParser.parseString(advertisementConfigJson).asJsonObject[name].toString()
    } catch (e: Exception) {
        // Any parse or lookup failure is only logged as a warning and turned into null.
        Tolbaaken.log("Failed to find json element for advertisement slot $name, error: ${e.message}", TolbaakenLogLevel.Warn)
        null
    }
