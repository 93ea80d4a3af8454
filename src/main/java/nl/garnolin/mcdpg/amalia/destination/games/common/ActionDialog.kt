package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.IconCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * A customizable dialog composable that displays a title, a message, and a call-to-action button.
 *
 * This composable is used to present important information to the user and solicit a specific response, e.g. acknowledging a message.
 * Additionally, a close button can be shown to allow the user to dismiss the dialog.
 *
 * @param title The title text to display at the top of the dialog.
 * @param message The primary message text to display in the dialog.
 * @param ctaText The text for the call-to-action button.
 * @param onCtaClick The lambda to be invoked when the call-to-action button is clicked.
 * @param onDismiss The lambda to be invoked when the dialog is dismissed, e.g. by clicking the optional close button.
 * @param modifier The modifier to be applied to the dialog.
 * @param ctaIcon The optional icon for the call-to-action button. If provided, an [IconCtaButton] will be used; otherwise, a [TextCtaButton].
 * @param isCloseButtonVisible A boolean to specify whether the dismiss (close) button is visible. [false] by default.
 * @param dismissOnClickOutside Whether the dialog should be dismissed when clicking outside its bounds. [false] by default.
 */
@Composable
@Suppress("LongParameterList")
fun ActionDialog(
    title: String,
    message: String,
    ctaText: String,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    ctaIcon: ImageVector? = null,
    isCloseButtonVisible: Boolean = false,
    dismissOnClickOutside: Boolean = false,
) {
    // Only dismissal by clicking outside is configurable; the other dialog properties keep their
    // defaults, so the back press still calls onDismiss.
    val properties = DialogProperties(
        dismissOnClickOutside = dismissOnClickOutside
    )
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // Exposes the test tags below as resource ids, so UI test tools that match by
                // resource id can find the dialog, its CTA button and its close button.
                testTagsAsResourceId = true
            }
            .testTag("ActionDialog"),
        properties = properties
    ) {
        // The caller's modifier is applied to this inner Box, not to the dialog itself, which
        // keeps the fixed test tag and semantics on the dialog node.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Content is drawn first, so the close button, declared after it in the same Box, sits
            // on top of it at the top-start corner; swapping the two calls would hide the button
            // under the content.
            AlertDialogContent(title, message, ctaIcon, ctaText, onCtaClick)
            CloseButton(isCloseButtonVisible, onDismiss)
        }
    }
}

@Composable
private fun AlertDialogContent(
    title: String,
    message: String,
    ctaIcon: ImageVector?,
    ctaText: String,
    onCtaClick: () -> Unit
) {
    // Colors, text styles, logo and button styling all come from the current theme data, so the
    // dialog follows whatever theme is provided.
    val material = LocalThemeData.current.material
    val dialog = LocalThemeData.current.dialog
    // Vertical spacing adds up to 40 + 10 + 30 + 40 = 120.dp, or 150.dp with the logo gap, on top
    // of the content heights.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(material.colors.background)
            .fillMaxWidth()
            .padding(vertical = 40.dp)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo and the 20.dp gap below it are only shown when the theme supplies a logo
        // drawable; without one the title sits at the top padding.
        dialog.icons.logo?.let { drawableResId ->
            Image(
                painter = painterResource(id = drawableResId),
                contentDescription = null,
                modifier = Modifier.height(30.dp),
                colorFilter = ColorFilter.tint(color = dialog.colors.logo)
            )

            Spacer(modifier = Modifier.height(20.dp))
        }

        Text(
            text = title,
            style = dialog.textStyles.title
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = message,
            style = dialog.textStyles.message
        )

        Spacer(modifier = Modifier.height(30.dp))

        ActionDialogCtaButton(
            ctaIcon,
            ctaText,
            dialog.button,
            onCtaClick,
            Modifier.testTag("ActionDialogCtaButton")
        )
    }
}

@Composable
private fun CloseButton(
    isCloseButtonVisible: Boolean,
    onDismiss: () -> Unit
) {
    // When hidden, nothing is composed here, so the close tag is absent and dismissal relies on
    // the back press or an outside click.
    if (isCloseButtonVisible) {
        IconButton(
            onClick = onDismiss,
            modifier = Modifier.testTag("ActionDialogCloseButton")
        ) {
            // The close icon has no content description.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null
            )
        }
    }
}

@Composable
private fun ActionDialogCtaButton(
    ctaIcon: ImageVector?,
    ctaText: String,
    buttonThemeData: ButtonThemeData,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When ctaIcon is null, the ?: run branch draws a text button. The icon button receives
    // ctaText as its content description, so the action still has an accessible label.
    ctaIcon?.let {
        IconCtaButton(
            icon = it,
            text = ctaText,
            buttonThemeData = buttonThemeData,
            onClick = onCtaClick,
            modifier = modifier,
        )
    } ?: run {
        TextCtaButton(
            text = ctaText,
            buttonThemeData = buttonThemeData,
            onClick = onCtaClick,
            modifier = modifier,
        )
    }
}
