package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun MiniplayerCloseButton(
    color: Color,
    @DrawableRes icon: Int,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before clickable so the ripple and touch area follow the circle rather than the
    // square bounds. Swapping the order would show a square ripple.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(onClick = onCloseClicked),
        contentAlignment = Alignment.Center,
    ) {
        // The icon stays 14dp whatever size the caller's modifier gives the Box, so the tap target
        // can be larger than the glyph. The description is localized for screen readers.
        Image(
            painter = painterResource(id = icon),
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(color),
        )
    }
}
