package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.R

/**
 * This is a sample setup of ActionDialog with fixed texts and no-op callbacks, useful for previews
 * or visual checks.
 */
internal object ActionDialogSample {

    @Composable
    operator fun invoke() {
        // The minimum width and height give the dialog room to lay out even when the surrounding
        // space is unconstrained.
        Box(
            Modifier
                .widthIn(min = 250.dp)
                .heightIn(min = 200.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Both callbacks are empty, so the confirm button and dismissing do nothing here.
            // Clicking outside is enabled so that path can be seen too.
            ActionDialog(
                title = "Ben je er klaar voor? 💰",
                message = "Ontdek onze super coole spellen omgeving. Graag betalen ook. Je hebt nooit geen geld. No Money!? Hierrrrrr",
                ctaText = "Betalen",
                onCtaClick = {},
                onDismiss = {},
                ctaIcon = ImageVector.vectorResource(R.drawable.mcdpg_paused_circle_icon),
                dismissOnClickOutside = true,
            )
        }
    }
}
