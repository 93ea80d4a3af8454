package be.pellatix.advertising.banner.base

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.WorkerThread
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

/**
 * A wrapper of all Android device properties and conditions.
 *
 * @property os The operation system.
 * @property advertisingInfo The AdvertisingInfo used to create the advertising id.
 * @property buildInfoProvider The BuildInfoProvider used to retrieve some device architecture specifications.
 */
class Device(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo,
    private val buildInfoProvider: BuildInfoProvider = BuildInfoProvider()
) {

    /**
     * Returns the operation system.
     */
    @Suppress("LocalVariableName")
    val os: String = "ANDROID"

    /**
     * Returns the useragent.
     */
    private val userAgent: String = System.getProperty("http.agent").orEmpty()

    /**
     * Returns the system version.
     */
    val systemVersion: String
        get() = buildInfoProvider.version

    /**
     * Returns the device model.
     */
    val model: String
        get() = buildInfoProvider.model

    /**
     * Returns the device manufacturer.
     */
    val manufacturer: String
        get() = buildInfoProvider.manufacturer

    /**
     * Can be "phone", "tablet" or "tv", depending on the context.
     *
     * @param context The Context needed to perform the lookup.
     */
    fun type(context: Context): String {
        // The TV check runs first, so a TV with a wide screen still reports "tv" rather than
        // "tablet".
        return if (isTv(context)) "tv"
        else if (isTablet(context)) "tablet"
        else "phone"
    }

    private fun isTablet(context: Context): Boolean {
        // A smallest width of 600 dp or more counts as a tablet, whatever the orientation.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    private fun isTv(context: Context): Boolean {
        val uiModeMgr = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeMgr.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * Set only after a successful lookup, so a failed lookup is tried again on the next call.
     */
    private var cachedAdvertisingId: String? = null

    /**
     * The ID to uniquely identify the user for advertising purposes.
     * Limit ad tracking can be enabled, which would make the id empty.
     *
     * @param context The Context needed to perform the lookup.
     *
     */
    @WorkerThread
    fun advertisingId(context: Context): String {
        // Once cached, the id is never refreshed for this instance, even if the user's ad settings
        // change later.
        cachedAdvertisingId?.let { return it }
        var advertisingId = ""
        try {
            // With limit ad tracking on, the empty string is cached like a real id.
            advertisingId = if (isLimitAdTrackingEnabled(context)) "" else advertisingInfo.getAdvertisingId(context).orEmpty()
            cachedAdvertisingId = advertisingId
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Returns the initial empty string; nothing is cached here, so a later call tries
            // again.
            warn(message = "Play services are not available. Could not get the advertising id.")
        } catch (e: GooglePlayServicesRepairableException) {
            warn(message = "Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
        } catch (e: Exception) {
            warn(message = "Something happened while trying to fetch the advertising id: ${e.message}")
        }
        return advertisingId
    }

    /**
     * Stays null after a failure, so the lookup is repeated on the next call.
     */
    private var cachedLimitAdTrackingEnabled: Boolean? = null

    /**
     * If users explicitly opts out of tailored advertising by enabling interest-based ads in Settings,
     * this method can return true for Limit ad Tracking.
     *
     * @param context The Context needed to perform the lookup.
     */
    @WorkerThread
    fun isLimitAdTrackingEnabled(context: Context): Boolean {
        cachedLimitAdTrackingEnabled?.let { return it }
        // Defaults to true, so any failed lookup is treated as limited tracking.
        var isLimitAdTrackingEnabled = true
        try {
            isLimitAdTrackingEnabled = advertisingInfo.isLimitAdTrackingEnabled(context)
            cachedLimitAdTrackingEnabled = isLimitAdTrackingEnabled
        } catch (e: GooglePlayServicesNotAvailableException) {
            warn(message = "Play services are not available. Could not get is limit ad tracking enabled.")
        } catch (e: GooglePlayServicesRepairableException) {
            warn(message = "Play services are not installed/up-to-date/enabled. Could not get is limit ad tracking enabled.")
        } catch (e: Exception) {
            warn(message = "Something happened while trying to fetch is limit ad tracking enabled: ${e.message}")
        }
        return isLimitAdTrackingEnabled
    }

    /**
     * The name of the user's carrier.
     *
     * @param context The Context needed to perform the lookup.
     */
    @Suppress("DEPRECATION")
    fun carrierName(context: Context): String {
        val mgr = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Returns an empty string when there is no telephony service.
        return mgr?.networkOperatorName ?: ""
    }

    /**
     * The type of network connection that the device is connected on.
     * Empty if there is no active network or its type is unknown.
     *
     * @param context The Context needed to perform the lookup.
     */
    fun connectionType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connectionType: String = ""
        val networkInfo = connectivityManager.activeNetworkInfo
        // Any active network other than wifi or mobile, such as ethernet, falls through to the
        // else branch and returns an empty string.
        if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            connectionType = "wifi"
        } else if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            // Subtypes not listed here, such as 5G NR, leave the result empty and are only logged.
            when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT -> connectionType = "1xrtt"
                TelephonyManager.NETWORK_TYPE_CDMA -> connectionType = "cdma"
                TelephonyManager.NETWORK_TYPE_EDGE -> connectionType = "edge"
                TelephonyManager.NETWORK_TYPE_EHRPD -> connectionType = "ehrpd"
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> connectionType = "evdo_0"
                TelephonyManager.NETWORK_TYPE_EVDO_A -> connectionType = "evdo_a"
                TelephonyManager.NETWORK_TYPE_EVDO_B -> connectionType = "evdo_b"
                TelephonyManager.NETWORK_TYPE_GPRS -> connectionType = "gprs"
                TelephonyManager.NETWORK_TYPE_HSDPA -> connectionType = "hsdpa"
                TelephonyManager.NETWORK_TYPE_HSPA -> connectionType = "hspa"
                TelephonyManager.NETWORK_TYPE_HSPAP -> connectionType = "hspap"
                TelephonyManager.NETWORK_TYPE_HSUPA -> connectionType = "hsupa"
                TelephonyManager.NETWORK_TYPE_IDEN -> connectionType = "iden"
                TelephonyManager.NETWORK_TYPE_LTE -> connectionType = "lte"
                TelephonyManager.NETWORK_TYPE_UMTS -> connectionType = "umts"
                else -> log("Unknown network type ${networkInfo.subtype}")
            }
        } else {
            log("Unknown connectivity type ${networkInfo?.type}")
        }
        return connectionType
    }

    /**
     * The density bucket of the screen.
     *
     * @param context The Context needed to perform the lookup.
     */
    fun density(context: Context): String {
        val metrics = context.resources.displayMetrics
        val density = metrics.density.toDouble()
        // Checked from the highest bucket down, so each value lands in the first bucket it
        // reaches; for example, 2.625 gives "xhdpi".
        return if (density >= 4) {
            "xxxhdpi"
        } else if (density >= 3) {
            "xxhdpi"
        } else if (density >= 2) {
            "xhdpi"
        } else if (density >= 1.5) {
            "hdpi"
        } else if (density >= 1) {
            "mdpi"
        } else {
            "ldpi"
        }
    }

    /**
     * An identifier for the device to uniquely identify the device.
     *
     * @param context The Context needed to perform the lookup.
     */
    fun deviceId(context: Context): String {
        // Returns an empty string when the setting is absent.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
