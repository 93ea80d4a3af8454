package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle

/**
 * Text styles for the completed-success and error states. Colours come from GameContainerColors
 * rather than being fixed here.
 */
data class GameContainerTypography(
    // CompletedSuccess
    val completedSuccessTitle: TextStyle,
    val completedSuccessSubtitle: TextStyle,
    val completedSuccessSecondaryButtonText: TextStyle,

    // Error
    val errorTitle: TextStyle,
    val errorMessage: TextStyle,
    val errorRetry: TextStyle,
    val errorCode: TextStyle
)
