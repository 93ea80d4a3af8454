package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FontJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Font>() {
    /**
     * Name order fixes the indexes returned by selectName in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("androidFont",
            "androidFontStyle", "iosFont", "customAndroidFontVersions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "androidFont")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "customAndroidFontVersions")

    /**
     * The capacity 26 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Font").append(')') }

    override fun fromJson(reader: JsonReader): Font {
        var androidFont: String? = null
        var androidFontStyle: String? = null
        var iosFont: String? = null
        var customAndroidFontVersions: Map<String, String>? = null
        reader.beginObject()
        // Duplicate keys are accepted and the last value wins; absent keys stay null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> androidFont = nullableStringAdapter.fromJson(reader)
                1 -> androidFontStyle = nullableStringAdapter.fromJson(reader)
                2 -> iosFont = nullableStringAdapter.fromJson(reader)
                3 -> customAndroidFontVersions = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown fields are skipped so newer payloads still parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Font(
                androidFont = androidFont,
                androidFontStyle = androidFontStyle,
                iosFont = iosFont,
                customAndroidFontVersions = customAndroidFontVersions
                )
    }

    override fun toJson(writer: JsonWriter, value_: Font?) {
        // This adapter itself never accepts a null Font; callers needing nulls must wrap it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including nulls, as the wrapped adapters emit null values.
        writer.beginObject()
        writer.name("androidFont")
        nullableStringAdapter.toJson(writer, value_.androidFont)
        writer.name("androidFontStyle")
        nullableStringAdapter.toJson(writer, value_.androidFontStyle)
        writer.name("iosFont")
        nullableStringAdapter.toJson(writer, value_.iosFont)
        writer.name("customAndroidFontVersions")
        nullableMapOfStringStringAdapter.toJson(writer, value_.customAndroidFontVersions)
        writer.endObject()
    }
}
