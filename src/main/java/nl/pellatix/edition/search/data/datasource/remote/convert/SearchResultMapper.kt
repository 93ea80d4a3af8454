package nl.pellatix.edition.search.data.datasource.remote.convert

import nl.pellatix.edition.search.data.datasource.remote.model.SearchIdDto
import nl.pellatix.edition.search.data.datasource.remote.model.SearchResultDto
import nl.pellatix.edition.search.data.datasource.remote.model.SearchResultHitDto
import nl.pellatix.edition.search.domain.model.SearchId
import nl.pellatix.edition.search.domain.model.SearchResult
import nl.pellatix.edition.search.domain.model.SearchResultHit
import nl.pellatix.edition.search.domain.model.SearchResultHitContentType

/**
 * Maps the page metadata through unchanged and converts each hit, so the hit order in results
 * matches the order the backend sent.
 */
fun SearchResultDto.toModel() = SearchResult(
    query = query,
    results = results.map { it.toModel() },
    nrOfHits = nrOfHits,
    nrOfPages = nrOfPages,
    currentPage = currentPage
)

/**
 * The id's value is copied into readHistoryId and also kept inside the mapped id.
 */
fun SearchResultHitDto.toModel() = SearchResultHit(
    authors = authors,
    contentType = contentType.toContentTypeModel(),
    excludeFromReadHistory = excludeFromReadState,
    id = id.toModel(),
    imageUrls = imageUrls,
    intro = intro,
    label = label,
    paidContent = paidContent,
    publishedAt = publishedAt,
    section = section,
    siteUrl = siteUrl,
    source = source,
    title = title,
    readHistoryId = id.value,
)

/**
 * Matching is exact and case-sensitive. Null, an empty string or any unlisted type such as
 * "article" maps to Unknown instead of failing, so new backend types don't break parsing.
 */
fun String?.toContentTypeModel(): SearchResultHitContentType = when (this) {
    "ARTICLE" -> SearchResultHitContentType.Article
    "KIJKVERDER" -> SearchResultHitContentType.Kijkverder
    else -> SearchResultHitContentType.Unknown
}

fun SearchIdDto.toModel() = SearchId(
    type = type,
    subType = subType,
    value = value
)
