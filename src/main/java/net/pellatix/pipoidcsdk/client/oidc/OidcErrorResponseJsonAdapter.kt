package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This class is a JsonAdapter for [OidcErrorResponse].
 */
public class OidcErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OidcErrorResponse>() {
  /**
   * Indices returned by selectName follow this order: 0 is error_description, 1 is error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "error_description",
      "error",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(")
      append("OidcErrorResponse")
      append(')')
    }

  /**
   * Both fields are required: a JSON null throws unexpectedNull and an absent key throws
   * missingProperty, so an error body without error_description fails to parse.
   */
  public override fun fromJson(reader: JsonReader): OidcErrorResponse {
    var description: String? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "error_description", reader)
        1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OidcErrorResponse(
        description = description ?: throw Util.missingProperty("description",
            "error_description", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  /**
   * Writes error_description before error, matching the read order; a null value must be wrapped
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: OidcErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
