package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import nl.garnolin.mcdpg.amalia.video.ui.view.ad.AdVideoView

@Composable
fun GameAdVideoView(
    adMediaSource: AdMediaSource,
    onAdUrlChange: (adUrl: String) -> Unit,
    onEvent: (GameAdVideoViewEvent) -> Unit,
) {
    // Held across recompositions so the listener and onRelease can release whichever player
    // manager was attached last.
    val playerManagerRef = remember { mutableStateOf<PlayerManager?>(null) }
    // Remembered so the same listener instance is added on every update.
    val stateListener =
        remember {
            object : DefaultStateListener {
                override fun onStateChanged(state: ContentState) {
                    super.onStateChanged(state)
                    // Reports the ad URL only when the state's source is a game ad source and a
                    // URL has been resolved.
                    log(state)
                    (state.mediaSource as? GameAdMediaSource)
                        ?.extra
                        ?.adResponse
                        ?.result
                        ?.url()
                        ?.let { url -> onAdUrlChange(url) }
                }

                override fun onAdStateChanged(
                    key: String,
                    adState: AdState,
                ) {
                    log(adState)
                    // Error and Completed release the player before notifying, so the caller gets
                    // the event after playback is stopped; other ad states are ignored.
                    when (adState) {
                        is AdState.Buffering, is AdState.Fetching -> onEvent(GameAdVideoViewEvent.Loading)
                        is AdState.Ready -> onEvent(GameAdVideoViewEvent.Ready)
                        is AdState.Error -> {
                            playerManagerRef.value?.release()
                            onEvent(GameAdVideoViewEvent.Error)
                        }

                        is AdState.Completed -> {
                            playerManagerRef.value?.release()
                            onEvent(GameAdVideoViewEvent.Completed)
                        }

                        else -> {}
                    }
                }
            }
        }
    // update runs again on recomposition, so the source is set again and the same remembered
    // listener is added again each time.
    AndroidView(
        factory = { context ->
            AdVideoView(context)
                .apply {
                    layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                        )
                }
        },
        modifier = Modifier.fillMaxSize(),
        onReset = {},
        onRelease = {
            playerManagerRef.value?.release()
        },
        update = { view ->
            view.source = adMediaSource
            playerManagerRef.value = view.playerManager
            view.playerManager.addStateListener(stateListener)
        },
    )
}
