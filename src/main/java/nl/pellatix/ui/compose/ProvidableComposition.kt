package nl.pellatix.ui.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import kotlin.reflect.KProperty

/**
 * Property delegate that creates one composition local per owner, defaulting to [defaultValue].
 */
class ProvidableComposition<T : Any>(defaultValue: T) {
    private val local: ProvidableCompositionLocal<T> = compositionLocalOf { defaultValue }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ProvidableCompositionLocal<T> = local
}
