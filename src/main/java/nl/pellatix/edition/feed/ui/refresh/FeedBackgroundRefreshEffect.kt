/*
 * Watches the current lifecycle owner from composition until disposal. It refreshes only on a
 * start that follows a stop, never on the first start.
 */
package nl.pellatix.edition.feed.ui.refresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * Calls [onRefresh] when the screen comes back to the foreground after having been stopped.
 */
@Composable
fun FeedBackgroundRefreshEffect(onRefresh: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnRefresh = rememberUpdatedState(onRefresh)
    DisposableEffect(lifecycleOwner) {
        // The flag lives per effect. A new owner starts with a fresh flag, and the replayed
        // ON_START on registration finds it false.
        var wasStopped = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> wasStopped = true
                Lifecycle.Event.ON_START -> if (wasStopped) {
                    // The flag is cleared so each stop leads to at most one refresh.
                    wasStopped = false
                    currentOnRefresh.value()
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
