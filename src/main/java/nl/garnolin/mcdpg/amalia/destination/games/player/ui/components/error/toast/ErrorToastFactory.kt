package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast

import android.content.Context
import android.widget.Toast

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Every toast is built with LENGTH_LONG; only the message varies by error.
 */
internal class ErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider,
) {

    fun createFrom(e: Throwable): Toast =
        createToast(
            stringKey = when {
                // Type check, so any subclass of the not-found exception also maps here.
                e is AmaliaGamePublicationNotFoundException -> StringKey.Destination.Game.NotFound
                // Equality rather than a type check: only the NetworkError value itself gets the
                // short network message; any other network exception falls to the generic one.
                e == AmaliaNetworkException.NetworkError -> StringKey.Common.Error.NetworkShort
                else -> StringKey.Common.Error.Generic
            },
        )

    private fun createToast(stringKey: StringKey): Toast =
        Toast.makeText(context, stringProvider.getString(key = stringKey), Toast.LENGTH_LONG)
}
