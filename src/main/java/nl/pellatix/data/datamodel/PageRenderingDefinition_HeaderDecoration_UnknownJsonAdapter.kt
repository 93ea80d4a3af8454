package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes HeaderDecoration.Unknown, keeping only the "type" string and dropping every
 * other key.
 */
class PageRenderingDefinition_HeaderDecoration_UnknownJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageRenderingDefinition.HeaderDecoration.Unknown>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.HeaderDecoration.Unknown")
      .append(')') }

  override fun fromJson(reader: JsonReader): PageRenderingDefinition.HeaderDecoration.Unknown {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Every key other than "type" is skipped, so any extra payload is lost on a read-then-write
      // round trip.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "type" key throws rather than producing an Unknown with an empty type.
    return PageRenderingDefinition.HeaderDecoration.Unknown(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: PageRenderingDefinition.HeaderDecoration.Unknown?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
