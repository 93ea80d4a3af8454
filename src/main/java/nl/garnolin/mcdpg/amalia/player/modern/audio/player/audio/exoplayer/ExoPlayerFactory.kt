package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer

import android.content.Context
import android.os.Looper

import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.TrackSelector

@OptIn(UnstableApi::class)
internal class ExoPlayerFactory(
  private val mediaSourceFactory: MediaSource.Factory,
  private val loadControlFactory: LoadControlFactory,
  private val looper: Looper,
  private val trackSelector: TrackSelector
) {
  /**
   * The true flag lets ExoPlayer manage audio focus itself, pausing or ducking when another app
   * takes it.
   */
  fun createAudio(context: Context): ExoPlayer {
    return ExoPlayer.Builder(context)
      .setMediaSourceFactory(mediaSourceFactory)
      .setLooper(looper)
      .setTrackSelector(trackSelector)
      .setLoadControl(loadControlFactory.create())
      .setAudioAttributes(
        AudioAttributes.Builder()
          .setUsage(C.USAGE_MEDIA)
          .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
          .build(),
        true
      )
      .setSeekForwardIncrementMs(30000L)
      .setSeekBackIncrementMs(10000L)
      .build()
  }
}
