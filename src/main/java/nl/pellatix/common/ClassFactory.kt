package nl.pellatix.common

/**
 * Creates an instance of [T] when it is first needed.
 */
fun interface ClassFactory<T> {
    fun create(): T
}
