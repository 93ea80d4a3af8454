package nl.garnolin.mcdpg.amalia.network.client

import okhttp3.OkHttpClient

/**
 * Default builder hook that leaves the OkHttp builder untouched.
 */
internal object EmptyOkHttpBuilderConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // NoOp
    }
}
