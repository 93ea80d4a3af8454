package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes EditionDate as a JSON object whose "color" key maps to the textColor property,
 * alongside "text" and "visible".
 */
class PageRenderingDefinition_EditionDateJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageRenderingDefinition.EditionDate>() {
  /**
   * Option indices must match the when branches in fromJson: 0 is "color", 1 is "text", 2 is
   * "visible".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "text", "visible")

  /**
   * The ArgbColor qualifier picks the adapter registered for that annotation, so the color is not
   * read as a plain JSON number.
   */
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(ArgbColor()), "textColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "visible")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.EditionDate").append(')') }

  override fun fromJson(reader: JsonReader): PageRenderingDefinition.EditionDate {
    var textColor: Int? = null
    var text: String? = null
    var visible: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; an explicit JSON null throws instead of
      // clearing it.
      when (reader.selectName(options)) {
        0 -> textColor = intAtArgbColorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("textColor", "color", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible",
            "visible", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys are required; any one absent throws, naming both the property and its JSON
    // key.
    return PageRenderingDefinition.EditionDate(
        textColor = textColor ?: throw Util.missingProperty("textColor", "color", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        visible = visible ?: throw Util.missingProperty("visible", "visible", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PageRenderingDefinition.EditionDate?) {
    if (value_ == null) {
      // Only non-null values are written here; nullable fields need the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    intAtArgbColorAdapter.toJson(writer, value_.textColor)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("visible")
    booleanAdapter.toJson(writer, value_.visible)
    writer.endObject()
  }
}
