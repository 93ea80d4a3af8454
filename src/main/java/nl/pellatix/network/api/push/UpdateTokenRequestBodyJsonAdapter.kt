package nl.pellatix.network.api.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UpdateTokenRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateTokenRequestBody>() {

    /**
     * The order of these names fixes the indices that selectName returns, so the when branches
     * below must keep the same numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "newDeviceToken",
        "oldDeviceToken",
        "applicationMode",
        "platformIdentifier"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "newDeviceToken")

    @Volatile
    private var constructorRef: Constructor<UpdateTokenRequestBody>? = null
    override fun toString(): String {
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("UpdateTokenRequestBody").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): UpdateTokenRequestBody {
        var newDeviceToken: String? = null
        var oldDeviceToken: String? = null
        var applicationMode: String? = null
        var platformIdentifier: String? = null
        // Each set bit marks a constructor parameter that still uses its Kotlin default. Bits 2
        // and 3 belong to applicationMode and platformIdentifier, the only fields allowed to be
        // absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value fails here. An absent token is only rejected after
                    // the loop, through missingProperty.
                    newDeviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "newDeviceToken",
                        "newDeviceToken",
                        reader
                    )
                }
                1 -> {
                    oldDeviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "oldDeviceToken",
                        "oldDeviceToken",
                        reader
                    )
                }
                2 -> {
                    applicationMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "applicationMode",
                        "applicationMode",
                        reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    platformIdentifier = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "platformIdentifier",
                            "platformIdentifier",
                            reader
                        )
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared. That means both defaulted fields were read,
        // so the plain constructor can take every value.
        if (mask0 == 0xfffffff3.toInt()) {

            return UpdateTokenRequestBody(
                newDeviceToken = newDeviceToken ?: throw Util.missingProperty(
                    "newDeviceToken",
                    "newDeviceToken",
                    reader
                ),
                oldDeviceToken = oldDeviceToken ?: throw Util.missingProperty(
                    "oldDeviceToken",
                    "oldDeviceToken",
                    reader
                ),
                applicationMode = applicationMode as String,
                platformIdentifier = platformIdentifier as String
            )
        } else {

            // Otherwise the default-arguments constructor fills in defaults for the bits still
            // set. For example, if only applicationMode is sent, mask0 is 0xfffffffb, so
            // platformIdentifier takes its default.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<UpdateTokenRequestBody>? = constructorRef
            // The constructor is looked up by reflection once and cached. Concurrent first calls
            // only repeat the lookup.
            if (localConstructor == null) {
                localConstructor = UpdateTokenRequestBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(

                newDeviceToken ?: throw Util.missingProperty(
                    "newDeviceToken",
                    "newDeviceToken",
                    reader
                ),
                oldDeviceToken ?: throw Util
                    .missingProperty(
                        "oldDeviceToken",
                        "oldDeviceToken",
                        reader
                    ),
                applicationMode,
                platformIdentifier,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateTokenRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four fields are always written, including ones that came from defaults.
        writer.beginObject()
        writer.name("newDeviceToken")
        stringAdapter.toJson(writer, value_.newDeviceToken)
        writer.name("oldDeviceToken")
        stringAdapter.toJson(writer, value_.oldDeviceToken)
        writer.name("applicationMode")
        stringAdapter.toJson(writer, value_.applicationMode)
        writer.name("platformIdentifier")
        stringAdapter.toJson(writer, value_.platformIdentifier)
        writer.endObject()
    }
}
