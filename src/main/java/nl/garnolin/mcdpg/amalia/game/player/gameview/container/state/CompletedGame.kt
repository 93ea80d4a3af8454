package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccess
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccessData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/**
 * Shows the success view scaling in while isCompleted is true and scaling out when it turns false.
 */
@Composable
fun CompletedGame(
    data: AmaliaGameConfig.CompletedSuccessData?,
    isCompleted: Boolean,
    onClose: (() -> Unit)?,
) {
    // With null data nothing is composed at all, so isCompleted alone cannot show the success
    // view.
    data?.let { successData ->
        AnimatedVisibility(
            visible = isCompleted,
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            GameCompletedSuccess(
                data = GameCompletedSuccessData(
                    title = successData.title,
                    subtitle = successData.subtitle,
                    iconImage = successData.iconImage,
                    close = onClose?.let {
                        GameCompletedSuccessData.Close(
                            closeText = successData.closeText,
                            onClose = onClose
                        )
                    }
                )
            )
        }
    }
}
