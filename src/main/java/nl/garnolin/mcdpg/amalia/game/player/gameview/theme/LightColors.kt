package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Light-theme palette; every default can be overridden per slot. Retry button is dark with white
 * text, the inverse of the dark palette. Completed-success colours are identical in both palettes,
 * so that state looks the same in either theme.
 */
class LightColors(
    idleContainerBackground: Color = AmaliaColors.wildSand,
    adContainerBackground: Color = AmaliaColors.white,
    adContainerText: Color = AmaliaColors.blackPearl,
    completedSuccessBackground: Color = AmaliaColors.darkLemonLime,
    completedSuccessText: Color = AmaliaColors.white,
    loadingIndicator: Color = AmaliaColors.blackPearl,
    errorMessageText: Color = AmaliaColors.blackPearl,
    errorCodeText: Color = AmaliaColors.vulcan,
    errorRetryButton: Color = AmaliaColors.blackPearl,
    errorRetryButtonText: Color = AmaliaColors.white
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
