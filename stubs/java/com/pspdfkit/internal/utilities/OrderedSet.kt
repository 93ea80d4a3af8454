// Stand-in for the PDF SDK's OrderedSet (internal): a set that keeps insertion order.
package com.pspdfkit.internal.utilities

class OrderedSet<T>(initialCapacity: Int) : LinkedHashSet<T>(initialCapacity)
