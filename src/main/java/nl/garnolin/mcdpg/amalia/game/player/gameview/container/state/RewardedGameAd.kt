package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

@Composable
fun RewardedGameAd(
    stateKey: String,
    config: AmaliaGameConfig,
    onAdStarted: () -> Unit,
    onAdReward: (TransmittableGameEvent.AdBreakEnded.Type) -> Unit,
) {
    GameAdContainer(
        stateKey = stateKey,
        gameConfig = config,
        adType = GameAdType.Rewarded,
        onEvent = { event ->
            when (event) {
                // A completed ad grants the reward, and any error rejects it, so every finished or
                // failed rewarded ad reports one outcome.
                GameAdContainerEvent.Completed -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardGranted)
                is GameAdContainerEvent.Error -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardRejected)
                // FirstTimeReady signals start only once; later events other than these three are
                // dropped.
                GameAdContainerEvent.FirstTimeReady -> onAdStarted()
                else -> Unit // All ignored.
            }
        }
    )
}
