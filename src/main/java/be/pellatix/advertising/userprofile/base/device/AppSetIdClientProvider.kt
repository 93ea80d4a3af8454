package be.pellatix.advertising.userprofile.base.device

import android.content.Context

import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient

/***
 * Generates a [AppSetIdClient] instance
 */
class AppSetIdClientProvider {
    /**
     * Builds a new client on every call, which lets tests substitute the provider instead of the
     * static AppSet lookup.
     */
    fun provide(context: Context): AppSetIdClient {
        return AppSet.getClient(context)
    }
}
