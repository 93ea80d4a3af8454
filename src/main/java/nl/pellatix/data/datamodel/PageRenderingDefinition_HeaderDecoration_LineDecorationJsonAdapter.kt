package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes LineDecoration as a JSON object with a string "type" and an ArgbColor-qualified
 * "color".
 */
class PageRenderingDefinition_HeaderDecoration_LineDecorationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageRenderingDefinition.HeaderDecoration.LineDecoration>() {
  /**
   * Index 0 is "type" and 1 is "color", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(ArgbColor()), "color")

  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.HeaderDecoration.LineDecoration")
      .append(')') }

  override fun fromJson(reader: JsonReader): PageRenderingDefinition.HeaderDecoration.LineDecoration {
    var type: String? = null
    var color: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order; unknown keys are skipped, so extra fields sent by the server
      // do not fail parsing.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> color = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
            "color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both "type" and "color" must be present, or parsing throws a missing-property error.
    return PageRenderingDefinition.HeaderDecoration.LineDecoration(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: PageRenderingDefinition.HeaderDecoration.LineDecoration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes both keys, "type" before "color", so output never omits a required field.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("color")
    intAtArgbColorAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
