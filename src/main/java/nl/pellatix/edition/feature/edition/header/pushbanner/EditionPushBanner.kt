package nl.pellatix.edition.feature.edition.header.pushbanner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.icon.close_R

/**
 * Banner for a newly available edition: message on the left, an open button, then a close icon.
 * Both callbacks default to no-ops, so a preview or caller may omit them.
 */
@Composable
fun EditionPushBanner(
    viewData: EditionPushBannerViewData,
    pushMessageBoxCloseClick: () -> Unit = {},
    pushMessageBoxConfirmClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(width = Size.x0125, color = viewData.pushBannerBoarderColor())
            .background(color = AppTheme.colors.backgroundPrimary)
            .padding(Spacing.x200),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weight 1f lets the message take all width left after the button and close icon are
        // measured, so a long message wraps instead of pushing the controls off screen.
        Text(
            modifier = Modifier.weight(1f),
            text = viewData.message.text?.invoke() ?: defaultMessage,
            style = viewData.message.style,
            color = viewData.message.textColor()
        )
        // Fixed gap so the weighted message never touches the button border.
        Spacer(Modifier.width(Size.x200))
        // The button keeps its intrinsic text width at a fixed height; the click area is the
        // bordered box, including its horizontal padding.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(Size.x400)
                .border(
                    width = Size.x0125,
                    color = viewData.button.borderColor(),
                    shape = viewData.button.shape,
                )
                .clickable { pushMessageBoxConfirmClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(horizontal = Spacing.x125),
                text = stringResource(R.string.EditionViewer_newEditionAvailableAlert_openButton),
                style = viewData.button.style,
                color = viewData.button.textColor(),
            )
        }
        Spacer(Modifier.width(Spacing.x100))
        // Only the icon box is clickable for closing; the rest of the row has no click handler.
        Box(
            modifier = Modifier.clickable { pushMessageBoxCloseClick() },
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(id = Icons.close_R),
                contentDescription = "sluiten",
                tint = AppTheme.colors.foregroundPrimary
            )
        }
    }
}

// Fallback text when the view data carries no message: push title and description joined by a space.
private val defaultMessage: String
    @Composable
    get() = stringResource(id = R.string.Eom_Feed_Push_Title) + " " + stringResource(
        id = R.string.Eom_Feed_Push_Description
    )
