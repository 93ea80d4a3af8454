package nl.pellatix.edition.ui.components.widget.coachmark

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.pellatix.common.extensions.toDp
import nl.pellatix.common.extensions.toPx
import nl.pellatix.edition.ui.components.icons.CloseImageVector
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Coach mark card with a triangular notch pointing toward its target. The outer box is padded by
 * 5dp so the notch and shadow can sit partly outside the card without being clipped.
 */
@Composable
fun CoachMark(
    modifier: Modifier = Modifier,
    coachMarkViewData: CoachMarkViewData,
    coachMarkNotchPosition: CoachMarkNotchPosition = CoachMarkNotchPosition(),
    onCloseClick: () -> Unit,
) {

    // Measured size of the outer box, updated by onSizeChanged. It starts at zero, so the first
    // frame places the notch at the centre plus offsets until a measurement arrives.
    var size by remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = modifier
            .width(coachMarkViewData.coachMarkWidth)
            .padding(5.dp)
            .onSizeChanged { size = it },
        contentAlignment = Alignment.TopStart
    ) {

        val notchOffset = 4.dp.value.toPx().toInt()
        val additionalOffset = coachMarkNotchPosition.offset.value.toPx().toInt()

        // The notch box is centred, so it is moved half the measured width or height toward the
        // chosen edge, then pulled back by 4dp to overlap the border. With a width of 200px, Left
        // gives x = 4dp in px minus 100. The rotation turns the half-shaded diamond so its visible
        // tip faces outward.
        val (notchLocation, notchRotation) = when (coachMarkNotchPosition.alignment) {
            PositionAlignment.Left ->
                IntOffset(notchOffset - size.width / 2, additionalOffset) to 90f
            PositionAlignment.Top ->
                IntOffset(additionalOffset, (-size.height / 2) + notchOffset) to 180f
            PositionAlignment.Right ->
                IntOffset(size.width / 2 - notchOffset, additionalOffset) to 270f
            PositionAlignment.Bottom ->
                IntOffset(additionalOffset, size.height / 2 - notchOffset) to 0f
        }

        Surface(
            shape = RoundedCornerShape(Spacing.x075),
            color = coachMarkViewData.backgroundColor(),
            shadowElevation = Size.x100,
            border = BorderStroke(Size.x0125, coachMarkViewData.borderColor())
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val coachMarkDismissIconContentDescription = coachMarkViewData
                    .dismissIconContentDescription?.invoke()
                val coachMarkDismissedFeedback = coachMarkViewData
                    .onCoachmarkDismissedFeedback?.invoke()

                CoachMarkDismissIcon(
                    modifier = Modifier.align(Alignment.End),
                    iconColor = coachMarkViewData.foregroundColor,
                    coachmarkDismissIconContentDescription = coachMarkDismissIconContentDescription,
                    onCoachmarkDismissedFeedback = coachMarkDismissedFeedback,
                    onCloseClick = onCloseClick
                )

                Text(
                    text = coachMarkMessage(coachMarkViewData),
                    modifier = Modifier.padding(
                        start = Spacing.x300,
                        end = Spacing.x300,
                        bottom = Spacing.x300
                    )
                )
            }
        }
        // Drawn after the Surface so the notch paints over the card's border and hides it where
        // they overlap.
        Box(
            modifier = Modifier
                .offset(notchLocation.x.toDp().dp, notchLocation.y.toDp().dp)
                .align(alignment = Alignment.Center)
                .rotate(notchRotation)
                .notchShader(0.4f)
                .padding(Spacing.x075)
        ) {
            // A square rotated 45 degrees forms a diamond. notchShader keeps only its lower 40%,
            // which shows as a small triangle.
            Surface(
                modifier = Modifier
                    .rotate(45f)
                    .size(Size.x200),
                border = BorderStroke(Size.x0125, coachMarkViewData.borderColor()),
                color = coachMarkViewData.backgroundColor(),
                shadowElevation = Size.x050
            ) {
            }
        }
    }
}

@Composable
private fun CoachMarkDismissIcon(
    modifier: Modifier = Modifier,
    iconColor: ViewDataColor,
    coachmarkDismissIconContentDescription: String?,
    onCoachmarkDismissedFeedback: String?,
    onCloseClick: () -> Unit
) {
    val context = LocalContext.current
    // The announcement is sent after onCloseClick. If the feedback text is null, an empty
    // announcement is still sent.
    Box(
        modifier = modifier
            .clickableWithBounce(onClick = {
                onCloseClick()
                sendAccessibilityEvent(context, onCoachmarkDismissedFeedback.orEmpty())
            })
            .conditional(coachmarkDismissIconContentDescription != null) {
                // Merging descendants gives the whole clickable box one description. The icon's
                // own contentDescription is null, so it adds no second label.
                semantics(mergeDescendants = true) {
                    contentDescription = coachmarkDismissIconContentDescription!!
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            imageVector = CloseImageVector,
            contentDescription = null,
            modifier = Modifier
                .padding(Spacing.x150)
                .size(Size.x300),
            tint = iconColor()
        )
    }
}

private fun sendAccessibilityEvent(context: Context, message: String) {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
            as AccessibilityManager

    // No event is built when accessibility is off. A disabled manager would not deliver it anyway.
    if (accessibilityManager.isEnabled) {
        val event = AccessibilityEvent.obtain().apply {
            // TYPE_ANNOUNCEMENT makes screen readers speak the text without moving focus, which
            // confirms the dismissal.
            eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            text.add(message)
        }
        accessibilityManager.sendAccessibilityEvent(event)
    }
}

@Composable
private fun coachMarkMessage(data: CoachMarkViewData): AnnotatedString {
    val prefix = data.prefix?.invoke()

    return buildAnnotatedString {
        // The prefix is bold and followed by one space, then the message runs on in the regular
        // style. Without a prefix, only the message is shown, with no leading space.
        prefix?.let {
            withStyle(
                data.coachMarkTextStyle
                    .copy(
                        color = data.foregroundColor(),
                        fontWeight = FontWeight.Bold
                    )
                    .toSpanStyle()
            ) {
                append(it)
                append(" ")
            }
        }
        withStyle(
            data.coachMarkTextStyle
                .copy(
                    color = data.foregroundColor()
                )
                .toSpanStyle()
        ) {
            append(data.message())
        }
    }
}

// Draws the content fully transparent in the top part, so only the bottom
// visibilityFraction of it stays visible.
private fun Modifier.notchShader(
    visibilityFraction: Float,
) = then(
    Modifier.drawWithContent {

        fun createRectLayer(top: Float, bottom: Float): Rect {
            return Rect(
                left = 0f,
                top = top,
                right = size.width,
                bottom = bottom
            )
        }

        // The split line sits at height times (1 - visibilityFraction). With a fraction of 0.4 and
        // a height of 50, the top rect covers 0 to 30 and the bottom covers 30 to 50.
        val topLayers = createRectLayer(
            top = 0f,
            size.height * (1f - visibilityFraction)
        )
        val bottomLayers = createRectLayer(
            top = (size.height * (1f - visibilityFraction)),
            bottom = size.height
        )

        // Content is drawn twice. The first pass is clipped to the top rect inside a layer with
        // zero alpha, so it contributes nothing. The second pass, clipped to the bottom rect,
        // draws normally. Each saveLayer must be paired with the restore that follows it.
        this.drawIntoCanvas { canvas ->
            canvas.saveLayer(topLayers, Paint().apply { alpha = 0f })

            this@drawWithContent.drawContent()
            canvas.restore()

            canvas.saveLayer(bottomLayers, Paint())
            this@drawWithContent.drawContent()
            canvas.restore()
        }
    }
)
