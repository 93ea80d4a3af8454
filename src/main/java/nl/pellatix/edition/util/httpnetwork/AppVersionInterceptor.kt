package nl.pellatix.edition.util.httpnetwork

import android.os.Build
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.shortName
import okhttp3.Interceptor
import okhttp3.Response

class AppVersionInterceptor @Inject constructor(
    private val brand: DpgBrand
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Every request gets these five headers. addHeader appends, so a header with the same name
        // already on the request ends up with two values.
        return chain.proceed(chain.request().newBuilder()
            .addHeader("x-app-version", "android-7.9.0")
            .addHeader("x-os-version", "android ${Build.VERSION.SDK_INT}")
            .addHeader("x-android-version", "android ${Build.VERSION.RELEASE}")
            .addHeader("x-app-type", "android-go")
            .addHeader("x-brand", brand.shortName())
            .build()
        )
    }
}
