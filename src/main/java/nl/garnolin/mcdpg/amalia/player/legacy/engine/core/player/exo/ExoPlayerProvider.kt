package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/**
 * Hands out the builders from which the legacy players make their ExoPlayer.
 */
internal class ExoPlayerProvider {
    fun builder(context: Context): ExoPlayer.Builder = ExoPlayer.Builder(context)
}
