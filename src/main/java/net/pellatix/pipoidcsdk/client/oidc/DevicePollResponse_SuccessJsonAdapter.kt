package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This class is a JsonAdapter for [DevicePollResponse.Success].
 */
public class DevicePollResponse_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DevicePollResponse.Success>() {
  /**
   * Indices returned by selectName follow this order, so the when branches below must stay aligned
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "access_token",
      "refresh_token",
      "userinfo_token",
      "id_token",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(")
      append("DevicePollResponse.Success")
      append(')')
    }

  /**
   * All four tokens are required: a JSON null throws unexpectedNull, and a missing key throws
   * missingProperty after the object closes. Unknown keys are skipped.
   */
  public override fun fromJson(reader: JsonReader): DevicePollResponse.Success {
    var accessToken: String? = null
    var refreshToken: String? = null
    var userinfoToken: String? = null
    var idToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessToken", "access_token", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("refreshToken", "refresh_token", reader)
        2 -> userinfoToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userinfoToken", "userinfo_token", reader)
        3 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "id_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected here, after endObject, so the whole object is consumed before
    // any missingProperty error.
    return DevicePollResponse.Success(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken",
            "userinfo_token", reader),
        idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
    )
  }

  /**
   * Always writes all four keys in the same order the reader expects; a null value must be wrapped
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: DevicePollResponse.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("userinfo_token")
    stringAdapter.toJson(writer, value_.userinfoToken)
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.idToken)
    writer.endObject()
  }
}
