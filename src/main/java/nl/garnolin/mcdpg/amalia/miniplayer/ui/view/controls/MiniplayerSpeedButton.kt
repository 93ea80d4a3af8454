package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Shows one speed option for the mini player, with the speed label and a dot marking the active
 * choice.
 */
@Composable internal fun MiniplayerSpeedButton(
    isActive: Boolean,
    speed: String,
    onSpeedClick: () -> Unit,
    foregroundColor: Color,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
) {
    // Both strings take the same speed value, so the spoken description and the visible label
    // always refer to the same option.
    val contentDescription = provideString(StringKey.Common.ContentDescription.Speed(value = speed))
    val speedText = provideString(StringKey.Media.Audio.Current.Speed(value = speed))
    Box(
        modifier = modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the Text's own semantics, so screen readers announce
                // only this localized description instead of the raw speed label.
                this.contentDescription = contentDescription
            }
            .clickable(onClick = onSpeedClick),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = speedText,
                color = foregroundColor,
                fontSize = 16.sp,
                fontWeight = fontWeight,
                lineHeight = 19.sp,
            )
            // The dot always takes up its 4dp space; an inactive speed only makes it fully
            // transparent, so active and inactive buttons keep the same height and text position.
            Spacer(modifier = Modifier.height(4.dp))
            // Indicator dot, visible only when this speed is the active one
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .background(
                        color = foregroundColor.copy(alpha = if (isActive) 1f else 0f),
                        shape = CircleShape,
                    ),
            )
        }
    }
}
