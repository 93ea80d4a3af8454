package net.pellatix.pipoidcsdk.client.ooas

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for GetAccountInfoResponse; only "email" is read, and it must be present and must
 * not be JSON null.
 */
@StabilityInferred(parameters = 0)
class GetAccountInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAccountInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "email",
        )

    override fun toString(): String =
        buildString(
            capacity = 44,
        ) {
            append("GeneratedJsonAdapter(")
            append("GetAccountInfoResponse")
            append(')')
        }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): GetAccountInfoResponse {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "email" throws here, so a null never reaches the
                // constructor.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other key is skipped together with its value, so extra fields in the
                    // response do not cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "email" key is reported only after endObject; an empty object therefore fails
        // here.
        return GetAccountInfoResponse(email = email ?: throw Util.missingProperty("email", "email", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetAccountInfoResponse?,
    ) {
        // Null input is rejected rather than being written as JSON null; wrap the adapter with
        // nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
