package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageRenderingDefinition_DividerJsonAdapter(moshi: Moshi) : JsonAdapter<PageRenderingDefinition.Divider>() {
  /**
   * Index 1 is the JSON key "color", stored in the backgroundColor property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("visible", "color")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "visible")

  /**
   * The ArgbColor qualifier picks the adapter that turns the "color" value into an Int; a plain
   * Int adapter would not apply that conversion.
   */
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      setOf(ArgbColor()), "backgroundColor")

  override fun toString(): String {
    return buildString(53) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Divider").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): PageRenderingDefinition.Divider {
    reader.beginObject()
    var visible: Boolean? = null
    var backgroundColor: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible", "visible", reader)
        }
        1 -> {
          // Null color is rejected; both visible and color must be present and non-null.
          backgroundColor = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "color", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return PageRenderingDefinition.Divider(
        visible = visible ?: throw Util.missingProperty("visible", "visible", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PageRenderingDefinition.Divider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("visible")
    booleanAdapter.toJson(writer, value_.visible)
    writer.name("color")
    // Writes back through the same qualified adapter, so the colour leaves in the form that
    // adapter produces, under the key "color".
    intAtArgbColorAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }
}
