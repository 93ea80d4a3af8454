package nl.pellatix.edition.feature.component.tracking.model.event

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf

/**
 * This class is a bundle of primitives. No object hierarchy is supported
 *
 * It is built based on [SealedArrayMap], which allows us to lock current values,
 * asserting if someone else attempts to change the sealed values, a good strategy to track down
 * the offending code
 */
open class FirebaseTrackingEvent private constructor() : TrackingEvent {

    /**
     * Holds only sanitized primitives or strings, so flattening never sees nested objects.
     */
    private val data: SealedArrayMap = SealedArrayMap()

    constructor(vararg pairs: Pair<String, Any?>) : this() {
        put(*pairs)
    }

    fun putStringMap(map: Map<String, String>) {
        map.forEach { (key, value) ->
            data[key] = sanitize(value)
        }
    }

    /**
     * Values other than Boolean, Char, Double, Float, Int or String are stored as their toString;
     * null stays null.
     */
    fun <T : Any?> put(vararg pairs: Pair<String, T>) {
        pairs.forEach { data[it.first] = sanitize(it.second) }
    }

    /**
     * Copies raw values without sanitizing; a key sealed in this event makes this throw. Returns
     * this, not a copy.
     */
    fun appendOrOverride(other: FirebaseTrackingEvent): FirebaseTrackingEvent {
        other.data.forEach {
            data[it.key] = it.value
        }
        return this
    }

    /**
     * Keys are joined with keySeparator, but the map holds one level only, so each key comes out
     * unchanged.
     */
    fun flattenByConcatenatingKeys(keySeparator: String): Bundle {
        return bundleOf().apply {
            findFlatNodes(source = this@FirebaseTrackingEvent) { paths, value ->
                val leveledKey: String = paths.joinToString(separator = keySeparator)
                when (value) {
                    is Boolean -> putBoolean(leveledKey, value)
                    is Char -> putChar(leveledKey, value)
                    is Double -> putDouble(leveledKey, value)
                    is Float -> putFloat(leveledKey, value)
                    is Int -> putInt(leveledKey, value)
                    is String -> putString(leveledKey, value)
                    // Null entries are dropped, so a key set to null is absent from the Bundle.
                    null -> Unit
                    else -> error(message = "Unknown type for path '$leveledKey', value: $value; ${value::class}")
                }
            }
        }
    }

    /**
     * Builds a fresh event with mainTrackingEvent first, then this on top, so this wins on shared
     * keys; neither input is changed.
     */
    fun prependBundle(mainTrackingEvent: FirebaseTrackingEvent): FirebaseTrackingEvent {
        return FirebaseTrackingEvent().appendOrOverride(mainTrackingEvent)
            .appendOrOverride(this)
    }

    /**
     * Seals only keys present now; later new keys are still allowed, while rewriting a sealed key
     * throws. Sealing twice throws.
     */
    fun sealCurrentValues() {
        data.seal()
    }

    /**
     * Booleans become "true"/"false", so comparisons here are on strings.
     */
    fun dataMap(): Map<String, String?> = data.dataMapCopy()
        .mapValues { (_, value) -> value?.toString() }

    override fun toString(): String {
        return "PrimitiveBundle(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so subclasses never equal a plain event.
        if (javaClass != other?.javaClass) return false

        other as FirebaseTrackingEvent

        return data.dataMapCopy() == other.data.dataMapCopy()
    }

    override fun hashCode(): Int {
        return data.dataMapCopy().hashCode()
    }

    private fun sanitize(value: Any?) = when (value) {
        is Boolean,
        is Char,
        is Double,
        is Float,
        is Int,
        is String,
        -> value

        else -> value?.toString()
    }

    private fun findFlatNodes(
        source: FirebaseTrackingEvent,
        onDiscover: (List<String>, Any?) -> Unit,
    ) {
        fun propagateLevel(
            function: (List<String>, Any?) -> Unit,
            event: FirebaseTrackingEvent,
            level: MutableList<String> = mutableListOf(),
        ) {
            event.data.forEach { (key, value) ->
                level.add(key)
                // Boolean falls to the else branch and is passed as its string, so flattening
                // turns true into "true".
                when (value) {
                    null,
                    is Int,
                    is String,
                    is Double,
                    is Float,
                    is Char,
                    -> function(level, value)
                    else -> function(level, value.toString()) // Cast as string to be safe
                }
                // Pops the key just pushed so sibling entries start from the same path.
                level.removeAt(level.lastIndex)
            }
        }

        propagateLevel(onDiscover, event = source)
    }

    /**
     * Inner class, so each map belongs to one event instance.
     */
    inner class SealedArrayMap() {

        private var sealed: Boolean = false
        private val data: MutableMap<String, Any?> = mutableMapOf()
        private var sealedKeys: Set<String> = emptySet()

        operator fun set(index: String, value: Any?) {
            checkSealed(index)
            data[index] = value
        }

        fun forEach(function: (entry: Map.Entry<String, Any?>) -> Unit) {
            data.forEach(function)
        }

        fun seal() {
            check(!sealed) { "SealedArrayMap has already been sealed" }
            sealed = true
            // Snapshot of the keys present at sealing time
            sealedKeys = data.keys.toSet()
        }

        fun checkSealed(index: String) {
            if (sealed && sealedKeys.contains(index)) {
                error(
                    "This value `$index` in map is sealed, " +
                        "unable to set. This usually means that this value is already added from " +
                        "a global scope in AnalyticsStateRepository.switchToTrackingScope and " +
                        "should not be added",
                )
            }
        }

        @VisibleForTesting
        fun dataMapCopy(): Map<String, Any?> {
            return data.toMap()
        }
    }
}
