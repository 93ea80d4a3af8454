package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.pellatix.data.datamodel.PageRenderingDefinition.Title.TitleText

/**
 * Reads and writes a TitleText; "text", "color" and "visible" are all required and none may be
 * null.
 */
public class PageRenderingDefinition_Title_TitleTextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TitleText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "color", "visible")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val intAtArgbColorAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java,
      setOf(ArgbColor()), "color")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "visible")

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Title.TitleText")
      append(')') }

  public override fun fromJson(reader: JsonReader): TitleText {
    var text: String? = null
    var color: Int? = null
    var visible: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        // Colour values pass through the adapter qualified by ArgbColor, so their JSON form is
        // whatever that adapter defines.
        1 -> color = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
            "color", reader)
        2 -> visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible",
            "visible", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown fields are skipped and not kept, so a read-then-write drops them.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in declaration order, so with several absent the error names
    // "text" first.
    return TitleText(
      text = text ?: throw Util.missingProperty("text", "text", reader),
      color = color ?: throw Util.missingProperty("color", "color", reader),
      visible = visible ?: throw Util.missingProperty("visible", "visible", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TitleText?) {
    // Writing null throws; wrap with nullSafe() to allow it.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("color")
    intAtArgbColorAdapter.toJson(writer, value_.color)
    writer.name("visible")
    booleanAdapter.toJson(writer, value_.visible)
    writer.endObject()
  }
}
