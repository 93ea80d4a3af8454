package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "LocalVariableName")
internal class ResolveResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ResolveResponseError>() {

    /**
     * Index 0 is "statusCode" and 1 is "message", matching the when branches below; reordering one
     * without the other swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message")

    /**
     * Built from the primitive int type, so statusCode must be a JSON number; a null value throws
     * rather than defaulting to zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "statusCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "message")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("ResolveResponseError").append(')')
        }
    }

    /**
     * Both fields are required: an explicit null throws unexpectedNull at that field, and an
     * absent field throws missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): ResolveResponseError {
        var __statusCode: Int? = null
        var __message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    __statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                1 ->
                    __message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResolveResponseError(
            statusCode = __statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
            message = __message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * Fields are written in a fixed order, statusCode then message, whatever order they were read
     * in.
     */
    override fun toJson(writer: JsonWriter, value_: ResolveResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
