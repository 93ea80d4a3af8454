package nl.pellatix.configuration.debug.storage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

/**
 * Header for the bookmarking section of a lazy list; the width restriction and 16dp vertical
 * padding match the other section headers in this file.
 */
internal val bookmarkingHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier
            .restrictedContentWidth()
            .padding(vertical = 16.dp),
        text = "Bookmarking",
        style = MaterialTheme.typography
            .labelLarge,
    )
}

/**
 * Row content for a save button, so it takes a RowScope receiver rather than the LazyItemScope
 * used by the headers.
 */
internal val saveChangeButtonContent: @Composable RowScope.() -> Unit = {
    Text("Save change")
}

/**
 * Section header for the edition toggle coach mark, styled the same as the bookmarking header.
 */
internal val editionToggleCoachMarkHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier
            .restrictedContentWidth()
            .padding(vertical = 16.dp),
        text = "Edition toggle coach mark",
        style = MaterialTheme.typography
            .labelLarge,
    )
}
