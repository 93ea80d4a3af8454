package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

@Composable
fun GameCompletedSuccess(
    data: GameCompletedSuccessData,
    modifier: Modifier = Modifier,
) {
    val typography = LocalGameContainerTypography.current
    val completedSuccessBackground = LocalGameContainerColors.current.completedSuccessBackground

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(completedSuccessBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first so the text column sits above the confetti.
        ConfettiAnimation()

        Column(
            modifier = Modifier
                .padding(30.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weights 1 and 4 split the free height, placing the content at about one fifth from
            // the top.
            Spacer(Modifier.weight(1f))
            SuccessImage(data.iconImage, completedSuccessBackground)
            Spacer(Modifier.size(30.dp))
            Text(
                text = data.title,
                style = typography.completedSuccessTitle,
            )
            Spacer(Modifier.size(10.dp))
            Text(
                text = data.subtitle,
                style = typography.completedSuccessSubtitle,
            )
            Spacer(Modifier.weight(4f))
            if (data.close != null) {
                // The smart cast on data.close works because it is a val of a data class.
                SecondaryButton(completedSuccessBackground, typography.completedSuccessSecondaryButtonText, data.close.closeText, data.close.onClose)
            }
        }
    }
}

@Composable
private fun ConfettiAnimation() {
    KonfettiView(
        modifier = Modifier
            .fillMaxSize()
            .alpha(0.7f),
        parties = listOf(
            Party(
                spread = 360,
                speed = 0f,
                maxSpeed = 40f,
                damping = 0.9f,
                position = Position.Relative(0.5, -0.1),
                delay = 500,
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).max(2000),
            ),
        ),
    )
}
