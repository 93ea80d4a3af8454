/*
 * Moshi factory for one base type, built step by step with of, withSubtype and withDefaultType,
 * each returning a new factory. Its adapter reads the label ahead and then hands the whole object
 * to the matching subtype adapter.
 */
package nl.pellatix.edition.push.data.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Picks the subtype of [baseType] from the label in [labelKey]; an unknown or missing label is read
 * as [defaultType] when one is set, and fails otherwise.
 */
class PolymorphicJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String,
    private val labels: List<String>,
    private val subtypes: List<Type>,
    private val defaultType: Type?,
) : JsonAdapter.Factory {

    fun withSubtype(subtype: Class<out T>, label: String): PolymorphicJsonAdapterFactory<T> {
        // Labels and subtypes are parallel lists, so label i names subtype i. A repeated label
        // throws IllegalArgumentException.
        require(label !in labels) { "Labels must be unique." }
        return PolymorphicJsonAdapterFactory(baseType, labelKey, labels + label, subtypes + subtype, defaultType)
    }

    fun withDefaultType(defaultType: Class<out T>): PolymorphicJsonAdapterFactory<T> =
        PolymorphicJsonAdapterFactory(baseType, labelKey, labels, subtypes, defaultType)

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null lets Moshi try other factories, both for any other type and for a
        // qualified use of this one.
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val adapters = subtypes.map { moshi.adapter<Any>(it) }
        val defaultAdapter = defaultType?.let { moshi.adapter<Any>(it) }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // peekJson reads ahead without consuming, so the subtype adapter still gets the
                // full object, label field included.
                val index = reader.peekJson().use { peeked -> peeked.labelIndex() }
                // The elvis belongs to the else branch, so it throws only when the label matched
                // nothing and no default is set.
                val adapter = if (index >= 0) adapters[index] else defaultAdapter
                    ?: throw JsonDataException("No subtype of $baseType for this '$labelKey' label")
                return adapter.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                // The lookup matches the exact runtime class, so a subclass of a registered
                // subtype is not found. Null never reaches this line because of nullSafe.
                val index = subtypes.indexOf(value!!.javaClass)
                if (index < 0) {
                    defaultAdapter?.toJson(writer, value)
                        ?: throw IllegalArgumentException("${value.javaClass} is not a registered subtype of $baseType")
                    return
                }
                // The label is written first and the subtype's object is flattened into the same
                // object. For example, with labelKey type and label a, the output is {"type":"a"}
                // followed by the subtype's fields.
                writer.beginObject()
                writer.name(labelKey).value(labels[index])
                val flattenToken = writer.beginFlatten()
                adapters[index].toJson(writer, value)
                writer.endFlatten(flattenToken)
                writer.endObject()
            }

            private fun JsonReader.labelIndex(): Int {
                beginObject()
                while (hasNext()) {
                    if (nextName() != labelKey) {
                        skipValue()
                        continue
                    }
                    // Only the first labelKey entry counts. A label that is not a string gives -1,
                    // just like a missing one.
                    return if (peek() == JsonReader.Token.STRING) labels.indexOf(nextString()) else -1
                }
                return -1
            }
        }.nullSafe()
    }

    companion object {
        fun <T> of(baseType: Class<T>, labelKey: String): PolymorphicJsonAdapterFactory<T> =
            PolymorphicJsonAdapterFactory(baseType, labelKey, emptyList(), emptyList(), null)
    }
}
