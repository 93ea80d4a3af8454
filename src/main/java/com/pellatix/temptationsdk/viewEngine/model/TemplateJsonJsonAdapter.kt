package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a TemplateJson; styleClasses, rootView and events are required and metaData is
 * optional.
 */
class TemplateJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplateJson>() {
    /**
     * The position of each name is the branch index used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "styleClasses",
            "rootView",
            "events",
            "metaData",
        )

    private val mapAdapter: JsonAdapter<Map<String, TStyleClass>> =
        moshi.adapter(
            Types.newParameterizedType(
                kotlin.collections.Map::class.java,
                String::class.java,
                TStyleClass::class.java,
            ),
            emptySet(),
            "styleClasses",
        )

    private val tViewAdapter: JsonAdapter<TView> =
        moshi.adapter(
            TView::class.java,
            emptySet(),
            "rootView",
        )

    /**
     * Each event is kept as a loose map of String to Any, so its values come through as the
     * generic types Moshi picks for untyped JSON.
     */
    private val eventsAdapter: JsonAdapter<Array<Map<String, Any>>> =
        moshi.adapter(
            Types.arrayOf(
                Types.newParameterizedType(
                    kotlin.collections.Map::class.java,
                    String::class.java,
                    Any::class.java,
                ),
            ),
            emptySet(),
            "events",
        )

    private val metaDataAdapter: JsonAdapter<MetaData?> =
        moshi.adapter(
            MetaData::class.java,
            emptySet(),
            "metaData",
        )

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(")
            append("TemplateJson")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TemplateJson {
        var styleClasses: Map<String, TStyleClass>? = null
        var rootView: TView? = null
        var events: Array<Map<String, Any>>? = null
        var metaData: MetaData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped, so added fields do not break parsing.
            when (reader.selectName(options)) {
                // The three required fields reject an explicit JSON null here; if the key is
                // absent, missingProperty is thrown after the object ends.
                0 ->
                    styleClasses =
                        mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "styleClasses",
                            "styleClasses",
                            reader,
                        )

                1 ->
                    rootView =
                        tViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rootView",
                            "rootView",
                            reader,
                        )

                2 ->
                    events =
                        eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "events",
                            "events",
                            reader,
                        )

                // metaData accepts both null and absence, leaving it null either way.
                3 -> metaData = metaDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateJson(
            styleClasses = styleClasses ?: throw Util.missingProperty("styleClasses", "styleClasses", reader),
            rootView = rootView ?: throw Util.missingProperty("rootView", "rootView", reader),
            events = events ?: throw Util.missingProperty("events", "events", reader),
            metaData = metaData,
        )
    }

    /**
     * metaData is written even when null, so the key always appears in the output.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: TemplateJson?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("styleClasses")
        mapAdapter.toJson(writer, value_.styleClasses)
        writer.name("rootView")
        tViewAdapter.toJson(writer, value_.rootView)
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.name("metaData")
        metaDataAdapter.toJson(writer, value_.metaData)
        writer.endObject()
    }
}
