// Stand-in for the PDF SDK's ListenerList (internal): a thread-safe list of listeners that is iterated over a copy.
package com.pspdfkit.internal.utilities

import java.util.concurrent.CopyOnWriteArrayList

class ListenerList<T : Any> : Iterable<T> {
    private val listeners = CopyOnWriteArrayList<T>()

    fun add(listener: T) { listeners.addIfAbsent(listener) }

    fun remove(listener: T) { listeners.remove(listener) }

    fun addListener(listener: T) = add(listener)

    fun removeListener(listener: T) = remove(listener)

    fun clear() = listeners.clear()

    fun isEmpty(): Boolean = listeners.isEmpty()

    fun size(): Int = listeners.size

    override fun iterator(): Iterator<T> = listeners.iterator()
}
