package nl.pellatix.edition.component.toolbar.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.ui.components.modifier.clickableIconWithBounce
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.icon.social_share_R

@Composable
fun ToolbarActionIcon(
    modifier: Modifier = Modifier,
    action: ToolbarViewData.ToolbarAction,
    onActionClick: () -> Unit
) {
    // The when must list every ToolbarAction case because its result is destructured; a new action
    // fails to compile until it gets an icon and a label.
    val (icon, contentDescription) = when (action) {
        ToolbarViewData.ToolbarAction.Bookmark -> {
            Pair(
                R.drawable.ic_bookmark_empty,
                stringResource(R.string.TopNavigation_action_bookmarkButton)
            )
        }

        // Both profile variants share one label and differ only in the drawable, so screen readers
        // announce them the same.
        ToolbarViewData.ToolbarAction.Profile.ProfileGuest -> {
            Pair(
                R.drawable.ic_profile_guest,
                stringResource(R.string.TopNavigation_action_profileButton)
            )
        }

        ToolbarViewData.ToolbarAction.Profile.ProfileUser -> {
            Pair(
                R.drawable.ic_profile_logged_in,
                stringResource(R.string.TopNavigation_action_profileButton)
            )
        }

        // Share uses a shared icon resource from the icon module rather than a local drawable, but
        // it is passed to painterResource the same way.
        ToolbarViewData.ToolbarAction.Share -> {
            Pair(
            Icons.social_share_R,
            stringResource(R.string.TopNavigation_action_shareButton)
        )}

        ToolbarViewData.ToolbarAction.Unbookmark -> {
            Pair(
                R.drawable.ic_bookmark_filled,
                stringResource(R.string.TopNavigation_action_unbookmarkButton)
            )
        }

        ToolbarViewData.ToolbarAction.TextToSpeech -> {
            Pair(
                R.drawable.ic_text_to_speech,
                stringResource(R.string.TopNavigation_action_textToSpeechButton)
            )
        }

        // Selected and unselected overview use different labels, so the announced state follows
        // the toggle.
        ToolbarViewData.ToolbarAction.Overview.Selected -> {
            Pair(
                R.drawable.ic_overviev_selected,
                stringResource(R.string.TopNavigation_action_overview_button_enabled)
            )
        }

        ToolbarViewData.ToolbarAction.Overview.Unselected -> {
            Pair(
                R.drawable.ic_overviev_unselected,
                stringResource(R.string.TopNavigation_action_overview_button_disabled)
            )
        }
    }

     // Fixed square touch target of Size.x600 with the icon centred, so every action gets the same
     // hit area whatever its drawable size.
     Box(
        modifier = modifier
            .width(Size.x600)
            .height(Size.x600)
            .clickableIconWithBounce(
                onClick = onActionClick
            ),
        contentAlignment = Alignment.Center
    ) {
         // Profile icons keep their own colours; all others get the toolbar tint
         if (action is ToolbarViewData.ToolbarAction.Profile) {
             // Image draws the drawable untinted, keeping the profile icon's own colours.
             Image(
                 painter = painterResource(id = icon),
                 contentDescription = contentDescription
             )
         } else {
             Icon(
                 painter = painterResource(id = icon),
                 contentDescription = contentDescription,
                 tint = AppTheme.colors.toolbarImageTintColor
             )
         }

    }
}
