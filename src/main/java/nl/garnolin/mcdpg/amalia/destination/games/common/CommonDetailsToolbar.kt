package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/**
 * Top app bar for game detail screens. Always shows the back button. The feedback action appears
 * only when onFeedbackClick is non-null, and the title appears only when title is non-null.
 */
@Suppress("ModifierOmitted")
@Composable
internal fun CommonDetailsToolbar(
    toolbarThemeData: ToolbarThemeData,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
    title: String? = null
) {
    // The bar colors come from the toolbar theme, not from the Material defaults. Navigation and
    // action icons share the theme's icon color.
    CenterAlignedTopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = toolbarThemeData.colors.background,
            navigationIconContentColor = toolbarThemeData.colors.icon,
            actionIconContentColor = toolbarThemeData.colors.icon
        ),
        title = {
            title?.let {
                // A null title leaves the title slot empty instead of rendering blank text.
                Text(
                    text = title,
                    style = toolbarThemeData.textStyles.title
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onBack,
                modifier = Modifier.testTag("BackButton")
            ) {
                // The back icon's tint comes from the bar's navigationIconContentColor.
                Icon(
                    imageVector = ImageVector.vectorResource(id = toolbarThemeData.icons.navigation),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Back)
                )
            }
        },
        actions = {
            onFeedbackClick?.let {
                // The test tag lets UI tests find this button. Omitting the lambda removes the
                // button entirely, so tests can check that it is absent.
                IconButton(
                    onClick = it,
                    modifier = Modifier.testTag("FeedbackButton")
                ) {
                    // The tint is set explicitly, and it matches the bar's actionIconContentColor.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = toolbarThemeData.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbarThemeData.colors.icon
                    )
                }
            }
        }
    )
}
