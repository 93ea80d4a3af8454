package nl.pellatix.edition.ui.components.modifier

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

fun Modifier.loadingShimmer(
    color: Color,
) = composed {
    // One sweep per second, restarting from the start instead of reversing.
    val animationSpec = infiniteRepeatable<Float>(
        animation = tween(1000, easing = LinearEasing),
        repeatMode = RepeatMode.Restart,
    )

    // Transparent at both ends so the highlight fades in and out with no hard edges.
    val shaderColors = listOf(
        color.copy(alpha = 0f),
        color.copy(alpha = 0.6f),
        color.copy(alpha = 0f),
    )

    // A null shaderColorStops spaces the three colours evenly over the 100dp band.
    val theme = defaultShimmerTheme.copy(
        animationSpec = animationSpec,
        blendMode = BlendMode.Hardlight,
        shaderColors = shaderColors,
        shaderColorStops = null,
        shimmerWidth = 100.dp,
    )

    // View bounds animate each element on its own rather than syncing across the window.
    val shimmer = rememberShimmer(
        shimmerBounds = ShimmerBounds.View,
        theme = theme,
    )

    this.shimmer(shimmer)
}
