package nl.pellatix.edition.ui.subscription

import android.content.res.Resources
import androidx.core.net.toUri
import nl.pellatix.edition.R

/**
 * Builds the url of the subscription page, telling it where to go when the subscription is done;
 * [SubscriptionWebViewClient] catches that redirect.
 */
class SubscriptionUrlBuilder(private val resources: Resources) {
    fun subscriptionUrl(baseUrl: String): String = baseUrl.toUri()
        .buildUpon()
        .appendQueryParameter("redirect_url", resources.getString(R.string.subscription_sdk_redirect_url))
        .build()
        .toString()
}
