package nl.pellatix.edition.teasers.domain.model.teasers.extra

import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

/**
 * Every field, including the private ones, takes part in equality, so two items with the same
 * readHistoryId but a different title or image are unequal.
 */
@Suppress("LongParameterList")
class ListTeaserReadHistoryItem(
    private val shortId: String?,
    private val externalUrl: String?,
    private val gameId: GameId?,
    private val title: String?,
    private val imageUrl: String?,
    private val publishedAt: String?,
    override val excludeFromReadHistory: Boolean,
    override val readHistoryId: String?,
) : IReadHistory {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListTeaserReadHistoryItem) return false
        if (shortId != other.shortId) return false
        if (externalUrl != other.externalUrl) return false
        if (gameId != other.gameId) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (publishedAt != other.publishedAt) return false
        // excludeFromReadHistory and readHistoryId come from IReadHistory and are compared like
        // the other fields.
        if (excludeFromReadHistory != other.excludeFromReadHistory) return false
        if (readHistoryId != other.readHistoryId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = shortId?.hashCode() ?: 0
        result = 31 * result + (externalUrl?.hashCode() ?: 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        // Hash order matches the equals order, keeping equal items in the same hash bucket.
        result = 31 * result + excludeFromReadHistory.hashCode()
        result = 31 * result + (readHistoryId?.hashCode() ?: 0)
        return result
    }

    /**
     * toString prints every private field, including title and URLs, so log output shows full item
     * contents.
     */
    override fun toString() = "ListTeaserReadHistoryItem(" +
        "shortId=$shortId, " +
        "externalUrl=$externalUrl, " +
        "gameId=$gameId, " +
        "title=$title, " +
        "imageUrl=$imageUrl, " +
        "publishedAt=$publishedAt, " +
        "excludeFromReadHistory=$excludeFromReadHistory, " +
        "readHistoryId=$readHistoryId" +
        ")"
}
