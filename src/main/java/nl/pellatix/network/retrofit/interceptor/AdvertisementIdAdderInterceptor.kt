package nl.pellatix.network.retrofit.interceptor

import javax.inject.Inject
import nl.pellatix.network.AdvertisementIdProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the advertising id as the x-device-vendor-id header once it is known; until then requests
 * go out without it.
 */
class AdvertisementIdAdderInterceptor @Inject constructor(
    private val advertisementIdProvider: AdvertisementIdProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val id = advertisementIdProvider.id ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("x-device-vendor-id", id).build())
    }
}
