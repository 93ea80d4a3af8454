package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun FeedbackRequestDialog(
    showDialog: Boolean,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The dialog is only composed while showDialog is true, so hiding it removes it from
    // composition; callers must flip this flag in onDismiss and onCtaClick or it stays open.
    if (showDialog) {
        val stringProvider = LocalStringProvider.current
        ActionDialog(
            modifier = Modifier.testTag("FeedbackRequestDialog"),
            title = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestTitle),
            message = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestMessage),
            ctaText = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestCta),
            onCtaClick = onCtaClick,
            onDismiss = onDismiss,
            ctaIcon = ImageVector.vectorResource(LocalThemeData.current.dialog.icons.feedback),
            isCloseButtonVisible = true
        )
    }
}
