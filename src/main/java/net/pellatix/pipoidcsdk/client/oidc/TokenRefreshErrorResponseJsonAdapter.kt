package net.pellatix.pipoidcsdk.client.oidc

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for TokenRefreshErrorResponse; only the "error" key is read and it must be present
 * and non-null.
 */
@StabilityInferred(parameters = 0)
class TokenRefreshErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenRefreshErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "error",
        )

    override fun toString(): String =
        buildString(
            capacity = 47,
        ) {
            append("GeneratedJsonAdapter(")
            append("TokenRefreshErrorResponse")
            append(')')
        }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): TokenRefreshErrorResponse {
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "error" throws at once rather than being stored, so a null can
                // never reach the constructor.
                0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "error" key fails only here, after the object has been fully read; an empty
        // object therefore throws.
        return TokenRefreshErrorResponse(error = error ?: throw Util.missingProperty("error", "error", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TokenRefreshErrorResponse?,
    ) {
        // A null value is rejected instead of being written as JSON null; wrap the adapter with
        // nullSafe() if that is needed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
