package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * This class is a JsonAdapter for [LogoutResponse.Success].
 */
public class LogoutResponse_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogoutResponse.Success>() {
  /**
   * No known names, so selectName always returns -1 and every key is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(")
      append("LogoutResponse.Success")
      append(')')
    }

  /**
   * Accepts any JSON object, including an empty one; only a non-object body fails in beginObject
   * or endObject.
   */
  public override fun fromJson(reader: JsonReader): LogoutResponse.Success {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutResponse.Success()
  }

  /**
   * Always writes an empty object, since the type carries no fields.
   */
  public override fun toJson(writer: JsonWriter, value_: LogoutResponse.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
