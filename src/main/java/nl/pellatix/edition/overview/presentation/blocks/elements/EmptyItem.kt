package nl.pellatix.edition.overview.presentation.blocks.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders nothing; message and modifier are accepted but not used by the body.
 */
@Composable
fun EmptyItem(
    modifier: Modifier = Modifier,
    message: String = "Block is empty",
) {

}
