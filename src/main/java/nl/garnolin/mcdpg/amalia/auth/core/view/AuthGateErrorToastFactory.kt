package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Shows toasts with the injected context rather than an activity, so it can be used without a
 * view.
 */
class AuthGateErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider
) {
    fun showGenericErrorToast() {
        // LENGTH_LONG keeps the generic error visible while the gate closes.
        Toast.makeText(context, stringProvider.getString(StringKey.Common.Error.Generic), Toast.LENGTH_LONG).show()
    }
}
