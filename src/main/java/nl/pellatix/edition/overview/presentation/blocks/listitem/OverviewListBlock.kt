package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Fixed-height vertical gap for LazyColumn items; a val rather than a function so every use shares
 * one lambda instance.
 */
private val spacerX200Lambda: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(
        modifier = Modifier
            .height(Spacing.x200),
    )
}

/**
 * Half-size counterpart of the gap above, built the same way.
 */
private val spacerX100Lambda: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(
        modifier = Modifier
            .height(Spacing.x100),
    )
}
