package nl.pellatix.ui.compose.decoration

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import kotlin.math.sqrt

/**
 * A modifier that will reveal or hide this element with an animated circular reveal.
 */
@SuppressLint
fun Modifier.circularReveal(
    visible: Boolean,
    revealFrom: Offset,
    durationMilliseconds: Int,
): Modifier = composed(if (isDebugInspectorInfoEnabled) {
    {}
} else {
    // Inspector info is only built when debug inspection is on, which avoids an allocation per use
    // in release builds.
    NoInspectorInfo
}, {
    // The animated state is handed over as State rather than read here, so progress changes only
    // invalidate the drawing cache, not this composition.
    circularReveal(
        transitionProgress = animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = tween(durationMilliseconds),
            label = "circular reveal"
        ),
        revealFrom = revealFrom,
    )
})

fun Modifier.circularReveal(
    transitionProgress: State<Float>,
    revealFrom: Offset,
): Modifier = this.drawWithCache {
    // Reading transitionProgress.value inside drawWithCache rebuilds this path on every animation
    // frame and on resize.
    val circlePath = Path().apply {
        addOval(
            Rect(
                center = revealFrom mapTo size,
                radius = calculateRadius(revealFrom, size) * transitionProgress.value
            )
        )
    }
    onDrawWithContent {
        // Intersect keeps only the content inside the circle: at progress 0 nothing is drawn, at
        // progress 1 the full element shows.
        clipPath(circlePath, clipOp = ClipOp.Intersect) {
            this@onDrawWithContent.drawContent()
        }
    }
}

/**
 * revealFrom is normalized, so (0.5, 0.5) on a 200x100 element maps to (100, 50).
 */
private infix fun Offset.mapTo(size: Size): Offset = Offset(x * size.width, y * size.height)

/**
 * Distance from the origin to the farthest corner, so the circle fully covers the element.
 */
private fun calculateRadius(normalizedOrigin: Offset, size: Size): Float {
    // Takes the larger share of the width from the origin. For x = 0.2 on width 200 that is 0.8 *
    // 200 = 160.
    val width = (if (normalizedOrigin.x > 0.5f) normalizedOrigin.x else 1 - normalizedOrigin.x) * size.width
    val height = (if (normalizedOrigin.y > 0.5f) normalizedOrigin.y else 1 - normalizedOrigin.y) * size.height
    // For a 200x100 element revealed from (0.2, 0.5): sqrt(160² + 50²) ≈ 167.6.
    return sqrt(width * width + height * height)
}
