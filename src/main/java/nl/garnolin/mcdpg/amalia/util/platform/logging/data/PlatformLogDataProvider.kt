package nl.garnolin.mcdpg.amalia.util.platform.logging.data

import android.content.Context
import android.net.ConnectivityManager

/**
 * Provides the default logging information for the configuration.
 *
 * @property context The context for the configuration.
 */
internal class PlatformLogDataProvider(
    private val context: Context
) {
    val packageName: String = context.packageName

    /**
     * versionName may be null on PackageInfo. The !! turns that into an exception, which falls
     * back to "unknown" like any other lookup failure.
     */
    val versionName: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    } catch (_: Exception) {
        "unknown"
    }

    /**
     * Read once at construction, like versionName, and never refreshed.
     */
    val versionCode: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    } catch (_: Exception) {
        "unknown"
    }

    val locale: String
        get() = context.resources.configuration.locale.toString()

    val networkType: String
        @Suppress("DEPRECATION")
        get() {
            // Any failure, such as the service lookup or cast failing, reports "unknown" instead
            // of throwing.
            return try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo

                // No active network, a disconnected one, or a type other than wifi or mobile all
                // report "unknown".
                when {
                    activeNetwork != null && activeNetwork.isConnected -> {
                        when (activeNetwork.type) {
                            ConnectivityManager.TYPE_WIFI -> "wifi"
                            ConnectivityManager.TYPE_MOBILE -> "cellular"
                            else -> "unknown"
                        }
                    }
                    else -> "unknown"
                }
            } catch (_: Exception) {
                "unknown"
            }
        }

    private companion object
}
