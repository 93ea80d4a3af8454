package com.pspdfkit.internal.annotations

import androidx.collection.SparseArrayCompat
import com.pspdfkit.internal.utilities.OrderedSet

/**
 * Map of annotation properties keyed by property key.
 */
internal class AnnotationPropertyMap(
    val propertiesMap: SparseArrayCompat<Any> = SparseArrayCompat(),
    val dirtyFields: OrderedSet<Int> = OrderedSet(DIRTY_FIELDS_INITIAL_SIZE),
    var propertyChangeListener: OnPropertyChangeListener? = null
) {
    companion object {
        private const val LOG_PROPERTY_NAMES = false
        private const val DIRTY_FIELDS_INITIAL_SIZE = 50
    }

    private var isModified = false

    /**
     * Tells whether we're updating the properties from native object. When
     * true, changes will not be put as dirty values and property
     * change notifications will not be sent.
     */
    var isUpdatingFromNative = false

    /**
     * Creates a new AnnotationPropertyMap that is a copy of an existing one.
     * @param source The properties map to clone.
     */
    constructor(source: AnnotationPropertyMap) : this(source.propertiesMap.clone(), OrderedSet(DIRTY_FIELDS_INITIAL_SIZE), null)

    @Synchronized
    fun containsKey(key: Int): Boolean {
        // A key counts as present only if a non-null value is stored under it.
        return propertiesMap.get(key) != null
    }

    /**
     * This is skipped entirely while updating from native. Keys present only in oldMap are not
     * reported here.
     */
    private fun compareMapsForPropertyChanges(oldMap: AnnotationPropertyMap, newMap: AnnotationPropertyMap) {
        if (isUpdatingFromNative) {
            return
        }
        val listener = propertyChangeListener ?: return
        for (i in 0 until newMap.propertiesMap.size()) {
            val key = newMap.propertiesMap.keyAt(i)
            val value = newMap.propertiesMap.valueAt(i)
            val oldValue = oldMap.propertiesMap.get(key)

            if (oldValue != value) {
                listener.onPropertyChanged(key, oldValue, value)
            }
        }
    }

    /**
     * Returns whether the two AnnotationPropertyMaps are the same.
     *
     * @param other The other object to compare to.
     * @param excludedKeys Keys to be ignored when comparing the two maps.
     * @return `true` if the two annotation property maps are the same.
     */
    fun equals(other: Any?, excludedKeys: Set<Int>?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AnnotationPropertyMap) {
            return false
        }

        // With equal sizes, comparing every key of this map is enough. A key missing from other
        // reads as null and so differs.
        if (propertiesMap.size() != other.propertiesMap.size()) {
            return false
        }

        for (i in 0 until propertiesMap.size()) {
            val key = propertiesMap.keyAt(i)
            val value = propertiesMap.valueAt(i)
            val excluded = excludedKeys?.contains(key) ?: false
            // The identity check avoids calling equals for shared instances. Excluded keys still
            // count towards the size check above.
            if (!excluded && value !== other.propertiesMap.get(key) && value != other.propertiesMap.get(key)) {
                return false
            }
        }
        return true
    }

    /**
     * This ignores excludedKeys, which matches equals(other) since that passes null.
     */
    override fun hashCode(): Int {
        var hashCode = 0
        for (i in 0 until propertiesMap.size()) {
            val key = propertiesMap.keyAt(i)
            val value = propertiesMap.valueAt(i)
            // For example, one entry with key 2 and a value hashing to 5 gives (0*37+2)*37+5 = 79.
            hashCode = (hashCode * 37 + key) * 37 + value.hashCode()
        }
        return hashCode
    }

    /**
     * Replaces all properties of this map with the ones of the given map,
     * notifying the listener about changed values.
     * @param properties the annotation properties to reset with.
     * @param markDirty Should the modification be marked as dirty.
     */
    @Synchronized
    fun reset(properties: AnnotationPropertyMap, markDirty: Boolean) {
        // This must run before clear, because the old values are needed for the comparison.
        // Listeners are called while this map still holds its old contents.
        compareMapsForPropertyChanges(this, properties)

        propertiesMap.clear()

        for (i in 0 until properties.propertiesMap.size()) {
            val key = properties.propertiesMap.keyAt(i)
            val value = properties.propertiesMap.valueAt(i)
            propertiesMap.put(key, value)
            if (markDirty) {
                dirtyFields.add(key)
                isModified = true
            }
        }

        // Without markDirty, earlier dirty state is also discarded, so the map counts as
        // unmodified after the reset.
        if (!markDirty) {
            clearModified()
        }
    }

    @Synchronized
    fun removeKey(key: Int) {
        propertiesMap.remove(key)
        // Removal does not notify the listener or set isModified.
        dirtyFields.remove(key)
    }

    /**
     * Puts a property to the map.
     *
     * @param key           The map key.
     * @param value         The property value, or `null` to remove the property.
     * @param notifyListener Should the listener for property change events get called
     * for modifications done to this value.
     */
    fun put(key: Int, value: Any?, notifyListener: Boolean = true) {
        putValueOrRemoveIfNull(key, value, notifyListener)
    }

    @Synchronized
    private fun putValueOrRemoveIfNull(key: Int, value: Any?, notifyListener: Boolean) {
        val oldValue = propertiesMap.get(key)
        // Setting an equal value, or null on a missing key, is a no-op. It marks nothing dirty and
        // notifies no one.
        if (oldValue == value) {
            return
        }
        if (value == null) {
            propertiesMap.remove(key)
        } else {
            propertiesMap.put(key, value)
        }

        // The value is always stored, but native updates or disabled notification leave it out of
        // the dirty fields.
        if (!isUpdatingFromNative && notifyListener) {
            dirtyFields.add(key)
            isModified = true
            propertyChangeListener?.onPropertyChanged(key, oldValue, value)
        }
    }

    /**
     * Gets the property or `null` if there is no value set.
     *
     * <code>
     * val value = map.get<Int>(key)
     * </code>
     */
    inline operator fun <reified T> get(key: Int): T? {
        val value = propertiesMap.get(key) ?: return null
        // A stored value of another type yields null rather than throwing.
        return value as? T
    }

    /**
     * Gets the property or the default value if there is no value set.
     *
     * <code>
     * val value = map.get(key, 0)
     * </code>
     */
    inline operator fun <reified T : Any> get(key: Int, defaultValue: T): T {
        val value = propertiesMap.get(key) ?: return defaultValue
        // A type mismatch also falls back to defaultValue.
        return value as? T ?: defaultValue
    }

    inline fun <reified T : Any> checkAndReturnValue(key: Int, value: Any): T {
        // Unlike get, this throws on a type mismatch.
        return value as? T ?: throw IllegalArgumentException("Property with key $key is not a ${T::class.simpleName}")
    }

    /**
     * Clears the dirty properties information from the map.
     */
    @Synchronized
    fun clearModified() {
        dirtyFields.clear()
        isModified = false
    }

    /**
     * Tells whether the map was modified since the last [clearModified] call.
     */
    @Synchronized
    fun wasModified(): Boolean {
        return isModified
    }

    /**
     * Tells if this map contains dirty values.
     */
    @Synchronized
    fun isDirty(): Boolean {
        // This can differ from wasModified, since removeKey drops dirty entries without clearing
        // isModified.
        return !dirtyFields.isEmpty()
    }

    override fun equals(other: Any?): Boolean {
        return equals(other, null)
    }

    override fun toString(): String {
        return "AnnotationPropertyMap{" + propertiesToString() + "}"
    }

    /**
     * Returns properties as a string for printing.
     */
    private fun propertiesToString(): String {
        return propertiesMap.toString()
    }

    interface OnPropertyChangeListener {
        fun onPropertyChanged(propertyKey: Int, oldValue: Any?, newValue: Any?)
    }
}
