package nl.pellatix.edition.feature.edition.digitalpaper.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData

/**
 * The only tile type that carries content.
 */
data class DigitalPaperTeaserTileViewData(
    val teaser: TeaserViewData
): DigitalPaperTileViewData()
