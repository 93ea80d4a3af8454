package nl.pellatix.edition.feature.component.tracking.model.event

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf

/**
 *  Tracking event with primitive / empty initialization
 */
open class DefaultTrackingEvent private constructor() : TrackingEvent {

    private val data = SealedArrayMap()

    constructor(vararg pairs: Pair<String, Any?>) : this() {
        put(*pairs)
    }

    fun putStringMap(map: Map<String, String>) {
        map.forEach { (key, value) ->
            data[key] = sanitize(value)
        }
    }

    fun <T> put(vararg pairs: Pair<String, T?>) {
        pairs.forEach { (key, value) ->
            data[key] = sanitize(value)
        }
    }

    fun appendOrOverride(other: DefaultTrackingEvent) = apply {
        other.data.forEach { (key, value) -> data[key] = value }
    }

    fun flattenByConcatenatingKeys(keySeparator: String): Bundle {
        val bundle: Bundle = bundleOf()
        findFlatNodes(this) { paths, value ->
            val key = paths.joinToString(separator = keySeparator)
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Char -> bundle.putChar(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is String -> bundle.putString(key, value)
                // Null values are left out of the bundle.
                null -> {
                }

                else -> error("Unknown type for path '$key', value: $value; ${value::class}")
            }
        }
        return bundle
    }

    /**
     * Values from mainTrackingEvent are copied first and then this event's values override them on
     * shared keys; neither input is changed.
     */
    fun prependBundle(mainTrackingEvent: DefaultTrackingEvent): DefaultTrackingEvent {
        // The new event is unsealed, so the sealed keys of either input can be overwritten in the
        // result.
        val values = DefaultTrackingEvent()
        values.appendOrOverride(mainTrackingEvent)
        values.appendOrOverride(this)
        return values
    }

    fun sealCurrentValues() {
        data.seal()
    }

    /**
     * Null values stay null; every other value becomes its toString form.
     */
    fun dataMap() = data.dataMapCopy()
        .mapValues { (_, value) -> value?.toString() }

    override fun toString(): String {
        return "PrimitiveBundle(data=$data)"
    }

    /**
     * Primitive values and strings are stored as they are; anything else becomes its string form
     * and null stays null.
     */
    private fun sanitize(value: Any?): Any? {
        return when (value) {
            is Int, is Float, is Double, is Char, is String, is Boolean -> value
            else -> value?.toString()
        }
    }

    private fun DefaultTrackingEvent.propagateLevel(
        function: (List<String>, Any?) -> Unit,
        path: MutableList<String> = ArrayList()
    ) {
        data.forEach { (key, value) ->
            key.also(path::add)
            when (value) {
                // Values other than these, including Boolean and Long, are passed on as their
                // toString form.
                null, is Int, is String, is Double, is Float, is Char -> function(path, value)
                else -> function(path, value.toString())
            }
            // The path is shared between entries, so the key is removed again after each visit and
            // each callback sees only its own key.
            path.removeAt(path.lastIndex)
        }
    }

    private fun findFlatNodes(source: DefaultTrackingEvent, onDiscover: (List<String>, Any?) -> Unit) {
        source.propagateLevel(onDiscover)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DefaultTrackingEvent
        // Equality compares only the stored entries; the sealed state is ignored.
        if (data.dataMapCopy() != other.data.dataMapCopy()) return false
        return true
    }

    override fun hashCode(): Int {
        return data.dataMapCopy().hashCode()
    }

    inner class SealedArrayMap {

        private var sealed = false
        private val data: MutableMap<String, Any?> = mutableMapOf()
        private var sealedKeys: Set<String> = setOf()

        operator fun set(index: String, value: Any?) {
            checkSealed(index)
            data[index] = value
        }

        fun forEach(function: (Map.Entry<String, Any?>) -> Unit) {
            data.forEach {
                function(it)
            }
        }

        fun seal() {
            if (this.sealed) {
                // Sealing twice throws, so each event can be sealed only once.
                error("SealedArrayMap has already been sealed")
            }
            this.sealed = true
            // Snapshot of the keys at sealing time; keys added afterwards can still be set and
            // overwritten.
            sealedKeys = data.keys.toSet()
        }

        fun checkSealed(index: String) {
            // Only keys present when sealed are protected; writing any of them again throws
            // instead of overwriting.
            if (sealed && sealedKeys.contains(index)) {
                error(
                    "This value `$index` in map is sealed, unable to set. This usually means that this value is " +
                        "already added from a global scope in AnalyticsStateRepository.switchToTrackingScope and " +
                        "should not be added"
                )
            }
        }

        @VisibleForTesting
        fun dataMapCopy() = data.toMap()
    }
}
