package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for TemplatesResponse; all four JSON fields are required and none may be null, so
 * any gap fails the whole parse.
 */
class TemplatesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TemplatesResponse>() {

    /**
     * Order fixes the indices returned by selectName below: 0 reduced, 1 tracking, 2 templates, 3
     * auth.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reduced", "tracking", "templates", "auth")

    /**
     * Primitive boolean type, so a JSON null for "reduced" reaches the null check instead of being
     * accepted.
     */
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

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TemplatesResponse").append(')')
    }

    /**
     * Field order in the JSON does not matter; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TemplatesResponse {
        var reduced: Boolean? = null
        var tracking: Tracking? = null
        var templates: Array<Template>? = null
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reduced = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, separately from an absent key, which
                    // is caught after the loop.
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
                    // Unknown keys are skipped whole, nested values included, so extra server
                    // fields never break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null here never appeared in the object, so missingProperty names it.
        return TemplatesResponse(
            reduced = reduced ?: throw Util.missingProperty("reduced", "reduced", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            templates = templates ?: throw Util.missingProperty(
                "templates", "templates", reader
            ),
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    /**
     * Always writes all four keys in fixed order; a null value must be handled by wrapping with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TemplatesResponse?) {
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
