/*
 * Converts one legacy game DTO into AmaliaGame, folding unknown type and status values into
 * defaults. It also translates failures of game or genre lookups: an HTTP 404 network error
 * becomes the matching not-found exception, and any other throwable is returned unchanged.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Maps legacy game DTOs to [AmaliaGame], and a 404 from the games API to the not-found exceptions.
 */
class GameMapper {
    /**
     * Both descriptionUrl and socialData.url come from dto.socialData.url. The thumbnail URL joins
     * baseUrl and src by plain string concatenation, so any separator must already be in one of
     * the parts.
     */
    fun mapToDomain(dto: GameDto): AmaliaGame = AmaliaGame(
        id = dto.id,
        title = dto.title,
        genre = dto.genre.slug,
        descriptionUrl = dto.socialData.url,
        origin = dto.origin,
        startParams = dto.startParams,
        url = dto.url,
        isAdsEnabled = dto.displayAd,
        socialData = AmaliaGame.SocialData(title = dto.socialData.title, url = dto.socialData.url),
        type = when (dto.type) {
            GameDto.Type.App -> AmaliaGame.Type.App
            GameDto.Type.Puzzle -> AmaliaGame.Type.Puzzle
            GameDto.Type.Quiz -> AmaliaGame.Type.Quiz
            // An unknown type falls back to Game instead of failing the mapping.
            GameDto.Type.Game, GameDto.Type.Unknown -> AmaliaGame.Type.Game
        },
        status = when (dto.status) {
            GameDto.Status.Published -> AmaliaGame.Status.Published
            GameDto.Status.Expired -> AmaliaGame.Status.Expired
            // An unknown status counts as Unpublished, the same as an explicit unpublish.
            GameDto.Status.Unpublished, GameDto.Status.Unknown -> AmaliaGame.Status.Unpublished
        },
        thumbnailUrl = dto.thumbnailImage.baseUrl + dto.thumbnailImage.src,
        isLandscape = dto.isLandscape,
        completedSuccess = (dto.endScreen as? GameDto.EndScreen.Congratulations)?.let {
            // Only a Congratulations end screen gives a CompletedSuccess, and any other end screen
            // leaves it null. The icon uses image.src alone, with no base URL added as there is
            // for the thumbnail.
            AmaliaGame.CompletedSuccess(title = it.title, subtitle = it.message, iconImageUrl = it.image.src)
        },
    )

    fun mapToGameException(id: String, e: Throwable): Throwable =
        if (e.isNotFound()) AmaliaGameNotFoundException(id) else e

    fun mapToGenreException(genreId: String, e: Throwable): Throwable =
        if (e.isNotFound()) AmaliaGenreNotFoundException(genreId) else e

    /**
     * Only an HttpError with code 404 counts, so other HTTP codes and other exceptions pass
     * through the two mappers unchanged.
     */
    private fun Throwable.isNotFound() = this is AmaliaNetworkException.HttpError && errorCode == 404
}
