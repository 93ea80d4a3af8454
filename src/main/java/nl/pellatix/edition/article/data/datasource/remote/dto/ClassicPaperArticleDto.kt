package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key stays "fallbackArticle" even if the property is renamed.
 */
@Serializable
internal data class ClassicPaperArticleDto(
    val id: String,
    @SerialName("fallbackArticle")
    val article: ArticleDto,
)
