package nl.garnolin.mcdpg.amalia.common.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref

/**
 * Shows content while value is non-null and animates it out when value turns null.
 */
@Composable
public fun <T> NullableAnimatedVisibility(
    value: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    content: @Composable (T) -> Unit
) {
    // Keeps the last non-null value so the exit animation can still render it
    val cachedValue = remember { Ref<T>() }
    // A null value keeps the previous one, so the exit animation has something to draw; a new
    // non-null value replaces it at once.
    cachedValue.value = value ?: cachedValue.value

    AnimatedVisibility(
        visible = value != null,
        modifier = modifier,
        enter = enter,
        exit = exit
    ) {
        // Before any non-null value has arrived nothing is drawn, since the cache is still empty.
        cachedValue.value?.let { content(it) }
    }
}
