package nl.pellatix.network.httpnetwork

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Base OkHttpClient.Builder with one-minute connect, read and write timeouts
 */
fun newBaseOkHttpBuilder(): OkHttpClient.Builder {
    // Callers add interceptors and settings to the returned builder before calling build().
    return OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
}
