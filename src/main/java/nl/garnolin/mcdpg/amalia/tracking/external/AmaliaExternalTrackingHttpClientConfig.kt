package nl.garnolin.mcdpg.amalia.tracking.external

import okhttp3.OkHttpClient

internal object AmaliaExternalTrackingHttpClientConfig : (OkHttpClient.Builder) -> Unit {
    override operator fun invoke(createClient: OkHttpClient.Builder) {
        createClient.apply {
            // No cache, so every tracking hit reaches the server.
            cache(null)
            // Redirects are followed.
            followRedirects(true)
        }
    }
}
