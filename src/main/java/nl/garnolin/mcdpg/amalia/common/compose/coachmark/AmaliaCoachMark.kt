package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
* Coach Mark is the highlighting of a particular UI element with a visual cue that helps trigger the user to take a particular action.
*/
@Composable
public fun AmaliaCoachMark(
    properties: AmaliaCoachMarkProperties,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment? = AmaliaCoachMarkAlignment.Bottom,
    anchorContent: @Composable () -> Unit
) {
    // Disabled still renders the anchor, just without a balloon around it.
    when (properties) {
        is AmaliaCoachMarkProperties.Disabled -> anchorContent()
        is AmaliaCoachMarkProperties.Enabled -> CoachMarkContent(properties, style, alignment, anchorContent)
        else -> {
            // Other property types render nothing
        }
    }
}

@Composable
private fun CoachMarkContent(
    enabled: AmaliaCoachMarkProperties.Enabled,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment?,
    anchorContent: @Composable () -> Unit
) {
    val builder = rememberBalloonBuilder {
        // The preference name comes from the key, so coach marks with different keys keep separate
        // persisted state. Two coach marks that share a key share that state.
        setPreferenceName("coach_mark_${enabled.key}")
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        // The horizontal margin is passed as a plain 50, not in dp like the sizes in the content.
        setMarginHorizontal(50)
        setBackgroundColor(style.colors.background)
    }

    var isVisible by remember { mutableStateOf(false) }
    var balloonWindow by remember { mutableStateOf<BalloonWindow?>(null) }

    // Reruns when either key changes, because the balloon can only be shown or dismissed once the
    // window has been initialized and the visibility has been set. Until the window arrives, the
    // effect returns without acting, so a visibility change made earlier is applied on the later
    // run.
    LaunchedEffect(isVisible, balloonWindow) {
        val anchor = balloonWindow ?: return@LaunchedEffect
        if (isVisible) {
            show(anchor, alignment)
        } else {
            anchor.dismiss()
        }
    }

    // onComposedAnchor sets the balloon to show as soon as the anchor is composed. The close
    // button is the only shown path that hides it again.
    Balloon(
        builder = builder,
        onComposedAnchor = {
            isVisible = true
        },
        onBalloonWindowInitialized = {
            balloonWindow = it
        },
        balloonContent = {
            Box(
                modifier = Modifier
                    .widthIn(max = 300.dp)
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The 30dp end padding keeps the text clear of the close button, which overlaps
                // the top-end corner.
                Text(
                    text = enabled.text.toAnnotatedString(),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(vertical = 15.dp)
                        .padding(start = 20.dp)
                        .padding(end = 30.dp),
                    textAlign = TextAlign.Start,
                    style = style.textStyles.text
                )
                // Closing only clears isVisible. The effect then dismisses the window.
                IconButton(
                    onClick = {
                        isVisible = false
                    },
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_close),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                        modifier = Modifier.size(20.dp),
                        tint = style.colors.icon
                    )
                }
            }
        },
        content = { anchorContent() }
    )
}

/**
 * A null alignment matches no branch, so the balloon window is never shown.
 */
private fun show(balloonWindow: BalloonWindow, alignment: AmaliaCoachMarkAlignment?) {
    when (alignment) {
        AmaliaCoachMarkAlignment.Top -> balloonWindow.showAlignTop()
        AmaliaCoachMarkAlignment.Bottom -> balloonWindow.showAlignBottom()
        AmaliaCoachMarkAlignment.Start -> balloonWindow.showAlignStart()
        AmaliaCoachMarkAlignment.End -> balloonWindow.showAlignEnd()
        else -> { /* do nothing */ }
    }
}

/**
 * Enriched is the only Text variant handled here. The title is bold (W700) and the description is
 * regular (W400), separated by one space. For example, "New" and "Tap to save" render as "**New**
 * Tap to save".
 */
private fun AmaliaCoachMarkProperties.Enabled.Text.toAnnotatedString(): AnnotatedString {
    return when (this) {
        is AmaliaCoachMarkProperties.Enabled.Text.Enriched -> buildAnnotatedString {
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.W700
                )
            ) {
                append(title)
            }
            append(" ")
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.W400
                )
            ) {
                append(description)
            }
        }
    }
}
