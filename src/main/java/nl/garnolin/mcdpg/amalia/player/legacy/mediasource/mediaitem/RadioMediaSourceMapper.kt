package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem

import android.net.Uri

import be.pellatix.consentstringprovider.ConsentStringProvider

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource

class RadioMediaSourceMapper(
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {

    /**
     * Whole seconds since the epoch; for example, 1700000000123 ms gives 1700000000.
     */
    private fun getTimeInSeconds(): Long {
        return System.currentTimeMillis() / 1_000L
    }

    fun getUri(
        mediaSource: RadioMediaSource
    ): Uri {
        // Each call appends a fresh timestamp, so two calls for the same source give different
        // Uris.
        val uri = Uri.parse(mediaSource.stream)
        return buildStreamUri(uri)
    }

    private fun buildStreamUri(streamUri: Uri): Uri {
        val streamUriBuilder = streamUri.buildUpon()
        // The GDPR parameters are added only when a consent string source is set and returns a
        // non-null string. Otherwise the stream is requested without them.
        ConsentStringProvider.IABConsentStringSource?.invoke()?.let { consentString ->
            streamUriBuilder
                .appendQueryParameter("aw_0_req.gdpr", "true")
                .appendQueryParameter("aw_0_req.userConsentV2", consentString)
        }
        // These parameters are always appended, after any existing query on the stream Uri.
        streamUriBuilder
            .appendQueryParameter("aw_0_1st.playerid", "amalia_player_android")
            .appendQueryParameter("listenerId", deviceIdProvider.deviceId)
            .appendQueryParameter("aw_0_1st.skey", "${getTimeInSeconds()}")

        return streamUriBuilder
            .build()
    }
}
