package nl.garnolin.mcdpg.amalia.destination.games.feature.details.push

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog

@Composable
internal fun PushSubscribedDialog(
    showDialog: Boolean,
    onClose: () -> Unit
) {
    // The dialog exists only while showDialog is true; the caller must reset it in onClose or it
    // reappears.
    if (showDialog) {
        LocalStringProvider.current.run {
            ActionDialog(
                title = getString(StringKey.Destination.Game.Push.SubscribedDialogTitle),
                message = getString(StringKey.Destination.Game.Push.SubscribedDialogMessage),
                ctaText = getString(StringKey.Destination.Game.Push.SubscribedDialogClose),
                onDismiss = onClose,
                onCtaClick = onClose,
                modifier = Modifier.testTag("PushSubscribedDialog"),
                dismissOnClickOutside = false
            )
        }
    }
}
