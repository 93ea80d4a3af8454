package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

/**
 * Modifier to automatically add [AmaliaDestinationSpacing.bottom] of [LocalDestinationSpacing]
 * for current AmaliaDestination.
 */
fun Modifier.amaliaPlatformSpacing(): Modifier = composed {
    // Reading the local inside composed ties the padding to the nearest provider at each use site.
    val paddingBottom: Int = LocalDestinationSpacing.current.bottom
    // Keyed on the value so the padding modifier is rebuilt only when the bottom spacing changes.
    remember(paddingBottom) {
        this.padding(bottom = paddingBottom.dp)
    }
}
