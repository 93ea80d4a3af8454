package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Toolbar shown on home screen, holding feedback action when applicable and logo.
 *
 * @param onFeedbackClick optional callback
 */
@Composable
fun HomeToolbar(
    onFeedbackClick: (() -> Unit)?
) {
    // All colours and icons come from the theme data, so they follow its current values.
    val toolbar = LocalThemeData.current.toolbar
    CenterAlignedTopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = toolbar.colors.background,
            actionIconContentColor = toolbar.colors.icon
        ),
        title = {
            toolbar.icons.logo?.let {
                // Renders only when the theme supplies a logo; a null logo leaves the title slot
                // empty. The logo carries no content description, so it is decorative to
                // accessibility services. Its height is capped at 45dp so a tall asset cannot grow
                // the bar.
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(toolbar.colors.logo),
                    modifier = Modifier.heightIn(max = 45.dp)
                )
            }
        },
        actions = {
            onFeedbackClick?.let { callback ->
                IconButton(
                    onClick = callback,
                    modifier = Modifier.testTag("FeedbackButton")
                ) {
                    // The feedback icon is not optional in the theme, unlike the logo, and it is
                    // only reached when a callback exists. A null onFeedbackClick hides the whole
                    // button, including its test tag.
                    Icon(
                        painter = painterResource(toolbar.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbar.colors.icon
                    )
                }
            }
        }
    )
}
