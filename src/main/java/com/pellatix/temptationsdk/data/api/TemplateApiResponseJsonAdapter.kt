package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TemplateApiResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemplateApiResponse>() {
  /**
   * The order of these names fixes the indexes returned by selectName below, so adding or
   * reordering a name must renumber the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "html", "json", "scrollable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "html")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "scrollable")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TemplateApiResponse").append(')') }

  /**
   * Every field starts null so a missing key can be told apart from a present one; required fields
   * are checked only after the whole object is read.
   */
  override fun fromJson(reader: JsonReader): TemplateApiResponse {
    var id: String? = null
    var position: Position? = null
    var html: String? = null
    var json: String? = null
    var scrollable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader
              )
        }
        1 -> {
          // position
          position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
        }
        // Unlike id and position, an explicit JSON null here is kept as null rather than rejected.
        2 -> {
          // html
          html = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // json
          json = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          // scrollable
          scrollable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scrollable",
              "scrollable", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateApiResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        html = html,
        json = json,
        scrollable = scrollable ?: throw Util.missingProperty("scrollable", "scrollable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TemplateApiResponse?) {
    // Null is rejected instead of written as JSON null; callers that need nulls wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("html")
    // Null html or json is still written with its name, giving "html": null rather than dropping
    // the key.
    nullableStringAdapter.toJson(writer, value.html)
    writer.name("json")
    nullableStringAdapter.toJson(writer, value.json)
    writer.name("scrollable")
    booleanAdapter.toJson(writer, value.scrollable)
    writer.endObject()
  }
}
