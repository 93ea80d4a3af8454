/*
 * Bridges one Android lifecycle event into Compose by observing the lifecycle owner of the
 * composition while the composable stays in it.
 */
package nl.garnolin.mcdpg.amalia.common.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Calls [onEvent] each time the lifecycle of the composition reaches [event].
 */
@Composable
fun OnLifecycleEvent(event: Lifecycle.Event, onEvent: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the newest lambda, so a recomposition with a new onEvent is used without registering
    // the observer again.
    val currentOnEvent = rememberUpdatedState(onEvent)
    // Keyed on owner and event: a change of either removes the old observer and adds a new one.
    DisposableEffect(lifecycleOwner, event) {
        val observer = LifecycleEventObserver { _, receivedEvent ->
            if (receivedEvent == event) currentOnEvent.value()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
