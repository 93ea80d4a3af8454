@file:JvmName("ViewDataStringKt")

package nl.pellatix.edition.viewdata

import android.content.res.Resources

/**
 * A null list yields null, not an empty array; nested ViewDataString arguments are resolved first,
 * so format arguments can themselves be localized.
 */
internal fun List<*>?.toVarargs(
    resources: Resources,
): Array<Any?>? = this?.map { arg: Any? ->
    if (arg is ViewDataString) arg(resources) else arg
}?.toTypedArray()

fun String.toViewData() = RawString(this)
