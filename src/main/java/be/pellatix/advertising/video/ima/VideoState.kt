package be.pellatix.advertising.video.ima

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The state of one native ad video, shared by the player and the controls drawn over it. The
 * controls act on the player through the functions the ImaManager sets.
 */
class VideoState {
    val imaManager: MutableState<ImaManager?> = mutableStateOf(null)
    val inAd: MutableState<Boolean> = mutableStateOf(false)
    val ended: MutableState<Boolean> = mutableStateOf(false)
    val error: MutableState<Boolean> = mutableStateOf(false)
    val paused: MutableState<Boolean> = mutableStateOf(false)
    val pausedBeforeDisappearing: MutableState<Boolean> = mutableStateOf(false)
    val muted: MutableState<Boolean> = mutableStateOf(true)
    val interacted: MutableState<Boolean> = mutableStateOf(false)
    val onscreen: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Time left in the ad, in milliseconds.
     */
    val remainingTime: MutableState<Long> = mutableLongStateOf(0L)

    var playFunction: () -> Unit = {}
    var pauseFunction: () -> Unit = {}
    var muteFunction: () -> Unit = {}
    var unmuteFunction: () -> Unit = {}

    fun play() = playFunction()

    fun pause() = pauseFunction()

    fun mute() = muteFunction()

    fun unmute() = unmuteFunction()
}
