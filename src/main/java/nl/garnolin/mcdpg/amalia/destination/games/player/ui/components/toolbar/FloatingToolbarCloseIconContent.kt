package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Kept as a singleton composable lambda so the same instance is passed on every recomposition
 * instead of a fresh lambda each time.
 */
internal object FloatingToolbarCloseIconContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = provideString(
                key = StringKey.Common.ContentDescription.Close
            ),
            tint = AmaliaColors.white
        )
    }

}
