package nl.pellatix.edition.push.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushSettingConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PushSettingConfig>() {
    @Volatile
    private var constructorRef: Constructor<PushSettingConfig>? = null
    /**
     * JSON names differ from the Kotlin properties: "description" fills summary and "subscribed"
     * fills checked. Indices 0 to 6 follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
            "subscribed", "isHighlighted", "enabledDuringOnboarding", "needSyncWithServer")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "summary")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "checked")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isHighlighted")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PushSettingConfig").append(')') }

    override fun fromJson(reader: JsonReader): PushSettingConfig {
        var id: String? = null
        var title: String? = null
        var summary: String? = null
        var checked: Boolean? = null
        // The three primitive flags start as false placeholders; their real defaults come from the
        // constructor when the key is absent.
        var isHighlighted: Boolean? = false
        var enabledDuringOnBoarding: Boolean? = false
        var needSyncWithServer: Boolean? = false
        // Each bit still set marks a constructor parameter to default. Bits 3 to 6 (values 8, 16,
        // 32, 64) map to checked, isHighlighted, enabledDuringOnBoarding and needSyncWithServer.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)
            ) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> summary = nullableStringAdapter.fromJson(reader)
                3 -> {
                    // An explicit JSON null for "subscribed" is accepted and still clears the bit,
                    // so null is stored instead of the default.
                    checked = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (8.inv())
                }
                4 -> {
                    isHighlighted = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isHighlighted", "isHighlighted", reader)
                    mask1 = mask1 and (16.inv())
                }
                5 -> {
                    enabledDuringOnBoarding = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("enabledDuringOnBoarding",
                                    "enabledDuringOnboarding", reader)
                    mask1 = mask1 and (32.inv())
                }
                6 -> {
                    needSyncWithServer = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("needSyncWithServer", "needSyncWithServer",
                                    reader)
                    mask1 = mask1 and (64.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly.
        if (mask1 == -121) {
            return PushSettingConfig(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    summary = summary,
                    checked = checked,
                    isHighlighted = isHighlighted!!,
                    enabledDuringOnBoarding = enabledDuringOnBoarding!!,
                    needSyncWithServer = needSyncWithServer!!
            )
        } else {
            // Fallback for any missing defaulted key: the synthetic defaults constructor takes the
            // mask and a marker and fills in the unset parameters.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameter types must match the synthetic constructor exactly: nullable Boolean
                // as the boxed type, the flags as primitives, then the Int mask and the marker.
                localConstructor= PushSettingConfig::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The placeholder false values passed for missing flags are ignored, because their
            // bits are still set in mask1.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    summary,
                    checked,
                    isHighlighted,
                    enabledDuringOnBoarding,
                    needSyncWithServer,
                    mask1,
                    null
            )
        }
    }

    /**
     * Every key is always written, even when the value equals its default or is null.
     */
    override fun toJson(writer: JsonWriter, value_: PushSettingConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("subscribed")
        nullableBooleanAdapter.toJson(writer, value_.checked)
        writer.name("isHighlighted")
        booleanAdapter.toJson(writer, value_.isHighlighted)
        writer.name("enabledDuringOnboarding")
        booleanAdapter.toJson(writer, value_.enabledDuringOnBoarding)
        writer.name("needSyncWithServer")
        booleanAdapter.toJson(writer, value_.needSyncWithServer)
        writer.endObject()
    }
}
