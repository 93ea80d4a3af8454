/*
 * Hooks screen tracking to the lifecycle owner of the current composition. An observer is added
 * while the composable is shown and removed when it leaves or the owner changes.
 */
package nl.pellatix.edition.feature.component.tracking.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Tracks a screen view each time the screen's lifecycle resumes, and a screen leave when it pauses.
 */
@Composable
fun ScreenViewTrackingHandler(
    trackScreenView: () -> Unit,
    trackScreenLeave: () -> Unit = {},
    updateCurrentScreenView: () -> Unit = {},
) {
    val owner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer, created once per owner, call the latest lambdas
    // after a recomposition without being registered again.
    val onView = rememberUpdatedState(trackScreenView)
    val onLeave = rememberUpdatedState(trackScreenLeave)
    val onUpdate = rememberUpdatedState(updateCurrentScreenView)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // On every resume, updateCurrentScreenView runs before trackScreenView.
                    onUpdate.value()
                    onView.value()
                }
                Lifecycle.Event.ON_PAUSE -> onLeave.value()
                else -> Unit
            }
        }
        // A lifecycle that is already resumed replays ON_RESUME to a newly added observer, so the
        // first view is tracked at once.
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
