/*
 * Exercises AnnotationPropertyMap as a key-to-value store that reports real changes to its
 * listener and tracks a dirty flag and a modified flag, both of which clearModified resets. Writes
 * made while isUpdatingFromNative is set are expected to leave the map clean.
 */
package com.pspdfkit.internal.annotations

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AnnotationPropertyMapTest {

    @Test
    fun editsAreRecordedAndReportedToTheListener() {
        val changes = mutableListOf<Triple<Int, Any?, Any?>>()
        val map = AnnotationPropertyMap()
        map.propertyChangeListener = object : AnnotationPropertyMap.OnPropertyChangeListener {
            override fun onPropertyChanged(propertyKey: Int, oldValue: Any?, newValue: Any?) {
                changes.add(Triple(propertyKey, oldValue, newValue))
            }
        }

        map.put(1, "red")
        // Same value again: the expected change list has no entry for this put, so a write that
        // changes nothing is not reported.
        map.put(1, "red")
        map.put(1, "blue")

        assertEquals("blue", map.get<String>(1))
        assertEquals(listOf(Triple(1, null, "red"), Triple(1, "red", "blue")), changes)
        assertTrue(map.isDirty())
        assertTrue(map.wasModified())

        map.clearModified()
        assertFalse(map.isDirty())
        assertFalse(map.wasModified())
    }

    @Test
    fun updatesFromNativeAreNotDirty() {
        val map = AnnotationPropertyMap()
        map.isUpdatingFromNative = true
        map.put(2, 5)

        assertEquals(5, map.get<Int>(2))
        // The stored value is an Int, so asking for a String at that key is expected to yield
        // null.
        assertNull(map.get<String>(2))
        assertFalse(map.isDirty())
    }
}
