package nl.pellatix.edition.search.domain.model

import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory

/**
 * Implements IReadHistory so a hit can be matched against read history by readHistoryId unless
 * excludeFromReadHistory is set.
 */
data class SearchResultHit(
    val authors: List<String>?,
    val contentType: SearchResultHitContentType,
    val id: SearchId,
    val imageUrls: Map<String, String>?,
    val intro: String?,
    val label: String?,
    val paidContent: Boolean,
    val publishedAt: String?,
    val section: String?,
    val siteUrl: String?,
    val source: String?,
    val title: String?,
    override val readHistoryId: String?,
    override val excludeFromReadHistory: Boolean,
) : IReadHistory
