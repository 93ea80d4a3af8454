package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.pellatix.`data`.datamodel.PageRenderingDefinition.JsonColor

/**
 * Moshi adapter for JsonColor. All four channels are required and have no defaults, so the
 * constructor is always called directly.
 */
public class PageRenderingDefinition_JsonColorJsonAdapter(moshi: Moshi) :
    JsonAdapter<JsonColor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alpha",
      "red",
      "green",
      "blue")

  /**
   * The one Float adapter serves all four channels. The "alpha" name passed here only labels
   * errors for this lookup.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "alpha")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.JsonColor").append(')') }

  public override fun fromJson(reader: JsonReader): JsonColor {
    var alpha: Float? = null
    var red: Float? = null
    var green: Float? = null
    var blue: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any channel is rejected at once rather than treated as absent.
        0 -> alpha = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha", "alpha",
            reader)
        1 -> red = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("red", "red", reader)
        2 -> green = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("green", "green",
            reader)
        3 -> blue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blue", "blue",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing channel throws naming the first absent property, checked in the order alpha, red,
    // green, blue.
    return JsonColor(
        alpha = alpha ?: throw Util.missingProperty("alpha", "alpha", reader),
        red = red ?: throw Util.missingProperty("red", "red", reader),
        green = green ?: throw Util.missingProperty("green", "green", reader),
        blue = blue ?: throw Util.missingProperty("blue", "blue", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: JsonColor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alpha")
    floatAdapter.toJson(writer, value_.alpha)
    writer.name("red")
    floatAdapter.toJson(writer, value_.red)
    writer.name("green")
    floatAdapter.toJson(writer, value_.green)
    writer.name("blue")
    floatAdapter.toJson(writer, value_.blue)
    writer.endObject()
  }
}
