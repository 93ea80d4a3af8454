package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Close glyph for the floating toolbar, white with a localized content description for
 * accessibility.
 */
@Composable
fun FloatingToolbarCloseIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = provideString(StringKey.Common.ContentDescription.Close),
        tint = AmaliaColors.white,
    )
}
