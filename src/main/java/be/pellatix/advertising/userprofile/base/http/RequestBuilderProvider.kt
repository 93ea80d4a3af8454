package be.pellatix.advertising.userprofile.base.http

import okhttp3.Request

/**
 * Being a function type, callers can take a different factory, and each call yields a fresh
 * builder.
 */
internal object RequestBuilderProvider : () -> Request.Builder {
    override operator fun invoke(): Request.Builder = Request.Builder()
}
