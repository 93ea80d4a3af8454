package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Builds a long toast for an error without showing it; the caller must call show().
 */
class ErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider,
) {
    fun createFrom(e: Throwable): Toast {
        return createToast(
            stringKey =
                when {
                    // Kept in step with ErrorSnackbarVisualsFactory so both surfaces use the
                    // not-found text for these two exceptions.
                    e is AmaliaGameNotFoundException || e is AmaliaGenreNotFoundException -> {
                        StringKey.Media.Game.Error.NotFound
                    }

                    // Equality rather than an is-check, so only the NetworkError value gets the
                    // short network text; other network exceptions get the generic message.
                    e == AmaliaNetworkException.NetworkError -> {
                        StringKey.Common.Error.NetworkShort
                    }

                    else -> {
                        StringKey.Common.Error.Generic
                    }
                },
        )
    }

    private fun createToast(stringKey: StringKey): Toast {
        return Toast.makeText(
            context,
            stringProvider.getString(key = stringKey),
            Toast.LENGTH_LONG,
        )
    }
}
