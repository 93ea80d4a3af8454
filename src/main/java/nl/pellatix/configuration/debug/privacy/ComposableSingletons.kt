package nl.pellatix.configuration.debug.privacy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

/**
 * Each lambda is built once and held here, so every recomposition of the debug consents screen
 * reuses the same instance instead of allocating a new one.
 */
internal object ComposableSingletons {

    object DebugConsentsScreenKt {

        /**
         * Header item for a lazy list; restricted width keeps it aligned with the other content,
         * with 16dp above and below.
         */
        internal val header: @Composable LazyItemScope.() -> Unit =
            @Composable {
                Text(
                    text = "Privacy SDK Consents",
                    modifier = Modifier
                        .restrictedContentWidth()
                        .padding(vertical = 16.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
            }

        /**
         * Label content for the button that shows consents; takes RowScope because a button lays
         * out its content in a row.
         */
        internal val showConsentsLabel: @Composable RowScope.() -> Unit =
            @Composable {
                Text("Show Consents")
            }

        internal val resetConsentsLabel: @Composable RowScope.() -> Unit =
            @Composable {
                Text("Reset consents")
            }
    }
}
