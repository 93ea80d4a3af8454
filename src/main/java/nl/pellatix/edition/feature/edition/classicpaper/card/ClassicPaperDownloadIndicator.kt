package nl.pellatix.edition.feature.edition.classicpaper.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

@Composable
fun ClassicPaperDownloadIndicator(
    modifier: Modifier = Modifier,
    state: DownloadIndicatorState,
) {
    // Light and dark variants are kept together so color() can resolve the one for the current
    // theme wherever it is invoked.
    val color = RawColor(AppLightColors.neutral_800, AppDarkColors.neutral_800)
    val label = state.label()
    val textStyle = TextStyle(
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x100,
    )

    // Semantics are cleared and replaced with the label so the row reads as one item; the icon's
    // own content description is dropped from the tree with them.
    Row(
        modifier = modifier.clearAndSetSemantics { contentDescription = label },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        IconWithProgress(
            state = state,
            color = color,
        )

        Text(
            text = label,
            modifier = Modifier.padding(start = Spacing.x050),
            color = color(),
            style = textStyle,
        )
    }
}

@Composable
private fun IconWithProgress(
    state: DownloadIndicatorState,
    color: RawColor,
) {
    // Box padding and the ring's own padding both apply, so the ring sits inside the icon's bounds
    // rather than at the box edge.
    Box(
        modifier = Modifier
            .size(Size.x200)
            .padding(Spacing.x0125),
        contentAlignment = Alignment.Center,
    ) {
        // Idle shows neither an icon nor a progress ring
        val icon = state.takeUnless { it is DownloadIndicatorState.Idle }?.icon
        // Only Downloading has a progress value, so the ring shows for that state alone, drawn
        // over the icon in the centered box.
        val progress = (state as? DownloadIndicatorState.Downloading)?.progress

        icon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = state.label(),
                modifier = Modifier,
                tint = color(),
            )
        }

        progress?.let {
            // A lambda progress lets the ring read the value at draw time; the transparent track
            // leaves only the filled arc visible.
            CircularProgressIndicator(
                progress = { it },
                modifier = Modifier.padding(Spacing.x0125),
                color = color(),
                strokeWidth = Size.x0125,
                trackColor = Color.Transparent,
            )
        }
    }
}
