package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A request body that sends an already serialized JSON string as is.
 */
class JsonRequestBody(private val json: String) : RequestBody() {
    override fun contentType(): MediaType = "application/json; charset=utf-8".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        sink.writeUtf8(json)
    }
}
