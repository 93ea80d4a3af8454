package be.pellatix.tracking.base.http

import okhttp3.Request

/**
 * Each call returns a fresh OkHttp builder, so requests never share headers or URL state.
 */
internal object NewRequestBuilder : () -> Request.Builder {
    override fun invoke(): Request.Builder = Request.Builder()
}
