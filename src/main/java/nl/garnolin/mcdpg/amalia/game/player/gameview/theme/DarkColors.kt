package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Dark-theme palette; every default can be overridden per slot. Retry button is white with dark
 * text, the inverse of the light palette, so the button stays visible on a dark background.
 * Completed-success colours match the light palette.
 */
class DarkColors(
    idleContainerBackground: Color = AmaliaColors.raisinBlack,
    adContainerBackground: Color = AmaliaColors.blackPearl,
    adContainerText: Color = AmaliaColors.white,
    completedSuccessBackground: Color = AmaliaColors.darkLemonLime,
    completedSuccessText: Color = AmaliaColors.white,
    loadingIndicator: Color = AmaliaColors.white,
    errorMessageText: Color = AmaliaColors.white,
    errorCodeText: Color = AmaliaColors.grayExtraDark,
    errorRetryButton: Color = AmaliaColors.white,
    errorRetryButtonText: Color = AmaliaColors.raisinBlack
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
