package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Light-theme palette; every default can be overridden per slot. Retry button is dark with white
 * text, the inverse of the dark palette. Completed-success colours are identical in both palettes,
 * so that state looks the same in either theme.
 */
internal class LightColors(
    idleContainerBackground: Color = AmaliaColors.WildSand,
    adContainerBackground: Color = AmaliaColors.White,
    adContainerText: Color = AmaliaColors.BlackPearl,
    completedSuccessBackground: Color = AmaliaColors.DarkLemonLime,
    completedSuccessText: Color = AmaliaColors.White,
    loadingIndicator: Color = AmaliaColors.BlackPearl,
    errorMessageText: Color = AmaliaColors.BlackPearl,
    errorCodeText: Color = AmaliaColors.Vulcan,
    errorRetryButton: Color = AmaliaColors.BlackPearl,
    errorRetryButtonText: Color = AmaliaColors.White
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
