package nl.pellatix.edition.launcher

import java.net.ProxySelector
import org.apache.http.conn.routing.HttpRoutePlanner
import org.apache.http.impl.client.AbstractHttpClient
import org.apache.http.impl.conn.ProxySelectorRoutePlanner
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Stands in for the device's Apache HTTP client (org.apache.http.legacy, which the older news app's sign-in check
 * uses): on Android its clients route through the system's proxy settings, while the httpcomponents jar that takes its
 * place on this host ignores them. Needs "org.apache.http" among the instrumented packages.
 */
@Implements(value = AbstractHttpClient::class, isInAndroidSdk = false)
class ApacheHttpOnDevice {
    @RealObject
    private lateinit var client: AbstractHttpClient

    @Implementation
    protected fun createHttpRoutePlanner(): HttpRoutePlanner =
        ProxySelectorRoutePlanner(client.connectionManager.schemeRegistry, ProxySelector.getDefault())
}
