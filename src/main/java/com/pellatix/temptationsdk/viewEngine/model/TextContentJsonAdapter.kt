package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TextContent, a single-field object whose "text" is required and non-null.
 */
class TextContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TextContent>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
        )

    /**
     * Non-null String adapter, so a JSON null for "text" is rejected here instead of reaching the
     * constructor.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
            append("TextContent")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TextContent {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Any name other than "text" gives -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                0 ->
                    text =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "text",
                            "text",
                            reader,
                        )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "text" throws missingProperty, and an empty object also fails here.
        return TextContent(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TextContent?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
