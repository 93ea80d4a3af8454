package nl.pellatix.edition.util.httpnetwork

import android.content.Context
import nl.pellatix.edition.R
import okhttp3.Credentials

/**
 * Converts a username and password stored in resources to a header to be used for live feed.
 */
internal class BasicAuthHeaderProvider(private val context: Context) : () -> String {
    /**
     * This header uses Android resources.
     */
    override fun invoke(): String {
        val user = context.getString(R.string.live_feed_basic_auth_username)
        val password = context.getString(R.string.live_feed_basic_auth_password)
        // Credentials.basic gives "Basic " plus Base64 of "user:password". The resources are read
        // again on every call, not cached.
        return Credentials.basic(user, password)
    }
}
