package be.pellatix.advertising.userprofile.base.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import androidx.annotation.WorkerThread

import be.pellatix.advertising.userprofile.base.Logger

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/***
 * Container with some basic information about the device
 */
class DeviceInfo(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo(),
    private val appSetIdClientProvider: AppSetIdClientProvider = AppSetIdClientProvider(),
) {

    /**
     * Computed on each read, while os and userAgent are captured once at construction.
     */
    val systemVersion: String
        get() = DeviceHelper.systemVersion()
    val os: String = DeviceHelper.os()
    val model: String
        get() = DeviceHelper.model()
    val manufacturer: String
        get() = DeviceHelper.manufacturer()
    val userAgent: String = DeviceHelper.userAgent()

    @WorkerThread
    @Suppress("TooGenericExceptionCaught")
    fun advertisingId(context: Context): String {
        return try {
            advertisingInfo.fetch(context)
            // The fetch must run first so the opt-out flag and id come from current data; an
            // opted-out user gets an empty string.
            if (!isLimitAdTrackingEnabled()) advertisingInfo.advertisingId.orEmpty() else ""
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.w("Play services are not available. Could not get the advertising id.")
            ""
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.w("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
            ""
        } catch (e: Exception) {
            Logger.w("Something happened while trying to fetch the advertising id: ${e.message}")
            ""
        }
    }

    @WorkerThread
    private fun isLimitAdTrackingEnabled(): Boolean {
        return advertisingInfo.isLimitAdTrackingEnabled()
    }

    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    /**
     * Resumes exactly once: the success listener returns the id, while cancellation and failure
     * both return an empty string.
     */
    @WorkerThread
    suspend fun appSetId(context: Context): String =
        suspendCoroutine { continuation ->
            appSetIdClientProvider.provide(context).appSetIdInfo
                .addOnSuccessListener {
                    // The app set id of this app.
                    continuation.resume(it.id)
                }
                .addOnCanceledListener {
                    // No App identifier could be returned.
                    continuation.resume("")
                }
                .addOnFailureListener {
                    // No App identifier could be returned.
                    continuation.resume("")
                }
        }

    fun type(context: Context): String {
        return DeviceHelper.type(context)
    }
}
