package nl.pellatix.edition.domain.data.settings.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A ServiceMenu holds one required "sections" list. A ServiceMenuItem can carry a nested
 * ServiceMenu, so the two adapters recurse into each other.
 */
class ServiceMenuJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceMenu>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("sections")

    /**
     * A MutableList type matches how Kotlin's List appears to Java reflection, so Moshi's standard
     * collection adapter is used.
     */
    private val listOfServiceMenuSectionAdapter: JsonAdapter<List<ServiceMenuSection>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, ServiceMenuSection::class.java
            ),
            emptySet(),
            "sections"
        )

    override fun toString(): String {
        return StringBuilder(33)
            .append("GeneratedJsonAdapter(").append("ServiceMenu").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): ServiceMenu {
        var sections: List<ServiceMenuSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null "sections" value fails here. An empty array is accepted and gives an
                // empty list.
                0 -> sections = listOfServiceMenuSectionAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("sections", "sections", reader)
            }
        }
        reader.endObject()
        // An object with no "sections" key fails here with a missing-property error. Unknown keys
        // never cause a failure.
        return ServiceMenu(
            sections ?: throw Util.missingProperty("sections", "sections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceMenu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        listOfServiceMenuSectionAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
