/*
 * Draws the main section of the current audio page as one vertically scrolling column, built from
 * a CurrentAudioSectionState.Main and a set of callbacks. Every user action leaves through a
 * lambda parameter. Nothing is kept here except the scroll state, so the caller owns seek,
 * playback, queue and share state. Two private helpers draw the time labels with their
 * accessibility text and the tinted icon buttons.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.QueueMusic
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * The main section of the current audio page: artwork, title with its tag, scrubber with times,
 * playback controls, the album actions (speed, queue, share) and the description. Links in the
 * description are not clickable; [openUrl] opens the description's first link on a tap.
 */
@Composable
internal fun CurrentAudioSectionMain(
    section: CurrentAudioSectionState.Main,
    imageUrl: String?,
    premiumIconRes: Int,
    liveIconRes: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    showShareIcon: Boolean,
    onShareClick: (ShareInfo) -> Unit,
    onQueueClick: () -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    albumActions: List<CurrentAudioAction>,
    activeAlbumActions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    openUrl: (String) -> Unit,
    topPadding: Dp,
) {
    // The top padding adds 16dp to topPadding, so 24dp in gives 40dp. Padding comes after
    // verticalScroll, so it sits inside the scrolled content and scrolls away with it.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(start = 24.dp, end = 24.dp, top = topPadding + 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Animates only when imageUrl changes, with the URL as the key; null is a state of its
        // own.
        AnimatedContent(targetState = imageUrl, label = "CurrentAudioThumbnail", content = currentAudioAnimatedThumbnailLambda)
        Spacer(Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Premium and Live map to the caller's icon resources. None gives null, so neither the
            // image nor its 8dp end padding is drawn.
            val tagRes = when (section.typeTag) {
                CurrentAudioTypeTag.Premium -> premiumIconRes
                CurrentAudioTypeTag.Live -> liveIconRes
                CurrentAudioTypeTag.None -> null
            }
            // The tag image has a null content description, so screen readers skip it and read
            // only the title.
            tagRes?.let { Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.padding(end = 8.dp)) }
            // A null title is drawn as empty text, which keeps the row in place.
            Text(text = section.title.orEmpty(), color = foregroundColor, textAlign = TextAlign.Center)
        }
        // When showScrubber is false, the slider and both time labels are left out altogether.
        if (section.showScrubber) {
            // A null progress puts the thumb at 0. The Slider uses its default 0 to 1 range, so
            // onSeek gets fractions; a drag to the middle sends about 0.5. onSeekFinished fires
            // once the drag or tap ends.
            Slider(
                value = section.progressFraction ?: 0f,
                onValueChange = onSeek,
                onValueChangeFinished = onSeekFinished,
                colors = SliderDefaults.colors(thumbColor = foregroundColor, activeTrackColor = foregroundColor),
            )
            // Elapsed time sits at the start of the row and the total duration at the end.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                DurationText(section.progressTime, foregroundColor)
                DurationText(section.totalDuration, foregroundColor)
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Buttons follow the order of section.controls, so the caller decides which controls
            // appear and where.
            section.controls.forEach { control ->
                val icon = when (control) {
                    CurrentAudioControl.SkipToPrevious -> Icons.Filled.SkipPrevious
                    CurrentAudioControl.SeekBackwards -> Icons.Filled.Replay10
                    // TogglePlay shows Pause while playing and PlayArrow otherwise, but both
                    // report the same TogglePlay value.
                    CurrentAudioControl.TogglePlay -> if (section.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow
                    CurrentAudioControl.SeekForwards -> Icons.Filled.Forward10
                    CurrentAudioControl.SkipToNext -> Icons.Filled.SkipNext
                }
                // The enum name is the content description, so SkipToNext is announced as
                // SkipToNext.
                ControlButton(icon, control.name, foregroundColor) { onControlClick(control) }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            albumActions.forEach { action ->
                // Active actions are drawn in the full colour, the others dimmed.
                val color = if (action in activeAlbumActions) foregroundColor else foregroundColor.copy(alpha = 0.6f)
                // Both branches draw with the color chosen above, so inactive actions appear at
                // 60% alpha.
                when (action) {
                    // The speed text is itself the tap target. Padding comes after clickable, so
                    // the 12dp ring is part of the touch area.
                    CurrentAudioAction.ChangeSpeed -> Text(text = section.speed, color = color, modifier = Modifier.clickable(onClick = onSpeedClick).padding(12.dp))
                    CurrentAudioAction.ShowQueue -> ControlButton(Icons.Filled.QueueMusic, action.name, color, onQueueClick)
                }
            }
            // One local value serves both the null check and the click lambda.
            val shareInfo = section.shareInfo
            // Share shows only when the caller allows it and the section has share info. It is
            // always drawn in full color, whatever activeAlbumActions holds.
            if (showShareIcon && shareInfo != null) {
                ControlButton(Icons.Filled.Share, "Share", foregroundColor) { onShareClick(shareInfo) }
            }
        }
        // The description is HTML. Compact mode parses it into spanned text, but only its plain
        // string is shown, so link styling is dropped.
        section.description?.let { html ->
            val text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Only the first URLSpan counts, so with two links any tap opens the first one. With
            // no link the text is not clickable.
            val firstUrl = text.getSpans(0, text.length, android.text.style.URLSpan::class.java).firstOrNull()?.url
            Text(
                text = text.toString(),
                color = foregroundColor,
                modifier = Modifier.padding(vertical = 16.dp).clickable(enabled = firstUrl != null) { firstUrl?.let(openUrl) },
            )
        }
    }
}

@Composable
private fun DurationText(duration: AmaliaAccessibleDuration?, color: Color) {
    // With a null duration the label is empty and gets no content description.
    Text(
        text = duration?.formattedText.orEmpty(),
        color = color,
        modifier = Modifier.semantics { duration?.let { contentDescription = it.contentDescription } },
    )
}

@Composable
private fun ControlButton(icon: ImageVector, description: String, color: Color, onClick: () -> Unit) {
    // Each control shares this one IconButton, so all buttons get the same touch target.
    IconButton(onClick = onClick) {
        // The description is what screen readers announce for the button.
        Icon(imageVector = icon, contentDescription = description, tint = color)
    }
}
