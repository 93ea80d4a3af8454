package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ImageContent, where url and scaleType must be present and non-null and density
 * may be absent or null.
 */
internal class ImageContentJsonAdapter(moshi: Moshi) : JsonAdapter<ImageContent>() {
    /**
     * Option indexes follow this order, so 0 is url, 1 is density and 2 is scaleType in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "density", "scaleType")

    /**
     * The same String adapter type serves both fields, but only this one is treated as non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "density")

    private val scaleTypeAdapter: JsonAdapter<ScaleType> =
        moshi.adapter<ScaleType>(ScaleType::class.java, emptySet(), "scaleType")

    override fun toString(): String {
        // The capacity fits the fixed text "GeneratedJsonAdapter(ImageContent)", which is 34
        // characters.
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("ImageContent").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): ImageContent {
        reader.beginObject()
        var url: String? = null
        var density: String? = null
        var scaleType: ScaleType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // An explicit JSON null for url fails here, before the missing-property check
                    // at the end.
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                1 -> density = nullableStringAdapter.fromJson(reader)
                2 -> {
                    scaleType = scaleTypeAdapter.fromJson(reader)
                    if (scaleType == null) {
                        throw Util.unexpectedNull("scaleType", "scaleType", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared stays null and is reported as missing, not as unexpected null.
        return ImageContent(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            density = density,
            scaleType = scaleType ?: throw Util.missingProperty("scaleType", "scaleType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageContent?) {
        if (value_ == null) {
            // Writing a null root needs the adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("density")
        nullableStringAdapter.toJson(writer, value_.density)
        writer.name("scaleType")
        scaleTypeAdapter.toJson(writer, value_.scaleType)
        writer.endObject()
    }
}
