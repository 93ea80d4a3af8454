package com.pspdfkit.internal.ui.composables

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat

/**
 * Displays a delete button as a background for the SwipeToDismiss composable.
 *
 * @param direction The direction of the swipe interaction.
 * @param deleteBackground The background color of the delete button.
 * @param deleteIcon The icon of the delete button.
 * @param styling The styling definition for the background.
 * @param modifier The modifier to be applied to the background.
 */
@Composable
internal fun SwipeDeleteBackground(
    direction: DismissDirection?,
    @ColorInt deleteBackground: Int,
    @DrawableRes deleteIcon: Int,
    styling: SwipeDeleteBackgroundStyling,
    modifier: Modifier,
) {
    // Only an end-to-start swipe shows the delete color; any other direction, or null when no
    // swipe is in progress, fades to white, so a start-to-end swipe never looks like a delete.
    val color by animateColorAsState(
        if (direction == DismissDirection.EndToStart) Color(deleteBackground) else Color.White,
        label = "swipe_to_delete_background",
    )

    // CenterEnd pins the icon to the trailing edge, the side an end-to-start swipe uncovers first.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color)
            .padding(
                start = styling.itemHorizontalPadding,
                top = styling.itemVerticalPadding,
                end = styling.itemHorizontalPadding,
                bottom = styling.itemVerticalPadding,
            ),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The icon stays white in every direction, so it blends into the white background until an
        // end-to-start swipe brings in the delete color.
        Icon(painter = painterResource(deleteIcon), contentDescription = null, tint = Color.White)
    }
}

@Preview
@Composable
fun SwipeDeleteBackgroundPreview() {
    // The default styling has zero padding, so the preview puts the icon flush against the
    // trailing edge.
    val styling = SwipeDeleteBackgroundStyling()
    SwipeDeleteBackground(
        DismissDirection.EndToStart,
        ContextCompat.getColor(LocalContext.current, com.pspdfkit.R.color.pspdf__red),
        com.pspdfkit.R.drawable.pspdf__ic_delete,
        styling,
        Modifier,
    )
}
