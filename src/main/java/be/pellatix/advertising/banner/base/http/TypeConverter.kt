/*
 * Turns a string body and its content type into an OkHttp request body.
 */
package be.pellatix.advertising.banner.base.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Converts request content to OkHttp types.
 */
open class TypeConverter {
    /**
     * toMediaType throws IllegalArgumentException on a malformed content type, such as "json"
     * without the "application/" part.
     */
    open fun asRequestBody(body: String, contentType: String): RequestBody = body.toRequestBody(contentType.toMediaType())

    companion object Default : TypeConverter()
}
