package com.pspdfkit.internal.audio.manager

import com.pspdfkit.internal.utilities.ListenerList
import com.pspdfkit.ui.audio.AudioModeListeners
import com.pspdfkit.ui.audio.AudioModeListeners.AudioPlaybackModeChangeListener
import com.pspdfkit.ui.audio.AudioModeListeners.AudioRecordingModeChangeListener
import com.pspdfkit.ui.audio.AudioPlaybackController
import com.pspdfkit.ui.audio.AudioRecordingController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * An internal class to dispatch audio mode changes on the main thread.
 */
internal class AudioModeDispatcher : AudioModeListeners {
    /**
     * Playback and recording listeners are kept apart so each event only reaches its own kind.
     */
    private val playbackListeners = ListenerList<AudioPlaybackModeChangeListener>()
    private val recordingListeners = ListenerList<AudioRecordingModeChangeListener>()

    override fun addAudioPlaybackModeChangeListener(listener: AudioPlaybackModeChangeListener) {
        playbackListeners.add(listener)
    }

    override fun addAudioRecordingModeChangeListener(listener: AudioRecordingModeChangeListener) {
        recordingListeners.add(listener)
    }

    override fun removeAudioPlaybackModeChangeListener(listener: AudioPlaybackModeChangeListener) {
        playbackListeners.remove(listener)
    }

    override fun removeAudioRecordingModeChangeListener(listener: AudioRecordingModeChangeListener) {
        recordingListeners.remove(listener)
    }

    fun notifyPlaybackExit(controller: AudioPlaybackController) {
        // Each call launches a fresh scope that nothing cancels. Notifications always run
        // asynchronously on the main thread, even when called from it, so listeners run after this
        // method returns.
        CoroutineScope(Dispatchers.Main).launch {
            playbackListeners.forEach { it.onExitAudioPlaybackMode(controller) }
        }
    }

    fun notifyPlaybackChange(controller: AudioPlaybackController) {
        CoroutineScope(Dispatchers.Main).launch {
            playbackListeners.forEach { it.onChangeAudioPlaybackMode(controller) }
        }
    }

    fun notifyPlaybackEnter(controller: AudioPlaybackController) {
        CoroutineScope(Dispatchers.Main).launch {
            playbackListeners.forEach { it.onEnterAudioPlaybackMode(controller) }
        }
    }

    fun notifyRecordingExit(controller: AudioRecordingController) {
        CoroutineScope(Dispatchers.Main).launch {
            recordingListeners.forEach { it.onExitAudioRecordingMode(controller) }
        }
    }

    fun notifyRecordingChange(controller: AudioRecordingController) {
        CoroutineScope(Dispatchers.Main).launch {
            recordingListeners.forEach { it.onChangeAudioRecordingMode(controller) }
        }
    }

    fun notifyRecordingEnter(controller: AudioRecordingController) {
        CoroutineScope(Dispatchers.Main).launch {
            recordingListeners.forEach { it.onEnterAudioRecordingMode(controller) }
        }
    }
}
