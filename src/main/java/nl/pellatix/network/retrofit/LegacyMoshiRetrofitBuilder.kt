package nl.pellatix.network.retrofit

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

/**
 * The clients and the Moshi parser for services that have not moved to kotlinx.serialization.
 */
class LegacyMoshiRetrofitBuilder(
    val moshiParser: Moshi,
    val bearerWithFallbackClient: OkHttpClient,
    val bearerOnlyTypeClient: OkHttpClient,
    val noAuthClient: OkHttpClient,
) {
    companion object {
        /**
         * Base URL for services whose calls all carry a full URL; Retrofit needs a base URL all the same.
         */
        const val NO_URL = "http://localhost/"
    }
}
