package nl.garnolin.mcdpg.amalia.audio.playback.auth

import android.content.Context
import android.widget.Toast

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException

class PodcastAuthGateToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider
) {
    fun createFrom(e: Throwable): Toast {
        // Network failures get the short network message; every other error falls back to the
        // generic one.
        val string = when (e) {
            is AmaliaAudioNetworkException -> StringKey.Common.Error.NetworkShort
            else -> StringKey.Common.Error.Generic
        }
        return createToast(string)
    }

    private fun createToast(stringKey: StringKey): Toast {
        return Toast.makeText(context, stringProvider.getString(stringKey), Toast.LENGTH_LONG)
    }
}
