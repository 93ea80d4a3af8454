package nl.pellatix.edition.domain.data.settings.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceMenuSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceMenuSection>() {
    /**
     * Order of names fixes the indices matched in fromJson: 0 title, 1 showHeader, 2 items.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "showHeader", "items")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "showHeader")

    private val listOfServiceMenuItemAdapter: JsonAdapter<List<ServiceMenuItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ServiceMenuItem::class.java), emptySet(), "items")

    override fun toString(): String = StringBuilder(40).apply {
        append("GeneratedJsonAdapter(").append("ServiceMenuSection").append(')')
    }.toString()

    /**
     * An explicit JSON null for any field throws at once; an absent field throws only after the
     * whole object is read. Unknown fields are skipped.
     */
    override fun fromJson(reader: JsonReader): ServiceMenuSection {
        var title: String? = null
        var showHeader: Boolean? = null
        var items: List<ServiceMenuItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("title", "title", reader)
                1 -> showHeader = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("showHeader", "showHeader", reader)
                // Each list element is parsed by whatever adapter Moshi resolves for
                // ServiceMenuItem.
                2 -> items = listOfServiceMenuItemAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run before the required-field checks so the reader is left past the object.
        reader.endObject()
        return ServiceMenuSection(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            showHeader = showHeader ?: throw Util.missingProperty("showHeader", "showHeader", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    /**
     * Null is rejected rather than written; callers wanting null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ServiceMenuSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in title, showHeader, items order.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("showHeader")
        booleanAdapter.toJson(writer, value.showHeader)
        writer.name("items")
        listOfServiceMenuItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
