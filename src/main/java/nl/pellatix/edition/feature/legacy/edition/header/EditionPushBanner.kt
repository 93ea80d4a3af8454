package nl.pellatix.edition.feature.legacy.edition.header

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
import nl.pellatix.edition.feature.eom.R
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.icon.close_R

/**
 * Both callbacks default to no-ops, so the banner can be shown without handling taps.
 */
@Composable
fun EditionPushBanner(
    viewData: EditionPushBannerViewData,
    pushMessageBoxCloseClick: () -> Unit = {},
    pushMessageBoxConfirmClick: () -> Unit = {},
) {
    // The border is drawn before background and padding, so it sits on the outer edge and the
    // padding applies inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(Size.x0125, viewData.pushBannerBoarderColor())
            .background(AppTheme.colors.backgroundPrimary)
            .padding(Spacing.x200),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Falls back to the default push title and description when the view data carries no text
        // of its own; weight(1f) lets the message take the width left after the button and close
        // icon.
        Text(
            text = viewData.message.text?.invoke() ?: defaultMessage,
            modifier = Modifier
                .weight(1f),
            color = viewData.message.textColor(),
            style = viewData.message.style
        )
        Spacer(modifier = Modifier.width(Size.x200))
        // The confirm button sizes to its label but has a fixed height; the border and click area
        // follow the button shape from the view data.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(Size.x400)
                .border(
                    Size.x0125,
                    viewData.button.borderColor(),
                    viewData.button.shape
                )
                .clickable(
                    onClick = { pushMessageBoxConfirmClick() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.EditionViewer_newEditionAvailableAlert_openButton),
                modifier = Modifier.padding(horizontal = Spacing.x125),
                color = viewData.button.textColor(),
                style = viewData.button.style
            )
        }
        Spacer(modifier = Modifier.width(Spacing.x100))
        // Only the close icon's own bounds are clickable, since this box wraps its content.
        Box(
            modifier = Modifier
                .clickable(
                    onClick = { pushMessageBoxCloseClick() }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(Icons.close_R),
                contentDescription = "sluiten",
                tint = AppTheme.colors.foregroundPrimary,
            )
        }
    }
}

/**
 * A composable getter because stringResource may only be read during composition; it joins the
 * push title and description with one space.
 */
private val defaultMessage: String
    @Composable get() = "${stringResource(R.string.Eom_Feed_Push_Title)} ${stringResource(R.string.Eom_Feed_Push_Description)}"
