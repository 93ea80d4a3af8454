package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Dark-theme palette; every default can be overridden per slot. Retry button is white with dark
 * text, the inverse of the light palette, so the button stays visible on a dark background.
 * Completed-success colours match the light palette.
 */
internal class DarkColors(
    idleContainerBackground: Color = AmaliaColors.RaisinBlack,
    adContainerBackground: Color = AmaliaColors.BlackPearl,
    adContainerText: Color = AmaliaColors.White,
    completedSuccessBackground: Color = AmaliaColors.DarkLemonLime,
    completedSuccessText: Color = AmaliaColors.White,
    loadingIndicator: Color = AmaliaColors.White,
    errorMessageText: Color = AmaliaColors.White,
    errorCodeText: Color = AmaliaColors.GrayExtraDark,
    errorRetryButton: Color = AmaliaColors.White,
    errorRetryButtonText: Color = AmaliaColors.RaisinBlack
) : GameContainerColors(
    idleContainerBackground = idleContainerBackground,
    adContainerBackground = adContainerBackground,
    adContainerText = adContainerText,
    completedSuccessBackground = completedSuccessBackground,
    completedSuccessText = completedSuccessText,
    loadingIndicator = loadingIndicator,
    errorMessageText = errorMessageText,
    errorCodeText = errorCodeText,
    errorRetryButton = errorRetryButton,
    errorRetryButtonText = errorRetryButtonText
)
