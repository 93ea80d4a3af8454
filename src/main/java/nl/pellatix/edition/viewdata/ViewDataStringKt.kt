@file:JvmName("ViewDataStringKt")

package nl.pellatix.edition.viewdata

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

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

/**
 * The resources of the current composition; reading the configuration makes callers recompose when
 * it changes.
 */
@Composable
@ReadOnlyComposable
fun resources(): Resources {
    LocalConfiguration.current
    return LocalContext.current.resources
}
