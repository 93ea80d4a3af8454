package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshResponse_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshResponse.Success>() {
  /**
   * The index of each name in this list is the selectName result handled in fromJson: 0, 1, 2, or
   * -1 when the name is unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "userinfo_token",
      "refresh_token")

  /**
   * One String adapter serves all three fields; it yields null for a JSON null, which is rejected
   * below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RefreshResponse.Success").append(')') }

  public override fun fromJson(reader: JsonReader): RefreshResponse.Success {
    var accessToken: String? = null
    var userinfoToken: String? = null
    var refreshToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails at once with unexpectedNull, unlike a missing key.
            accessToken = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("accessToken", "access_token", reader)
        }
        1 -> {
            userinfoToken = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("userinfoToken", "userinfo_token", reader)
        }
        2 -> {
            refreshToken = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("refreshToken", "refresh_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // All three fields are required; a missing key fails with missingProperty only after the whole
    // object has been read.
    reader.endObject()
    return RefreshResponse.Success(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken",
            "userinfo_token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RefreshResponse.Success?): Unit {
    if (value_ == null) {
      // Null is rejected here; callers that need to write null must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("userinfo_token")
    stringAdapter.toJson(writer, value_.userinfoToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
