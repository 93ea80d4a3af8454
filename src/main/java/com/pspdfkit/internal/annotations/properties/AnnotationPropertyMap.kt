package com.pspdfkit.internal.annotations.properties

import androidx.collection.SparseArrayCompat

internal class AnnotationPropertyMap(
    propertiesMap: SparseArrayCompat<Any> = SparseArrayCompat(),
    private val dirtyFields: MutableSet<Int> = mutableSetOf<Int>(),
) : Any() {

    private val properties: SparseArrayCompat<Any> = propertiesMap
    private var dirty = false
    private var notificationsSuppressed = false
    var listener: PropertyListener? = null

    /**
     * The copy starts with no dirty fields, no listener and notifications enabled; the values
     * inside the array are shared, not cloned.
     */
    constructor(source: AnnotationPropertyMap) : this(source.properties.clone(), mutableSetOf<Int>())

    private fun describeProperties(): String {
        properties.size()
        return properties.toString()
    }

    @Synchronized
    fun removeProperty(key: Int) {
        properties.remove(key)
        dirtyFields.remove(key)
    }

    /**
     * Returns a copy of the keys of the properties that were modified since the dirty fields were last cleared.
     */
    @Synchronized
    fun getDirtyFields(): Set<Int> = dirtyFields.toSet()

    /**
     * Returns the live backing array, not a copy; changes to it bypass dirty tracking and the
     * listener.
     */
    fun getProperties(): SparseArrayCompat<Any> = properties

    /**
     * Checks if any property was modified since the dirty fields were last cleared.
     */
    @Synchronized
    fun hasDirtyFields(): Boolean = !dirtyFields.isEmpty()

    override fun equals(other: Any?): Boolean = equalsExcluding(other, null)

    /**
     * Returns true if the properties changed since the dirty state was last cleared, false otherwise.
     */
    @Synchronized
    fun isDirty(): Boolean = dirty

    override fun hashCode(): Int {
        var result = 0
        val propertiesMap = properties
        val size = propertiesMap.size()
        for (i in 0 until size) {
            // Folds each key/value pair in index order with multiplier 37; e.g. one entry key 2
            // with value hash 5 gives (0*37+2)*37+5 = 79.
            result = (result * 37 + propertiesMap.keyAt(i)) * 37 + propertiesMap.valueAt(i).hashCode()
        }
        return result
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("AnnotationPropertyMap{")
        stringBuilder.append(describeProperties())
        stringBuilder.append('}')
        return stringBuilder.toString()
    }

    fun setNotificationsSuppressed(suppressed: Boolean) {
        notificationsSuppressed = suppressed
    }

    companion object

    @Synchronized
    private fun putProperty(key: Int, value: Any?, notifyListener: Boolean) {
        val oldValue = properties.get(key)
        // Setting a value equal to the stored one returns early: no dirty marking and no listener
        // call.
        if (oldValue == value) {
            return
        }
        // A null value deletes the key rather than storing null, so hasProperty and equality treat
        // "set to null" the same as "never set".
        if (value == null) {
            properties.remove(key)
        } else {
            properties.put(key, value)
        }
        // With notifications suppressed, or notifyListener false, the value still changes but
        // stays out of the dirty set and the listener is not called.
        if (!notificationsSuppressed && notifyListener) {
            dirtyFields.add(Integer.valueOf(key))
            dirty = true
            listener?.onPropertyChanged(key, oldValue, value)
        }
    }

    @Synchronized
    fun hasProperty(key: Int): Boolean =
        properties.get(key) != null

    @Synchronized
    fun copyFrom(properties: AnnotationPropertyMap, markDirty: Boolean) {
        // Must run before the clear below, since it reads this map's old values to report changes;
        // it only reports keys present in the source, so removed keys go unreported.
        notifyChanges(this, properties)
        this.properties.clear()
        val sourceProperties = properties.properties
        val size = sourceProperties.size()
        for (i in 0 until size) {
            val keyAt = sourceProperties.keyAt(i)
            val valueAt = sourceProperties.valueAt(i)
            this.properties.put(keyAt, valueAt)
            if (markDirty) {
                dirtyFields.add(Integer.valueOf(keyAt))
                dirty = true
            }
        }
        // Without markDirty, dirty flags and fields are reset even if they were set before the
        // copy.
        if (!markDirty) {
            clearDirty()
        }
    }

    @Synchronized
    fun clearDirty() {
        // Unlike clearDirtyFields alone, this also resets the isDirty flag.
        clearDirtyFields()
        dirty = false
    }

    private fun notifyChanges(oldMap: AnnotationPropertyMap, newMap: AnnotationPropertyMap) {
        if (notificationsSuppressed) {
            return
        }
        val propertyListener = listener
        if (propertyListener != null) {
            val properties = newMap.properties
            val size = properties.size()
            for (i in 0 until size) {
                val key = properties.keyAt(i)
                val newProperty = properties.valueAt(i)
                val oldProperty = oldMap.properties.get(key)
                if (oldProperty != newProperty) {
                    propertyListener.onPropertyChanged(key, oldProperty, newProperty)
                }
            }
        }
    }

    fun interface PropertyListener {
        fun onPropertyChanged(propertyKey: Int, oldValue: Any?, newValue: Any?)
    }

    fun setProperty(key: Int, `value`: Any?, notifyListener: Boolean = true) {
        putProperty(key, `value`, notifyListener)
    }

    @Synchronized
    fun clearDirtyFields() {
        dirtyFields.clear()
    }

    fun equalsExcluding(other: Any?, excludedKeys: Set<Int>?): Boolean {
        if (this === other) {
            return true
        }
        if (`other` !is AnnotationPropertyMap) {
            return false
        }
        // Sizes are compared over all keys, so an excluded key still makes maps unequal when only
        // one side has it.
        if (properties.size() != other.properties.size()) {
            return false
        }
        val properties = this.properties
        val size = properties.size()
        for (i in 0 until size) {
            val keyAt = properties.keyAt(i)
            if (excludedKeys != null && excludedKeys.contains(keyAt)) {
                continue
            }
            val valueAt = properties.valueAt(i)
            // Identity check first so identical values skip equals().
            if (valueAt === other.properties.get(keyAt)) {
                continue
            }
            if (valueAt == other.properties.get(keyAt)) {
                continue
            }
            return false
        }
        return true
    }

}
