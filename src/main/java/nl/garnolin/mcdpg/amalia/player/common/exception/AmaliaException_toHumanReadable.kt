package nl.garnolin.mcdpg.amalia.player.common.exception

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidProtocolException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaDependencyException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaGenericException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoInvalidProtocolException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage

/**
 * Maps an exception to the message shown to the user; the branches below pick the wording by
 * exception class.
 */
public fun AmaliaException.toHumanReadable(
    stringProvider: StringProvider
): HumanReadableErrorMessage {
    // Audio failures of every kind share one playback message. They are the only branch that sets
    // a title (the error code as text) and an accept label.
    return when (this) {
        is AmaliaAudioApiException,
        is AmaliaAudioExoException,
        is AmaliaAudioGeoException,
        is AmaliaAudioInvalidProtocolException,
        is AmaliaAudioInvalidUrlSourceException,
        is AmaliaAudioNetworkException,
        is AmaliaAudioNoStreamsException
        -> {
            HumanReadableErrorMessage(
                exception = this,
                errorCode = this.errorCode,
                title = this.errorCode.toString(),
                generic = stringProvider.getString(StringKey.Common.Error.AudioEpisodePlayback),
                accept = stringProvider.getString(StringKey.Common.Label.Understood)
            )
        }
        is AmaliaVideoApiException -> {
            // A video API error, meaning a non-geo HTTP failure from the mapper, is shown as
            // "video not found".
            HumanReadableErrorMessage(
                exception = this,
                errorCode = this.errorCode,
                generic = stringProvider.getString(StringKey.Common.Error.VideoNotFound)
            )
        }
        is AmaliaVideoNetworkException -> {
            HumanReadableErrorMessage(
                exception = this,
                errorCode = this.errorCode,
                generic = stringProvider.getString(StringKey.Common.Error.NetworkLong)
            )
        }
        is AmaliaVideoGeoException -> {
            HumanReadableErrorMessage(
                exception = this,
                errorCode = this.errorCode,
                generic = stringProvider.getString(StringKey.Common.Error.Geoblock)
            )
        }
        is AmaliaDependencyException -> {
            // A dependency exception shows its own msg as-is, with no localized string.
            HumanReadableErrorMessage(
                exception = this,
                errorCode = this.errorCode,
                generic = this.msg
            )
        }
        is AmaliaGenericException,
        is AmaliaImaException,
        is AmaliaInternalException,
        is AmaliaInvalidSourceException,
        is AmaliaVideoExoException,
        is AmaliaVideoInvalidProtocolException,
        is AmaliaVideoInvalidUrlSourceException,
        is AmaliaVideoNoStreamsException
        -> {
            // This listed group and the else branch give the same generic message; the list only
            // spells out which known types are meant to get it.
            HumanReadableErrorMessage(
                exception = this,
                errorCode = this.errorCode,
                generic = stringProvider.getString(StringKey.Common.Error.Generic)
            )
        }
        else -> {
            HumanReadableErrorMessage(
                exception = this,
                errorCode = this.errorCode,
                generic = stringProvider.getString(StringKey.Common.Error.Generic)
            )
        }
    }
}
