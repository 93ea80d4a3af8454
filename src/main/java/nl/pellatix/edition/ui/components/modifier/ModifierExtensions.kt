package nl.pellatix.edition.ui.components.modifier

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Indication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.max
import kotlin.math.min

/**
 * Adds a bouncing animation to the Modifier based on the pressed state of an item.
 *
 * When isPressed is true the alpha is decreased to 0.5 and the scale is decreased to 0.85
 *
 * When isPressed is false the alpha is reverted back to 1 and the scale is reverted back to 1.
 *
 * @param isPressed The pressed state, e.g. collectIsPressedAsState() of an interaction source
 */
fun Modifier.bounceEffect(isPressed: Boolean) = composed {

    val scaleAnimation = remember { Animatable(1f) }
    val alphaAnimation = remember { Animatable(1f) }

    // Alpha and scale use separate effects so both animate at the same time; in a single coroutine
    // the second animateTo would wait for the first.
    LaunchedEffect(isPressed) {
        if (isPressed) {
            alphaAnimation.animateTo(0.5f)
        } else {
            alphaAnimation.animateTo(1f)
        }
    }

    LaunchedEffect(isPressed) {
        if (isPressed) {
            scaleAnimation.animateTo(0.85f)
        } else {
            scaleAnimation.animateTo(1f)
        }
    }

    // The values are read inside the graphicsLayer block, so animation frames only update the
    // layer and do not cause recomposition.
    Modifier.graphicsLayer {
        val scale = scaleAnimation.value
        scaleX = scale
        scaleY = scale
        alpha = alphaAnimation.value
    }
}

/**
 * Adds a bouncing animation to the icon.
 *
 * @param onClick The block to be executed when the icon is clicked
 */
@Composable
fun Modifier.clickableIconWithBounce(
    onClick: () -> Unit
) = clickableWithBounce(
    scaleFactor = 0.9f,
    onClick = onClick
)

/**
 * Adds a bouncing animation to the Modifier on click.
 *
 * While pressed the scale is animated to scaleFactor and the alpha to alphaFactor.
 * When released both are animated back to 1.
 *
 * @param source The interactionSource, if not passed in a new instance is created
 * @param indication The indication for the clickable
 * @param scaleFactor scale factor upon click
 * @param alphaFactor alpha value upon click
 * @param hapticFeedbackOnLongPress Whether to perform haptic feedback when a long press is detected
 * @param enabled Whether the clickable is enabled
 * @param onClick The block to be executed when the icon is clicked
 */
@Composable
fun Modifier.clickableWithBounce(
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = null,
    scaleFactor: Float = 0.98f,
    alphaFactor: Float = 0.6f,
    hapticFeedbackOnLongPress: Boolean = true,
    enabled: Boolean = true,
    onClick: () -> Unit
) = composed {

    val isPressed = source.collectIsPressedAsState()
    val scaleAnimation = remember { Animatable(1f) }
    val alphaAnimation = remember { Animatable(1f) }
    val haptic = LocalHapticFeedback.current
    // Each change of the pressed state cancels the running animation and starts one towards the
    // new target, so a quick release reverses mid-way.
    LaunchedEffect(isPressed.value) {
        if (isPressed.value) {
            scaleAnimation.animateTo(scaleFactor)
        } else {
            scaleAnimation.animateTo(1f)
        }
    }

    LaunchedEffect(isPressed.value) {
        if (isPressed.value) {
            alphaAnimation.animateTo(alphaFactor)
        } else {
            alphaAnimation.animateTo(1f)
        }
    }
    Modifier.graphicsLayer {
        val scale = scaleAnimation.value
        scaleX = scale
        scaleY = scale
        alpha = alphaAnimation.value
    }.combinedClickable(
        interactionSource = source,
        indication = indication,
        enabled = enabled,
        onLongClick = {
            if (hapticFeedbackOnLongPress) {
                // A long press also calls onClick, so holding acts as a click with optional haptic
                // feedback.
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            onClick()
        },
        onClick = { onClick() }
    )
}

/**
 * Use this function to apply a modifier based on some conditional value
 *
 * @param condition whether the modifier is applied
 * @param modifier the modifier to apply when the condition is true
 */
@Composable
fun Modifier.conditional(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
): Modifier {
    return if (condition) {
        // The lambda is applied to a fresh Modifier, not to this, so the existing chain is not
        // duplicated when the two are joined with then.
        then(modifier(Modifier))
    } else {
        this
    }
}

/**
 * Use this function if the modifier amount depends on having a (non-null) value
 */
@Composable
fun <T> Modifier.ifNotNull(
    value: T?,
    apply: Modifier.(T) -> Modifier,
): Modifier {
    return if (value != null) {
        // Like conditional, apply is run on a fresh Modifier and the result is added with then,
        // so the existing chain is not duplicated.
        then(apply(Modifier, value))
    } else {
        this
    }
}

/**
 * Adds zoom behaviour to the modifier (by screen touch)
 *
 * @param offsetBaseline Sets the default position of the element. Defaults to (0f, 0f)
 * @param zoomAnimateSnapBack Determines if the element animates back to its baseline while no gesture is active
 * @param zoomBaselineScale Sets the default scale of the element. Defaults to 1f
 * @param zoomMaxScale Sets the maximum scale which can be applied. Defaults to 3f
 * @param zoomSnapBack Whether the element is reset to its baseline scale and position when a gesture ends.
 * When set, double click zooming is disabled.
 * @param onZoomChanged Returns a boolean indicating if the element has been zoomed or not.
 */
fun Modifier.zoomable(
    offsetBaseline: Offset = Offset(0f, 0f),
    zoomAnimateSnapBack: Boolean = true,
    zoomBaselineScale: Float = 1f,
    zoomMaxScale: Float = 3f,
    zoomSnapBack: Boolean = false,
    onZoomChanged: ((Boolean) -> Unit)? = null
) = composed {
    // internal zoom/pan state
    val scale = remember { mutableFloatStateOf(zoomBaselineScale) }
    val offsetX = remember { mutableFloatStateOf(offsetBaseline.x) }
    val offsetY = remember { mutableFloatStateOf(offsetBaseline.y) }
    val isInGesture = remember { mutableStateOf(false) }

    val animScaleBaseline = animateFloatAsState(
        zoomBaselineScale, label = "Animate min scale"
    )
    val animOffsetXBaseline = animateFloatAsState(
        offsetBaseline.x, label = "Animate X"
    )
    val animOffsetYBaseline = animateFloatAsState(
        offsetBaseline.y, label = "Animate Y"
    )

    fillMaxSize()
        .combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { }, // no indication is triggered
            onDoubleClick = {
                val isDoubleClickZoomedIn = scale.floatValue > zoomBaselineScale

                if(zoomSnapBack) return@combinedClickable

                if (isDoubleClickZoomedIn) {
                    scale.floatValue = zoomBaselineScale
                    offsetX.floatValue = offsetBaseline.x
                    offsetY.floatValue = offsetBaseline.y
                } else {
                    // Only the scale jumps; the offset is kept, so zooming in happens around the
                    // current translation.
                    scale.floatValue = zoomMaxScale
                }

                onZoomChanged?.invoke(!isDoubleClickZoomedIn)
            }
        )
        .pointerInput(Unit) {
            // Each gesture starts from the first pointer down; isInGesture switches graphicsLayer
            // from the animated baseline to the live scale and offset.
            awaitEachGesture {
                awaitFirstDown()
                isInGesture.value = true

                do {
                    val event = awaitPointerEvent()
                    val zoom = event.calculateZoom()

                    // calculateZoom is the ratio of pointer spread to the previous event, so the
                    // scale compounds: two pinches of 1.5 take 1f to 2.25f. The stored value is
                    // not clamped here, only when drawn.
                    scale.floatValue *= zoom
                    val isZoomedIn = scale.floatValue > zoomBaselineScale

                    onZoomChanged?.invoke(isZoomedIn)

                    // Panning only applies while zoomed in; at or below the baseline the content
                    // stays anchored.
                    if (isZoomedIn) {
                        val pan = event.calculatePan()
                        offsetX.floatValue += pan.x
                        offsetY.floatValue += pan.y
                    } else if(!zoomSnapBack) {
                        scale.floatValue = zoomBaselineScale
                        offsetX.floatValue = offsetBaseline.x
                        offsetY.floatValue = offsetBaseline.y
                    }

                    isInGesture.value = true
                } while (event.changes.any { it.pressed })

                // Without snap-back, isInGesture stays true after the first gesture, so the layer
                // keeps drawing the live scale and offset instead of the animated baseline.
                if(!zoomSnapBack) return@awaitEachGesture

                // With snap-back every gesture ends back at the baseline, so listeners are told
                // the element is no longer zoomed.
                onZoomChanged?.invoke(false)
                scale.floatValue = zoomBaselineScale
                offsetX.floatValue = offsetBaseline.x
                offsetY.floatValue = offsetBaseline.y
                isInGesture.value = false
            }
        }
        .graphicsLayer {
            // The baseline animations only run when the baseline parameters change; otherwise this
            // branch draws the baseline values as they are.
            if (!isInGesture.value && zoomAnimateSnapBack) {
                scaleX = animScaleBaseline.value
                scaleY = animScaleBaseline.value
                translationX = animOffsetXBaseline.value
                translationY = animOffsetYBaseline.value
            } else {
                // Clamps the drawn scale into the range from zoomBaselineScale to zoomMaxScale;
                // with defaults a stored 4.2f draws as 3f and 0.7f draws as 1f.
                val zoom = max(zoomBaselineScale, min(zoomMaxScale, scale.floatValue))

                scaleX = zoom
                scaleY = zoom

                translationX = offsetX.floatValue
                translationY = offsetY.floatValue
            }
        }
}

/**
 * Returns the height in dp units in the callback when the composable is positioned
 */
fun Modifier.onHeightPositioned(
    density: Density,
    callback: (height: Dp) -> Unit
): Modifier {
    return onGloballyPositioned { coordinates ->
        with(density) {
            // Converts the pixel height with the given density; for example 300 px at density 2
            // gives 150 dp. The callback runs on every global position change, not only when the
            // size changes.
            callback(coordinates.size.height.toDp())
        }
    }
}
