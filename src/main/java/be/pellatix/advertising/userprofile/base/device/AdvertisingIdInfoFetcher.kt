package be.pellatix.advertising.userprofile.base.device

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Fetches the [AdvertisingIdClient.Info]
 */
internal object AdvertisingIdInfoFetcher : (Context) -> AdvertisingIdClient.Info {
    /**
     * Blocking Play services call, so it must run off the main thread; it throws when Play
     * services is missing or outdated.
     */
    override fun invoke(context: Context): AdvertisingIdClient.Info =
        AdvertisingIdClient.getAdvertisingIdInfo(context)
}
