package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour slots grouped by the game-container state that uses them. Abstract so only the light and
 * dark palettes supply complete sets; every slot is required, with no fallback.
 */
abstract class GameContainerColors(
    // IdleGameContainer
    val idleContainerBackground: Color,

    // AdGameContainer
    val adContainerBackground: Color,
    val adContainerText: Color,

    // CompletedSuccessGameContainer
    val completedSuccessBackground: Color,
    val completedSuccessText: Color,

    // LoadingGameContainer
    val loadingIndicator: Color,

    // Error
    val errorMessageText: Color,
    val errorCodeText: Color,
    val errorRetryButton: Color,
    val errorRetryButtonText: Color
)
