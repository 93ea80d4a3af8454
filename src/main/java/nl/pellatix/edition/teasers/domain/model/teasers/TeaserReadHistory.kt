package nl.pellatix.edition.teasers.domain.model.teasers

import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory

/**
 * The two fields are set only by the subclasses, so exclusion and id can never contradict each
 * other.
 */
sealed class TeaserReadHistory(
    override val excludeFromReadHistory: Boolean,
    override val readHistoryId: String? = null
) : IReadHistory {

    data class Enabled(
        val id: String?,
    ) : TeaserReadHistory(
        excludeFromReadHistory = false,
        readHistoryId = id
    )

    /**
     * Excluded from read history and never carries an id.
     */
    data object Disabled : TeaserReadHistory(
        excludeFromReadHistory = true,
        readHistoryId = null
    )
}
