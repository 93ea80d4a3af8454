package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameInformationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationItemDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameVariantDto

/**
 * Maps game details DTOs to the domain model, with a debug override from the data module.
 */
class GameDetailsConverter(
    private val imageConverter: ImageConverter,
    private val module: AmaliaDestinationGamesDataModule
) {

    /**
     * The selected variant index is copied as is, not checked against the size of entries.
     */
    fun from(dto: GameDetailsDto): GameDetails = GameDetails(
        gameId = dto.gameId,
        gameUrn = dto.gameUrn,
        info = dto.info.toDomain(),
        variants = GameVariants(
            selectedGameVariantIndex = dto.displayOptions.selectedGameVariantIndex,
            entries = dto.variants.map { it.toDomain() }
        ),
        isPushNotificationSupported = when (module.debugForceGameDetailsPushNotificationSubscription) {
            // The debug flag forces push support on even when the backend reports it unsupported.
            true -> true
            false -> dto.displayOptions.isPushNotificationsSupported
        }
    )

    private fun GameInformationDto.toDomain(): GameInformation = GameInformation(
        title = title,
        introduction = introduction,
        icon = imageConverter.from(icon)
    )

    private fun GamePublicationItemDto.toDomain(): GamePublicationItem = GamePublicationItem(
        publicationId = publicationId,
        name = name,
        icon = imageConverter.from(icon),
        largeIcon = imageConverter.from(largeIcon),
        spotlightCompletionText = displayOptions.completedGameStateText,
        playerState = toState(),
        isPremium = displayOptions.showPremiumLabel
    )

    /**
     * Every stateful publication starts as Idle; live progress has to be applied later.
     */
    private fun GamePublicationItemDto.toState(): GamePublicationItem.PlayerState =
        when (displayOptions.showGameState) {
            // Showing the game state makes the item stateful, so it can later move beyond Idle.
            true -> GamePublicationItem.PlayerState.Stateful.Idle
            // Without the game state the item stays stateless and carries no progress.
            false -> GamePublicationItem.PlayerState.Stateless
        }

    private fun GameVariantDto.toDomain(): GameVariant = GameVariant(
        variantId = variantId,
        name = name,
        publications = publications.map { it.toDomain() }
    )
}
