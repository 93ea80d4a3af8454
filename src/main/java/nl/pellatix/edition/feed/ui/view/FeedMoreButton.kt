package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.feed.R
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.ui.compose.AppTheme

/**
 * More button
 *
 * @param state state of the button for loading indicator
 * @param title title of the button
 * @param isChevronVisible show chevron right icon
 * @param buttonShapeModifier applied to the button
 * @param onClick invoked when the button is clicked
 */
@Composable
fun FeedMoreButton(
    state: FeedMoreButtonState,
    title: String?,
    isChevronVisible: Boolean = false,
    buttonShapeModifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    // The outer padding and centring apply in every state, so the spinner sits where the button
    // was.
    Column(
        modifier = Modifier
            .padding(32.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The leading space is added here so the resource text and the title join with one space,
        // and a null title adds nothing. For a title "Sport" this gives " Sport".
        val finalTitle = if (title == null) "" else " $title"
        // Error and Initial both show the tappable button, so a failed load can be retried by
        // tapping again. Loading shows only the spinner, so no click can fire while a load runs.
        // Any other state renders nothing inside the column.
        if (state is FeedMoreButtonState.Error || state == FeedMoreButtonState.Initial) {
            Row(
                modifier = buttonShapeModifier
                    .clickableWithBounce(
                        indication = LocalIndication.current,
                        onClick = { onClick() }
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val buttonText =
                    stringResource(id = R.string.Feed_More_Button) + finalTitle
                val text = buttonText.toMoreButtonTextString()
                Text(
                    text = text,
                    style = AppTheme.typography.feedExtras.moreButton
                )
                // The icon takes the button text as its content description and the text style's
                // colour as its tint, so it reads and looks the same as the label.
                if (isChevronVisible) {
                    Image(
                        painter = painterResource(id = R.drawable.chevron_right),
                        contentDescription = text,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 2.dp)
                            .size(width = 6.dp, height = 10.dp),
                        colorFilter = ColorFilter.tint(color = AppTheme.typography.feedExtras.moreButton.color)
                    )
                }
            }
        } else if (state == FeedMoreButtonState.Loading) {
            // The spinner is drawn as a 22 by 22 dp square; one value feeds both height and width
            // so it stays round.
            val loadIndicatorSize = 22f
            CircularProgressIndicator(
                modifier = Modifier
                    .height(loadIndicatorSize.dp)
                    .width(loadIndicatorSize.dp),
                color = AppTheme.colors.loadSpinnerColor,
                strokeWidth = 2.dp
            )
        }
    }
}
