package nl.pellatix.common.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

fun Float.toDp(): Float = this / Resources.getSystem().displayMetrics.density
fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density
/**
 * Rounds to the nearest dp: 5 px at density 2.0 gives 2.5, which rounds to 3.
 */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()
