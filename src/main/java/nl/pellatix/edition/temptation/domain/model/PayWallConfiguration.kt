package nl.pellatix.edition.temptation.domain.model

import nl.pellatix.edition.temptation.domain.model.params.PageTypeExtraParams

/**
 * Sealed so that the zone and key mappings can be exhaustive. pageType defaults to Unset, and no
 * subtype here overrides it.
 */
sealed class PayWallConfiguration(
    val contentId: String,
    val contentType: TemptationContentType,
    val pageType: PageTypeExtraParams = PageTypeExtraParams.Unset
) {
    data class Edition(private val editionId: String) : PayWallConfiguration(
        contentId = editionId,
        contentType = TemptationContentType.Edition(editionId),
    )

    data class Article(private val articleId: String) : PayWallConfiguration(
        contentId = articleId,
        contentType = TemptationContentType.Article(articleId),
    )

    data class Podcast(private val podcastId: String) : PayWallConfiguration(
        contentId = podcastId,
        contentType = TemptationContentType.Podcast(podcastId),
    )

    /**
     * GameV1 is sent as a Section type, while GameV2 uses GamePublication. The two differ only in
     * how the SDK classifies the content.
     */
    data class GameV1(private val gameId: String) : PayWallConfiguration(
        contentId = gameId,
        contentType = TemptationContentType.Section(gameId),
    )

    data class GameV2(private val publicationId: String) : PayWallConfiguration(
        contentId = publicationId,
        contentType = TemptationContentType.GamePublication(publicationId),
    )

    /**
     * Home has a fixed content id "home" and is typed as a Section, the same as GameV1.
     */
    data object Home : PayWallConfiguration(
        contentId = "home",
        contentType = TemptationContentType.Section("home"),
    )
}
