package nl.pellatix.ui.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * Custom modifier with custom shimmer theme
 */
fun Modifier.customShimmer(
    duration: Int = 800,
    startDelay: Int = 100,
) = composed {
    // ShimmerBounds.View sizes the shimmer to this view alone, not to the window.
    shimmer(
        rememberShimmer(
            shimmerBounds = ShimmerBounds.View,
            theme = createCustomTheme(
                duration,
                startDelay,
            ),
        ),
    )
}

private fun createCustomTheme(
    duration: Int,
    startDelay: Int
): ShimmerTheme {
    // The timing is the only change to the default theme. The tween delays by startDelay, runs for
    // duration milliseconds with linear easing, and restarts from the start each cycle.
    return defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            tween(duration, startDelay, LinearEasing),
            RepeatMode.Restart,
        )
    )
}
