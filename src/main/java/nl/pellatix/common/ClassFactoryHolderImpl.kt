package nl.pellatix.common

import androidx.collection.SimpleArrayMap

class ClassFactoryHolderImpl : ClassFactoryHolder, ClassFactoryHolder.TestInterface {

    private val whiteListedForOverrides = mutableListOf<Class<*>>()
    private val instanceHolder = SimpleArrayMap<Class<*>, ClassFactory<*>>()

    override fun <T> add(type: Class<T>, factory: ClassFactory<out T>) {
        // A second registration for the same type fails with IllegalStateException unless the type
        // is whitelisted for overrides.
        check(isWhiteListed(type) || instanceHolder.get(type) == null) { "Class type $type already added to factory" }
        // A whitelisted type replaces any earlier factory; the map holds one factory per Class
        // key.
        instanceHolder.put(type, factory)
    }

    /**
     * Reads of the whitelist are synchronized on the list itself.
     */
    private fun isWhiteListed(cls: Class<*>): Boolean = synchronized(whiteListedForOverrides) { cls in whiteListedForOverrides }
}
