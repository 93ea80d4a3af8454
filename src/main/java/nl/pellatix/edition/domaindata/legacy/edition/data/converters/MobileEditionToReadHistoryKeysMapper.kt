package nl.pellatix.edition.domaindata.legacy.edition.data.converters

import javax.inject.Inject

import nl.pellatix.common.utils.Mapper
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.Edition
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionSection
import nl.pellatix.edition.teasers.domain.model.readHistoryIds
import nl.pellatix.edition.teasers.domain.model.tiles.Tile

/**
 * Flattens all tile read-history ids of an edition into one list, keeping section and tile order;
 * duplicates are not removed.
 */
class MobileEditionToReadHistoryKeysMapper @Inject constructor() : Mapper<Edition, List<String>> {

    override fun map(item: Edition): List<String> = buildList {
        item.sections.forEach { section ->
            addAll(getTileReadHistoryIds(section))
        }
    }

    private fun getTileReadHistoryIds(section: EditionSection): List<String> = buildList {
        for (tile in section.tiles) {
            addAll(getReadHistoryIds(tile))
        }
    }

    private fun getReadHistoryIds(tile: Tile): List<String> {
        // Tiles without read-history ids add nothing rather than failing the whole mapping.
        return tile.readHistoryIds() ?: emptyList()
    }
}
