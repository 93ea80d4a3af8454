package nl.pellatix.edition.overview.presentation.mapper

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.model.OverviewBodyViewData

/**
 * Contravariant in the block and covariant in the view data, so a mapper for a subtype can stand
 * where a wider one is expected.
 */
interface OverviewBlockViewDataMapper<in B : OverviewPageBlock, out VD : OverviewBodyViewData> {
    fun map(block: B): VD
}
