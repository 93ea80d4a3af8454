package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.ClassicPaperArticleDto
import nl.pellatix.edition.article.domain.model.ClassicPaperArticle

/**
 * Wraps an article mapping with the classic paper id; all article fields go through
 * ArticleDtoMapper, including its text-to-speech gating.
 */
internal class ClassicPaperArticleDtoMapper @Inject constructor(
    private val articleMapper: ArticleDtoMapper,
) {

    fun invoke(
        dto: ClassicPaperArticleDto,
    ) = ClassicPaperArticle(
        id = dto.id,
        article = articleMapper.invoke(dto.article),
    )

}
