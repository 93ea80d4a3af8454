package nl.pellatix.edition.feature.legacy.edition.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData

/**
 * Only shown tile variant, wrapping a single teaser.
 */
data class EditionTeaserTileViewData(val teaser: TeaserViewData) : EditionTileViewData()
