package nl.pellatix.edition.ui.cnv

import androidx.compose.runtime.ProvidedValue
import nl.pellatix.ui.compose.ComposableScreen

/**
 * The paper reader's screen; its styles default to those of [CnvScreenStyles].
 */
object CnvScreen : ComposableScreen<CnvScreenStyles>(object : CnvScreenStyles {}) {
    /**
     * Provides [style] to the screen, for a CompositionLocalProvider.
     */
    fun withStyle(style: CnvScreenStyles): ProvidedValue<CnvScreenStyles> = styleProvider provides style
}
