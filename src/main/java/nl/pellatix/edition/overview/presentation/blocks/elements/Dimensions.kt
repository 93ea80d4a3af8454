package nl.pellatix.edition.overview.presentation.blocks.elements

import androidx.compose.ui.unit.dp

/**
 * Upper bound on the width of list blocks, so they do not stretch across wide screens.
 */
internal val maxListBlockWidth = 800.dp
