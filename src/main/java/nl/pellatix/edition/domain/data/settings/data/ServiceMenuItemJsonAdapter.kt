package nl.pellatix.edition.domain.data.settings.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceMenuItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceMenuItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "type",
        "url", "extra", "submenu")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val serviceMenuItemTypeAdapter: JsonAdapter<ServiceMenuItemType> =
        moshi.adapter(ServiceMenuItemType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    private val nullableServiceMenuAdapter: JsonAdapter<ServiceMenu?> =
        moshi.adapter(ServiceMenu::class.java, emptySet(), "submenu")

    @Volatile
    private var constructorRef: Constructor<ServiceMenuItem>? = null

    override fun toString(): String {
        return StringBuilder(37)
            .append("GeneratedJsonAdapter(").append("ServiceMenuItem").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): ServiceMenuItem {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var type: ServiceMenuItemType? = null
        var url: String? = null
        var extra: String? = null
        var submenu: ServiceMenu? = null
        // All bits start set. Bit 4 (0x10) is cleared when "extra" is read and bit 5 (0x20) when
        // "submenu" is read; a set bit tells the synthetic constructor to use that parameter's
        // default.
        var mask: Int = -1
        while (reader.hasNext()) {
            // selectName gives the index into options, so the order of the names there must match
            // the cases below. -1 means the name is not listed, and the name and its value are
            // skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here, which is separate
                    // from the field being absent, caught after the loop.
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
                1 -> {
                    subtitle = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subtitle",
                        "subtitle",
                        reader
                    )
                }
                2 -> {
                    type = this.serviceMenuItemTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                3 -> {
                    // url has no default, so it takes no mask bit; if absent it stays null.
                    url = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    extra = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    submenu = this.nullableServiceMenuAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFCF is all bits except 0x10 and 0x20. It matches only when both extra and submenu
        // were read, so the plain constructor can take every value.
        if (mask == 0xFFFFFFCF.toInt()) {
            return ServiceMenuItem(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                url = url,
                extra = extra,
                submenu = submenu
            )
        } else {
            // The defaults-aware constructor is looked up by reflection once and cached. Racing
            // threads may each look it up, which only repeats the same work.
            val localConstructor: Constructor<ServiceMenuItem> = this.constructorRef ?:
            ServiceMenuItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, ServiceMenuItemType::class.java, String::class.java,
                    String::class.java, ServiceMenu::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter. The mask decides
            // which of extra and submenu get their defaults.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                url,
                extra,
                submenu,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceMenuItem?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(); this adapter itself never writes a JSON
            // null for the item.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value_.subtitle)
        writer.name("type")
        this.serviceMenuItemTypeAdapter.toJson(writer, value_.type)
        writer.name("url")
        // Null optional fields are still named here. Whether they are written as null or left out
        // depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("extra")
        this.nullableStringAdapter.toJson(writer, value_.extra)
        writer.name("submenu")
        this.nullableServiceMenuAdapter.toJson(writer, value_.submenu)
        writer.endObject()
    }
}
