package nl.pellatix.common.extensions

/**
 * Both ends are inclusive: 3f.between(1f, 2f) is true.
 */
fun Float.between(before: Float, width: Float): Boolean = before <= this && this <= before + width
