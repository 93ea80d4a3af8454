// Stand-in for the PDF SDK's ListenerList (internal): a thread-safe list of listeners that is iterated over a copy.
package com.pspdfkit.internal.utilities

import java.util.concurrent.CopyOnWriteArrayList

class ListenerList<T : Any> @JvmOverloads constructor(private val onChange: OnChangeListener<T>? = null) : Iterable<T> {
    /** Told after each add or remove. */
    fun interface OnChangeListener<T : Any> {
        fun onListenersChanged(listeners: ListenerList<T>)
    }

    private val listeners = CopyOnWriteArrayList<T>()

    fun add(listener: T) { listeners.addIfAbsent(listener); onChange?.onListenersChanged(this) }

    fun remove(listener: T) { listeners.remove(listener); onChange?.onListenersChanged(this) }

    fun addListener(listener: T) = add(listener)

    fun removeListener(listener: T) = remove(listener)

    fun clear() = listeners.clear()

    fun isEmpty(): Boolean = listeners.isEmpty()

    fun size(): Int = listeners.size

    override fun iterator(): Iterator<T> = listeners.iterator()
}
