package nl.pellatix.edition.domain.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SelectivesTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectivesTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "emailAddress", "jwtToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun toString(): String = "GeneratedJsonAdapter(SelectivesTokenResponse)"

    override fun fromJson(reader: JsonReader): SelectivesTokenResponse {
        var userId: String? = null
        var emailAddress: String? = null
        var jwtToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for userId or jwtToken throws here, while a key that is absent
                // entirely is only caught after the loop.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
             reader)
                // emailAddress may be null or missing, and either way it ends up as null.
                1 -> emailAddress = nullableStringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                2 -> jwtToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwtToken",
             "jwtToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response are ignored instead of failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked only after endObject, so every key has been read before
        // a missing one is reported.
        return SelectivesTokenResponse(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            emailAddress = emailAddress,
            jwtToken = jwtToken ?: throw Util.missingProperty("jwtToken", "jwtToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectivesTokenResponse?) {
        if (value_ == null) {
            // Null is rejected rather than written, so callers must wrap this adapter with
            // nullSafe() to allow a null response.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value_.emailAddress)
        writer.name("jwtToken")
        stringAdapter.toJson(writer, value_.jwtToken)
        writer.endObject()
    }
}
