package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.pellatix.data.datamodel.PageRenderingDefinition.TitleEffect.Unknown

/**
 * Reads and writes a TitleEffect.Unknown as an object whose only field is "type".
 */
public class PageRenderingDefinition_TitleEffect_UnknownJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Unknown>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.TitleEffect.Unknown")
      append(')') }

  public override fun fromJson(reader: JsonReader): Unknown {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "type" fails here rather than later, so the error names the field.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised fields are dropped, so they never reach the constructor and are lost on a
          // later write.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "type", such as {}, fails with a missing-property error.
    return Unknown(
      type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Unknown?) {
    // Null values are refused; callers needing null must wrap this adapter with nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
