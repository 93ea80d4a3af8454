package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class PositionJsonAdapter {
    /**
     * Reads a JSON string and maps it through Position.fromName; the written form is the enum
     * name, so both directions must agree.
     */
    @FromJson
    fun fromJson(jsonReader: JsonReader) = Position.fromName(jsonReader.nextString())

    @ToJson
    fun toJson(writer: JsonWriter, value: Position) {
        // Written back as the enum's name.
        writer.value(value.name)
    }
}
