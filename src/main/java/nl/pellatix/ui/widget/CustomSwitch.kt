package nl.pellatix.ui.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import nl.pellatix.edition.common.ui.R
import nl.pellatix.ui.compose.ShimmerConfig
import nl.pellatix.ui.utils.byWeight

@Composable
fun CustomSwitch(
    backgroundWidth: Dp = 23.dp,
    backgroundHeight: Dp = 14.dp,
    knobRadius: Dp = 11.dp,
    knobBorderSize: Dp = 1.dp,
    switchStyle: CustomSwitchStyle = CustomSwitchStyle(
        checkedBackgroundColor = colorResource(id = R.color.pushsetting_checked_background_color),
        checkedKnobColor = colorResource(id = R.color.pushsetting_knob_color),
        checkedKnobBorderColor = colorResource(id = R.color.pushsetting_knob_border_color),
        uncheckedBackgroundColor = colorResource(id = R.color.pushsetting_background_color),
        uncheckedKnobColor = colorResource(id = R.color.pushsetting_knob_color),
        uncheckedKnobBorderColor = colorResource(id = R.color.pushsetting_knob_border_color),
    ),
    initialState: Boolean = false,
    isEnabled: Boolean? = true,
    onCheckChanged: (Boolean) -> Unit = {},
) {
    val density = LocalDensity.current

    // While shimmering, only the track is drawn and the knob is hidden.
    val isShimmer = ShimmerConfig.isShimmer()

    // The canvas is square and wide enough for the track plus a knob radius on each side. With the
    // defaults that is 11*2 + 23 = 45dp.
    val canvasWidth = (knobRadius * 2 + backgroundWidth)
    val canvasHeight = canvasWidth

    // Space left over next to the taller of the track and the knob
    val heightDiff = canvasWidth - max(backgroundHeight, knobRadius * 2)

    // The state is remembered without a key, so a later change to initialState is ignored once the
    // switch is composed.
    val checkedState = remember { mutableStateOf(initialState) }

    val weight = animateFloatAsState(
        targetValue = if (checkedState.value) 1f else 0f
    )

    // The knob centre moves between the two ends of the track, from 11dp to 34dp with the
    // defaults.
    val minBound = with(density) { knobRadius.toPx() }
    val maxBound = with(density) { (canvasWidth - knobRadius).toPx() }
    // weight animates from 0 (unchecked) to 1 (checked), so position and colours are blended
    // during the transition.
    val knobXPosition = (minBound to maxBound).byWeight(weight.value)

    val backgroundColor = (switchStyle.uncheckedBackgroundColor to switchStyle.checkedBackgroundColor)
        .byWeight(weight.value)

    val knobColor = (switchStyle.uncheckedKnobColor to switchStyle.checkedKnobColor)
        .byWeight(weight.value)

    val knobBorderColor = (switchStyle.uncheckedKnobBorderColor to switchStyle.checkedKnobBorderColor)
        .byWeight(weight.value)

    // A null isEnabled counts as disabled, and while shimmering, taps do nothing.
    val hasClickListener = isEnabled == true && !isShimmer

    Canvas(
        modifier = Modifier
            .size(canvasWidth, canvasHeight)
            .pointerInput(hasClickListener) {
                // The gesture block restarts whenever hasClickListener changes, so the tap handler
                // always sees the current value.
                detectTapGestures(onTap = {
                    if (hasClickListener) {
                        // The state flips first, so onCheckChanged receives the new value.
                        checkedState.value = !checkedState.value
                        onCheckChanged(checkedState.value)
                    }
                })
            },
        onDraw = {
            drawRoundRect(
                color = backgroundColor,
                topLeft = Offset(
                    x = knobRadius.toPx(),
                    y = (knobRadius - backgroundHeight / 2 + heightDiff / 2).toPx()
                ),
                size = Size(width = backgroundWidth.toPx(), height = backgroundHeight.toPx()),
                cornerRadius = CornerRadius(
                    x = (backgroundHeight / 2).toPx(),
                    y = (backgroundHeight / 2).toPx()
                ),
                style = Fill,
            )

            if (!isShimmer) {
                // The border circle is drawn at full radius first, and the smaller fill circle
                // covers it, leaving a ring knobBorderSize thick.
                drawCircle(
                    color = knobBorderColor,
                    radius = knobRadius.toPx(),
                    center = Offset(x = knobXPosition, y = size.height / 2),
                )

                drawCircle(
                    color = knobColor,
                    radius = (knobRadius - knobBorderSize).toPx(),
                    center = Offset(x = knobXPosition, y = size.height / 2)
                )
            }
        }
    )
}
