package com.pspdfkit.internal.utilities

/**
 * Converts collection to `ArrayList`.
 */
internal fun <E> Collection<E>.toArrayList() = ArrayList(this)
