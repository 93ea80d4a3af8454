package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

@Composable
internal fun MiniplayerControls(
    speed: String,
    isSpeedActive: Boolean,
    progress: MiniplayerProgress,
    title: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
) {
    val theme = LocalMiniplayerTheme.current

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cover art is framed by 10dp spacers on both sides, and another 10dp separates the
        // title from the buttons.
        Spacer(Modifier.size(10.dp))

        MiniplayerCoverArt(image)

        Spacer(Modifier.size(10.dp))

        // Weight 1 gives the title all width left after the fixed spacers and buttons, so long
        // titles shrink and ellipsize after two lines instead of pushing the buttons off. The line
        // height of 18.2sp is 1.3 × 14sp.
        Text(
            modifier = Modifier
                .weight(1.0f),
            text = title,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            lineHeight = 18.2.sp,
            color = theme.colors.mediaItemTitle,
        )

        Spacer(Modifier.size(10.dp))

        // One shared modifier makes the speed, play/pause and close buttons each a 50dp square.
        // There is no trailing spacer, so the close button's own box supplies the right-hand
        // margin.
        val buttonModifier = Modifier.size(50.dp)

        MiniplayerSpeedButton(
            isActive = isSpeedActive,
            speed = speed,
            onSpeedClick = onSpeedClick,
            foregroundColor = theme.colors.icons,
            fontWeight = theme.typography.speedFontWeight,
            modifier = buttonModifier,
        )

        // Finite progress shows a pause icon, while Infinite progress shows a stop icon in the
        // same slot. The play icon is the same for both.
        val pauseIcon = when (progress) {
            is MiniplayerProgress.Finite -> theme.icons.pause
            MiniplayerProgress.Infinite -> theme.icons.stop
        }

        MiniplayerPlayPauseButton(
            isPlaying = isPlaying,
            isLoading = isLoading,
            iconColor = theme.colors.icons,
            playIcon = theme.icons.play,
            pauseIcon = pauseIcon,
            onPlayPauseClicked = onPlayPauseClick,
            modifier = buttonModifier,
        )

        MiniplayerCloseButton(
            color = theme.colors.icons,
            icon = theme.icons.close,
            onCloseClicked = onCloseClick,
            modifier = buttonModifier,
        )
    }
}
