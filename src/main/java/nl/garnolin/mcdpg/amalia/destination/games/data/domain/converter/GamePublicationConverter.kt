/*
 * Turns a game publication response into the domain publication that is used to launch and
 * describe a game. Ids, title and icon come from the info block, the launch data from the playable
 * block, and the sharing, advertising and tracking values from their own blocks.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto

class GamePublicationConverter(private val imageConverter: ImageConverter) {
    /**
     * The url and start params come straight from playable, the feature flags from
     * playable.features; preroll ads are on only when the enabled ad list contains Preroll, so a
     * list holding only Unknown gives false.
     */
    fun from(dto: GamePublicationDto): GamePublication = GamePublication(
        publicationId = dto.info.publicationId,
        gameVariantId = dto.info.gameVariantId,
        gameId = dto.info.gameId,
        title = dto.info.title,
        url = dto.playable.uri,
        icon = imageConverter.from(dto.info.icon),
        startParams = dto.playable.startParams.json,
        orientation = when (dto.playable.features.orientation) {
            // Only Landscape maps to landscape; Portrait and any other value of the DTO enum fall
            // back to portrait.
            GamePublicationDto.Playable.Features.Orientation.Landscape -> GamePublication.Orientation.Landscape
            else -> GamePublication.Orientation.Portrait
        },
        isLegacyCompletedSuccessEnabled = dto.playable.features.isLegacyCompletedSuccessEnabled,
        shareUrl = dto.share.url,
        isProgressStateSupported = dto.playable.features.isGameStateSupported,
        isPrerollAdsEnabled = GamePublicationDto.Advertising.AdType.Preroll in dto.advertising.enabledAds,
        adtagVariables = GamePublication.AdtagVariables(gamePublisher = dto.advertising.adtagVariables.gamePublisher),
        trackingVariables = GamePublication.TrackingVariables(
            gameId = dto.tracking.gameId,
            gameVariantId = dto.tracking.gameVariantId,
            gamePublicationId = dto.tracking.gamePublicationId
        ),
        isPremium = dto.info.displayOptions.showPremiumLabel,
        isScreenshotVerificationSupported = dto.playable.features.isScreenshotVerificationSupported
    )
}
