package nl.pellatix.edition.launcher

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import com.pspdfkit.internal.utilities.ApplicationContextProvider
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import nl.pellatix.edition.application.MainApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInProxy
import stubs.server.StandInServer

/**
 * MainApplication as the host runs it: the stand-in server (stubs/server) is started first, and the app's own host
 * settings (the "HostSharedPrefs" preferences that ApiHostRepo reads) point at it before the app starts. The hosts that
 * the app names in its code and resources (sign-in, the paywall, ...) reach it as on a network that routes them there:
 * the JVM's proxy settings name StandInProxy, which hands the stand-in's hosts to the server (https through a tunnel
 * whose certificate the JVM trusts) and fails all others; calls to 127.0.0.1 stay direct.
 */
class StandInApplication : MainApplication() {

    override fun onCreate() {
        val port = server.start(Integer.getInteger("standin.port", 0))
        route(proxy.start().toString(), StandInProxy.trustStore().path)
        val base = "http://127.0.0.1:$port/"
        getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE).edit().apply {
            HOST_KEYS.forEach { putString(it, base) }
        }.commit()
        // The device is online: Robolectric's active network offers no internet until the host says so.
        val connectivity = getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // A bound service is created on its first bind, as on a device (Robolectric's real bound services: the media SDK's
        // player binds its AudioPlayerService); binding Firebase's session service fails at once, as when a service is
        // unavailable.
        System.setProperty(BIND_REAL_SERVICES, "true")
        UNBOUND_SERVICES.forEach { shadowOf(this).declareComponentUnbindable(ComponentName(this, it)) }
        // A browser with custom tabs, as on a device (StandInBrowser).
        StandInBrowser.install(this)
        // On a device FirebaseInitProvider (named in the manifest) sets up the default FirebaseApp before onCreate;
        // Robolectric's host installs no content providers, so the host does that step here. The PDF SDK, which the app
        // never initializes itself, gets the application context the same way (its document providers read files with it).
        FirebaseApp.initializeApp(this)
        // androidx.startup's InitializationProvider (named in the manifest too) starts the process lifecycle, by which the
        // app and the media SDK's players tell that the app is in the foreground.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        ApplicationContextProvider.setApplicationContext(this)
        // -Dlaunch.debuggable=true: installed as a debuggable build is (the app reads the flag from its application info).
        if (java.lang.Boolean.getBoolean("launch.debuggable")) {
            applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        }
        super.onCreate()
    }

    override fun onTerminate() {
        super.onTerminate()
        System.clearProperty(BIND_REAL_SERVICES)
        route(null, null)
        proxy.stop()
        server.stop()
    }

    /** Points the JVM's proxy and trust store settings at the stand-in's proxy and certificate (null: clears them). */
    private fun route(proxyPort: String?, trustStore: String?) {
        val settings = mapOf(
            "http.proxyHost" to proxyPort?.let { "127.0.0.1" }, "http.proxyPort" to proxyPort,
            "https.proxyHost" to proxyPort?.let { "127.0.0.1" }, "https.proxyPort" to proxyPort,
            "http.nonProxyHosts" to proxyPort?.let { "localhost|127.*" },
            "javax.net.ssl.trustStore" to trustStore, "javax.net.ssl.trustStorePassword" to trustStore?.let { "standin" },
            "javax.net.ssl.trustStoreType" to trustStore?.let { "PKCS12" },
        )
        settings.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        // HttpsURLConnection keeps the socket factory it made first; it gets one made with the trust store now in force.
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
    }

    companion object {
        val server = StandInServer()
        private val proxy = StandInProxy(server)
        private const val BIND_REAL_SERVICES = "robolectric.bindRealServices"
        private val UNBOUND_SERVICES = listOf("com.google.firebase.sessions.SessionLifecycleService")
        private val HOST_KEYS = listOf(
            "BFF_BASE_HOST_KEY", "APP_BASE_HOST_KEY", "LIVE_FEED_API_HOST_KEY", "MY_ACCOUNT_BASE_HOST_KEY", "REDIRECT_URL",
        )
    }
}
