package nl.pellatix.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal

abstract class ComposableScreen<StyleType : Any> constructor(defaultStyle: StyleType)  {

    /**
     * Each screen instance gets its own composition local, seeded with the style passed to the
     * constructor.
     */
    val styleProvider: ProvidableCompositionLocal<StyleType>  by ProvidableComposition(defaultStyle)

    val style: StyleType
        /**
         * Reads the style provided nearest in the composition, or the default when none is
         * provided.
         */
        @Composable
        @JvmName("getStyle")
        get() = styleProvider.current
}
