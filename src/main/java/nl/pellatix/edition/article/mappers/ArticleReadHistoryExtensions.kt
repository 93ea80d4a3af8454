package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType

/**
 * Missing titles become empty strings. Thumbnails are never set here.
 */
fun Article.toReadHistory() = ReadHistoryInfo(
    key = this.publication.shortId,
    title = this.header.title.orEmpty(),
    imageUrl = null,
    historyType = ReadHistoryType.ARTICLE,
    publishedAt = this.publication.displayPublicationDateTime
)
