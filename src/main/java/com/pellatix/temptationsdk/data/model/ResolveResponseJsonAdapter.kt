package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "LocalVariableName")
internal class ResolveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ResolveResponse>() {

    /**
     * These five names map to branches 0 to 4 in fromJson; the list order and the when cases must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reducedContent", "trackingId", "payWalls", "rawResponse", "auth")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "reducedContent")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java, kotlin.collections.emptySet(), "trackingId")

    /**
     * The list element type is given through a parameterized type, so each PayWall element is read
     * by the adapter Moshi returns for PayWall.
     */
    private val listOfPayWallAdapter = moshi.adapter<List<PayWall>>(Types.newParameterizedType(List::class.java, PayWall::class.java), kotlin.collections.emptySet(), "payWalls")

    private val templatesResponseRawAdapter: JsonAdapter<TemplatesResponseRaw> = moshi.adapter(TemplatesResponseRaw::class.java, kotlin.collections.emptySet(), "rawResponse")

    /**
     * "auth" is read as a plain String; a JSON null there throws instead of yielding an empty
     * value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "auth")

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ResolveResponse").append(')')
        }
    }

    /**
     * Every field is required. Unknown names are skipped, a repeated name keeps its last value,
     * and an empty payWalls array is accepted as an empty list.
     */
    override fun fromJson(reader: JsonReader): ResolveResponse {
        var __reducedContent: Boolean? = null
        var __trackingId: Tracking? = null
        var __payWalls: List<PayWall>? = null
        var __rawResponse: TemplatesResponseRaw? = null
        var __auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    __reducedContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reducedContent", "reducedContent", reader)
                1 ->
                    __trackingId = trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingId", "trackingId", reader)
                2 ->
                    __payWalls = listOfPayWallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payWalls", "payWalls", reader)
                3 ->
                    __rawResponse = templatesResponseRawAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawResponse", "rawResponse", reader)
                4 ->
                    __auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked only here, after the whole object is consumed, so the first
        // absent one in constructor order is the one reported.
        return ResolveResponse(
            reducedContent = __reducedContent ?: throw Util.missingProperty("reducedContent", "reducedContent", reader),
            trackingId = __trackingId ?: throw Util.missingProperty("trackingId", "trackingId", reader),
            payWalls = __payWalls ?: throw Util.missingProperty("payWalls", "payWalls", reader),
            rawResponse = __rawResponse ?: throw Util.missingProperty("rawResponse", "rawResponse", reader),
            auth = __auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    /**
     * Null input throws; use nullSafe() for nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: ResolveResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reducedContent")
        booleanAdapter.toJson(writer, value_.reducedContent)
        writer.name("trackingId")
        trackingAdapter.toJson(writer, value_.trackingId)
        writer.name("payWalls")
        listOfPayWallAdapter.toJson(writer, value_.payWalls)
        writer.name("rawResponse")
        templatesResponseRawAdapter.toJson(writer, value_.rawResponse)
        writer.name("auth")
        stringAdapter.toJson(writer, value_.auth)
        writer.endObject()
    }
}
