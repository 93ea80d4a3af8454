package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.pellatix.edition.ui.cnv.CnvScreen
import nl.pellatix.edition.ui.components.preferenceitem.PreferenceItem

object WhiteLabelTheme {
    @Composable
    fun ApplyTheme(content: @Composable () -> Unit) {
        DpgTheme.ApplyBaseTheming {
            // Style overrides sit inside the base theming, so their values replace the base ones
            // for everything in content; reversing the nesting would let the base theming cover
            // them.
            this@WhiteLabelTheme.ProvideStyleOverrides {
                content()
            }
        }
    }

    @Composable
    fun ProvideStyleOverrides(content: @Composable () -> Unit) {
        // Both style overrides are provided together, so any content under ApplyTheme sees the
        // Trouw styles.
        CompositionLocalProvider(
            CnvScreen.withStyle(TrouwCnvStyles),
            PreferenceItem.styleProvider provides TrouwPreferenceItemStyle
        ) {
            content()
        }
    }
}
