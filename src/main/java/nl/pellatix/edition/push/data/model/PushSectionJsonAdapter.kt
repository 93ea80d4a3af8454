package nl.pellatix.edition.push.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PushSectionJsonAdapter(moshi: Moshi) : JsonAdapter<PushSection>() {
    /**
     * Option indices follow this order: 0 is "title" and 1 is "categories", matching the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "categories")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfPushSettingConfigAdapter: JsonAdapter<List<PushSettingConfig>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PushSettingConfig::class.java), emptySet(), "categories")

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("PushSection").append(')') }

    /**
     * "title" may be absent or JSON null; "categories" must be present and non-null, or parsing
     * throws. Unknown keys are skipped, and duplicate keys keep the last value.
     */
    override fun fromJson(reader: JsonReader): PushSection {
        reader.beginObject()
        var title: String? = null
        var categories: List<PushSettingConfig>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> categories = listOfPushSettingConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so a missing "categories" is reported only once the whole
        // object has been read.
        return PushSection(
                title = title,
                categories = categories ?: throw Util.missingProperty("categories", "categories",
                reader)
        )
    }

    /**
     * Null is rejected; callers wanting nullable output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PushSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        // Both keys are always written; a null title is written as JSON null, not omitted.
        writer.name("categories")
        listOfPushSettingConfigAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
