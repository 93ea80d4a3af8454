package be.pellatix.advertising.banner.base

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the device's advertising id info from Play services. Blocking, so call it off the main
 * thread; it throws when Play services is missing or outdated.
 */
open class AdvertisingInfo {
    @WorkerThread
    open fun getAdvertisingId(context: Context): String? = AdvertisingIdClient.getAdvertisingIdInfo(context).id

    @WorkerThread
    open fun isLimitAdTrackingEnabled(context: Context): Boolean =
        AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled

    companion object Default : AdvertisingInfo()
}
