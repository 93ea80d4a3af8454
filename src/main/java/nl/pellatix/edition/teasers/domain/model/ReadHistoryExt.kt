package nl.pellatix.edition.teasers.domain.model

import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ListTeaserReadHistoryItem
import nl.pellatix.edition.teasers.domain.model.teasers.group.DuoTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import nl.pellatix.edition.teasers.domain.model.teasers.group.TeaserGroup
import nl.pellatix.edition.teasers.domain.model.tiles.AdvertisementTile
import nl.pellatix.edition.teasers.domain.model.tiles.PushBoxTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserGroupTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.teasers.domain.model.tiles.Tile

/**
 * Builds the read-history entry for one list teaser. Only a URL image is carried over; any other
 * image kind becomes null. excludeFromReadHistory copies excludeFromReadState.
 */
fun ListTeaserItem.toReadHistoryItem(): ListTeaserReadHistoryItem {
    return ListTeaserReadHistoryItem(
        shortId = shortId,
        externalUrl = externalUrl,
        gameId = gameId,
        title = title,
        imageUrl = (image as? ListTeaserImage.Url)?.imageSource,
        publishedAt = publishedAt,
        excludeFromReadHistory = excludeFromReadState,
        readHistoryId = generateReadHistoryIdentifier(
            shortId,
            externalUrl,
            gameId.toReadHistoryIdAndType()
        )
    )
}

//region Read history identifiers
fun generateReadHistoryIdentifier(
    shortId: String?,
    externalUrl: String? = null,
    gameIdAndType: Pair<String, ReadHistoryType>? = null,
): String? = when {
    // Precedence is game id, then shortId, then externalUrl, so a game teaser is tracked by its
    // game id even when it has a shortId. The ReadHistoryType in the pair is dropped here.
    gameIdAndType != null -> gameIdAndType.first
    shortId != null -> shortId
    externalUrl != null -> externalUrl
    else -> null
}

/**
 * A null GameId gives null, so the caller falls back to shortId or URL.
 */
fun GameId?.toReadHistoryIdAndType(): Pair<String, ReadHistoryType>? = when (this) {
    null -> null
    is GameId.Default -> when {
        // The publication form joins both ids with a hyphen, e.g. gameId "g1" and publicationId
        // "p2" give "g1-p2".
        publicationId != null -> Pair("$gameId-$publicationId", ReadHistoryType.GAME_V2_PUBLICATION)
        else -> Pair(gameId, ReadHistoryType.GAME_V2_DETAILS)
    }
    is GameId.Legacy -> {
        // Copied to locals so the null checks below smart-cast to non-null values.
        val legacyGameId = gameId
        val legacyGenreId = genreId
        when {
            // gameId takes precedence over genreId. With neither set, no game identifier is
            // produced.
            legacyGameId != null -> Pair(legacyGameId, ReadHistoryType.GAME)
            legacyGenreId != null -> Pair(legacyGenreId, ReadHistoryType.GAME_GENRE)
            else -> null
        }
    }
}

fun Tile.readHistoryIds(): List<String>? = when (this) {
    is AdvertisementTile -> null
    is PushBoxTile -> null
    is TeaserGroupTile -> this.readHistoryIds()
    is TeaserTile -> this.readHistoryIds()
}

fun TeaserGroupTile.readHistoryIds(): List<String>? {
    return group.readHistoryIds()
}

fun TeaserTile.readHistoryIds(): List<String>? {
    // An empty list is turned into null, so callers only ever see null or a non-empty list.
    return listOfNotNull(teaser.readHistory.readHistoryId).ifEmpty { null }
}

fun TeaserGroup.readHistoryIds(): List<String>? = when (this) {
    is DuoTeaserGroup -> this.readHistoryIds()
    is ListTeaserGroup -> this.readHistoryIds()
}

fun DuoTeaserGroup.readHistoryIds(): List<String>? {
    val leftReadHistoryId = leftTeaser?.readHistory?.readHistoryId
    val rightReadHistoryId = rightTeaser?.readHistory?.readHistoryId
    // Either side may be missing. Null is returned only when both ids are absent.
    return listOfNotNull(leftReadHistoryId, rightReadHistoryId).ifEmpty { null }
}

fun ListTeaserGroup.readHistoryIds(): List<String>? {
    // Unlike the other variants, this returns an empty list rather than null when no teaser has an
    // id. It returns null only when teasers is null.
    return teasers?.mapNotNull { it.toReadHistoryItem().readHistoryId }
}
//endregion
