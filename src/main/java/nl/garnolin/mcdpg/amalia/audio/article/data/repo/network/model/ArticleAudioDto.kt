package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model

import kotlinx.serialization.Serializable

/**
 * A response without a clip key decodes with clip null instead of failing.
 */
@Serializable
internal data class ArticleAudioDto(val clip: ArticleAudioClipDto? = null)
