package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl

import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule

internal class LoadControlFactory(private val commonModule: AmaliaPlayerCommonModule) {
  @OptIn(UnstableApi::class)
  fun create(): LoadControl {
    // Buffer minimum and target come from common settings in milliseconds; playback starts after
    // 1000 ms buffered, or 2000 ms after a rebuffer.
    return DefaultLoadControl.Builder()
      .setBufferDurationsMs(
        commonModule.bufferSettings.minimum.toInt(),
        commonModule.bufferSettings.target.toInt(),
        1000,
        2000
      )
      .build()
  }

  companion object
}
