package nl.pellatix.edition.util.httpnetwork

import com.q42.tolbaaken.Tolbaaken
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs a warning for every request header that is set more than once; the request goes out as is.
 */
internal class DupHeaderCheckingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = chain.request().headers
        headers.names().filter { headers.values(it).size > 1 }.forEach { name ->
            Tolbaaken.w("Duplicate header $name on ${chain.request().url}")
        }
        return chain.proceed(chain.request())
    }
}
