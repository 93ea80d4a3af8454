package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Appearance
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes MetaData, where version and appearance are both required and non-null.
 */
internal class MetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetaData>() {
    /**
     * Index 0 is version and index 1 is appearance in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "appearance")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "version"
    )

    private val appearanceAdapter: JsonAdapter<Appearance> = moshi.adapter<Appearance>(
      Appearance::class.java,
      emptySet(),
      "appearance"
    )

    override fun toString(): String {
        // The capacity fits "GeneratedJsonAdapter(MetaData)", which is 30 characters.
        return StringBuilder(30)
          .append("GeneratedJsonAdapter(").append("MetaData").append(')')
          .toString()
    }

    override fun fromJson(reader: JsonReader): MetaData {
        reader.beginObject()
        var version: String? = null
        var appearance: Appearance? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, naming the field and the reader path.
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                1 -> {
                    appearance = appearanceAdapter.fromJson(reader)
                    // An explicit JSON null for appearance fails here in the same way.
                    if (appearance == null) {
                        throw Util.unexpectedNull("appearance", "appearance", reader)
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
        // Keys that never appeared are reported as missing properties after the object is closed.
        return MetaData(
          version = version ?: throw Util.missingProperty("version", "version", reader),
          appearance = appearance ?: throw Util.missingProperty("appearance", "appearance",
          reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetaData?) {
        // Writing a null root needs the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("appearance")
        appearanceAdapter.toJson(writer, value_.appearance)
        writer.endObject()
    }
}
