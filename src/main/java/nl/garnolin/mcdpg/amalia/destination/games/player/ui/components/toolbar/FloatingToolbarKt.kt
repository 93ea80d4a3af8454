package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R

@Composable
internal fun FloatingToolbar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Height is set to the tallest child's intrinsic height so that fillMaxHeight on both children
    // makes the close button and drag icon equally tall; without it, fillMaxHeight would stretch
    // them to the parent's bounds.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(shape = RoundedCornerShape(size = 5.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CloseButton(
            onClose = onClose
        )
        // The 1dp gap lets whatever lies behind the toolbar show through as a thin divider between
        // the two translucent halves.
        Spacer(
            modifier = Modifier.size(size = 1.dp)
        )
        DragIcon()
    }
}

@Composable
private fun CloseButton(
    onClose: () -> Unit
) {
    // The test tag "CloseButton" is what UI tests match on, so renaming it breaks them.
    IconButton(
        modifier = Modifier
            .testTag("CloseButton")
            .fillMaxHeight()
            .background(
                color = AmaliaColors.black.copy(
                    alpha = 0.6f
                )
            ),
        onClick = onClose
    ) {
        FloatingToolbarCloseIconContent()
    }
}

@Composable
private fun DragIcon() {
    // The drag icon has no click handler of its own; any dragging must be handled by whatever
    // wraps the toolbar.
    Icon(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                color = AmaliaColors.black.copy(
                    alpha = 0.6f
                )
            ),
        painter = painterResource(
            id = R.drawable.mcdpg_ic_baseline_drag_indicator
        ),
        tint = Color.White.copy(
            alpha = 0.5f
        ),
        contentDescription = provideString(
            key = StringKey.Common.ContentDescription.Drag
        )
    )
}
