@file:JvmName("InternalSizeKt")

package com.pspdfkit.internal.datastructures

import com.pspdfkit.utils.Size

/** Returns a new [InternalSize] object with the `width` and `height` multiplied by the given [factor] */
internal operator fun InternalSize.times(factor: Float): InternalSize =
    InternalSize((width * factor).toInt(), (height * factor).toInt())

/** Returns the surface area for this size, i.e. `width * height`. */
internal fun InternalSize.area(): Int = width * height

/**
 * Same width and height, converted to the public Size type.
 */
internal fun InternalSize.toSize(): Size = Size(width.toFloat(), height.toFloat())
