package nl.pellatix.edition.launcher

import android.content.Context
import nl.pellatix.edition.application.MainApplication
import stubs.server.StandInServer

/**
 * MainApplication as the host runs it: the stand-in server (stubs/server) is started first, and the app's own host
 * settings (the "HostSharedPrefs" preferences that ApiHostRepo reads) point at it before the app starts.
 */
class StandInApplication : MainApplication() {

    override fun onCreate() {
        val port = server.start(Integer.getInteger("standin.port", 0))
        val base = "http://127.0.0.1:$port/"
        getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE).edit().apply {
            HOST_KEYS.forEach { putString(it, base) }
        }.commit()
        super.onCreate()
    }

    override fun onTerminate() {
        super.onTerminate()
        server.stop()
    }

    companion object {
        val server = StandInServer()
        private val HOST_KEYS = listOf(
            "BFF_BASE_HOST_KEY", "APP_BASE_HOST_KEY", "LIVE_FEED_API_HOST_KEY", "MY_ACCOUNT_BASE_HOST_KEY", "REDIRECT_URL",
        )
    }
}
