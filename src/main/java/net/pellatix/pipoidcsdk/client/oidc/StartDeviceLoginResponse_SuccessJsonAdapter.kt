package net.pellatix.pipoidcsdk.client.oidc

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for StartDeviceLoginResponse.Success; every one of the six fields is required and
 * none may be JSON null.
 */
@StabilityInferred(parameters = 0)
class StartDeviceLoginResponse_SuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartDeviceLoginResponse.Success>() {
    /**
     * The order of these names fixes the indexes returned by selectName, so the when branches in
     * fromJson must be kept in step with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "verification_uri_complete",
            "verification_uri",
            "user_code",
            "device_code",
            "interval",
            "expires_in",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "verificationUriComplete",
        )

    /**
     * Uses the primitive int type, so interval and expires_in are read as plain JSON numbers and a
     * JSON null fails rather than mapping to null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "interval",
        )

    override fun toString(): String =
        buildString(
            capacity = 54,
        ) {
            append("GeneratedJsonAdapter(")
            append("StartDeviceLoginResponse.Success")
            append(')')
        }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): StartDeviceLoginResponse.Success {
        // Fields start as null to mark "not seen yet"; a key appearing twice keeps its last value.
        var verificationUriComplete: String? = null
        var verificationUri: String? = null
        var userCode: String? = null
        var deviceCode: String? = null
        var interval: Int? = null
        var expiresIn: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, separately from a key that is missing
                // altogether, which is caught only after endObject.
                0 -> verificationUriComplete = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationUriComplete", "verification_uri_complete", reader)
                1 -> verificationUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationUri", "verification_uri", reader)
                2 -> userCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCode", "user_code", reader)
                3 -> deviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCode", "device_code", reader)
                4 -> {
                    interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "interval", reader)
                }
                5 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after the whole object is consumed, so extra unknown keys
        // anywhere are tolerated.
        reader.endObject()
        return StartDeviceLoginResponse.Success(
            verificationUriComplete = verificationUriComplete ?: throw Util.missingProperty("verificationUriComplete", "verification_uri_complete", reader),
            verificationUri = verificationUri ?: throw Util.missingProperty("verificationUri", "verification_uri", reader),
            userCode = userCode ?: throw Util.missingProperty("userCode", "user_code", reader),
            deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code", reader),
            interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StartDeviceLoginResponse.Success?,
    ) {
        // A null value is not written as JSON null; callers wanting that must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Writes the same snake_case names fromJson accepts, so output round-trips through this
        // adapter.
        writer.beginObject()
        writer.name("verification_uri_complete")
        stringAdapter.toJson(writer, value_.verificationUriComplete)
        writer.name("verification_uri")
        stringAdapter.toJson(writer, value_.verificationUri)
        writer.name("user_code")
        stringAdapter.toJson(writer, value_.userCode)
        writer.name("device_code")
        stringAdapter.toJson(writer, value_.deviceCode)
        writer.name("interval")
        intAdapter.toJson(writer, value_.interval)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }
}
