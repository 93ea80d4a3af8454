package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserExternalDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserExternalDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfUserExternalDataAdapter: JsonAdapter<List<UserExternalData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserExternalData::class.java),
            emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<UserExternalDataResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UserExternalDataResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserExternalDataResponse {
        var items: List<UserExternalData>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for "data" throws, whereas an absent key falls back to the
                    // default.
                    items = listOfUserExternalDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "data", reader)
                    // Bit 0 cleared marks "data" as read; left set, the constructor default for
                    // items is used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a fully read object goes through the primary constructor; the cast is safe because
        // the mask proves items was assigned.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST") // All properties were read, so the primary constructor is used
            UserExternalDataResponse(items as List<UserExternalData>)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor = this.constructorRef
                    ?: UserExternalDataResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                items,
                mask0,
                null
            )
        }
    }

    /**
     * Writing null throws; nullSafe() is needed to emit null.
     */
    override fun toJson(writer: JsonWriter, value_: UserExternalDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfUserExternalDataAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
