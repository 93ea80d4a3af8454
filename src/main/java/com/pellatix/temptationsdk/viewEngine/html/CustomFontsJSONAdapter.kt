package com.pellatix.temptationsdk.viewEngine.html

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * We need this adapter to be able to export the custom fonts json correctly to JS
 */
class CustomFontsJSONAdapter {
    @ToJson
    private fun toJson(writer: JsonWriter, value: Map<String, List<String>>) {
        // Writes each font family as a key whose value is an array of objects shaped {"url": ...},
        // e.g. {"A":["x.ttf"]} becomes {"A":[{"url":"x.ttf"}]}.
        writer.beginObject()
        value.forEach {
            val key = it.key
            val value = it.value
            writer.name(key)
            writer.beginArray()
            // An empty URL list still produces the key with an empty array.
            value.forEach { url ->
                writer.beginObject()
                    .name("url")
                    .value(url)
                    .endObject()
            }
            writer.endArray()
        }
        writer.endObject()
    }
}
