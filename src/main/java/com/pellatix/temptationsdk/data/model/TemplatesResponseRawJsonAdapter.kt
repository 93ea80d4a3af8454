package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Same field handling as TemplatesResponseJsonAdapter: all four keys are required and must be
 * non-null.
 */
class TemplatesResponseRawJsonAdapter(moshi: Moshi) : JsonAdapter<TemplatesResponseRaw>() {

    /**
     * Index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reduced", "tracking", "templates", "auth")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "reduced")

    private val trackingAdapter: JsonAdapter<Tracking> =
        moshi.adapter<Tracking>(Tracking::class.java, emptySet(), "tracking")

    private val arrayOfTemplateAdapter: JsonAdapter<Array<Template>> = moshi.adapter(
        Types.arrayOf(Template::class.java),
        emptySet(), "templates"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "auth")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TemplatesResponseRaw").append(')')
    }

    /**
     * Keys may arrive in any order; a duplicate key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): TemplatesResponseRaw {
        var reduced: Boolean? = null
        var tracking: Tracking? = null
        var templates: Array<Template>? = null
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reduced = booleanAdapter.fromJson(reader)
                    // Catches an explicit JSON null; an absent key is reported after the loop
                    // instead.
                    if (reduced == null) {
                        throw Util.unexpectedNull(
                            "reduced", "reduced",
                            reader
                        )
                    }
                }
                1 -> {
                    tracking = trackingAdapter.fromJson(reader)
                    if (tracking == null) {
                        throw Util.unexpectedNull(
                            "tracking",
                            "tracking", reader
                        )
                    }
                }
                2 -> {
                    templates = arrayOfTemplateAdapter.fromJson(reader)
                    if (templates == null) {
                        throw Util.unexpectedNull(
                            "templates", "templates", reader
                        )
                    }
                }
                3 -> {
                    auth = stringAdapter.fromJson(reader)
                    if (auth == null) {
                        throw Util.unexpectedNull(
                            "auth", "auth", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys and their whole value subtree are discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with a null local means the key never appeared, reported as a missing
        // property.
        return TemplatesResponseRaw(
            reduced = reduced ?: throw Util.missingProperty("reduced", "reduced", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            templates = templates ?: throw Util.missingProperty(
                "templates", "templates", reader
            ),
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    /**
     * All four keys are written every time; null input throws unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TemplatesResponseRaw?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("reduced")
        booleanAdapter.toJson(writer, value_.reduced)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("templates")
        arrayOfTemplateAdapter.toJson(writer, value_.templates)
        writer.name("auth")
        stringAdapter.toJson(writer, value_.auth)
        writer.endObject()
    }
}
