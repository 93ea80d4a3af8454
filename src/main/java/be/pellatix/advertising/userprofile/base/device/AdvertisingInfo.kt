package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Holds the advertising id info of the device, once fetched.
 */
class AdvertisingInfo internal constructor(
    private val fetcher: (Context) -> AdvertisingIdClient.Info = AdvertisingIdInfoFetcher
) {
    private var info: AdvertisingIdClient.Info? = null

    val advertisingId: String?
        get() = info?.id

    /**
     * Blocking Play services call; throws when Play services is missing or outdated.
     */
    @WorkerThread
    fun fetch(context: Context) {
        info = fetcher(context)
    }

    fun isLimitAdTrackingEnabled(): Boolean = info?.isLimitAdTrackingEnabled ?: true
}
