package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.article.data.datasource.remote.dto.ArticleDto
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.ArticleStyle

class ArticleDtoMapper @Inject constructor(
    private val configProvider: ConfigProvider,
) {

    fun invoke(
        dto: ArticleDto,
    ) = Article(
        advertisementConfigJson = dto.advertisementConfigJson,
        body = dto.body.map { toModel(it) },
        hasLiveBlog = dto.hasLiveBlog,
        header = toModel(dto.header, dto.publication, dto.information),
        information = dto.information?.let { toModel(it) },
        publication = toModel(dto.publication),
        sharingDetails = dto.sharingDetails?.let { toModel(it) },
        style = ArticleStyle.fromValue(dto.styleVariant),
        taxonomy = toModel(dto.taxonomy),
        url = dto.url,
        textToSpeech = dto.textToSpeech?.takeIf { configProvider.textToSpeech.enabled }?.let { toModel(it) }
    )
}
