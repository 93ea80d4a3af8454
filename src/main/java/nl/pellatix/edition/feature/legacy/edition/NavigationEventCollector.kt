package nl.pellatix.edition.feature.legacy.edition

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * Adapts a plain callback to FlowCollector; each emitted event is forwarded in order.
 */
internal class NavigationEventCollector(
    private val onNavigationEvent: (NavigationEvent) -> Unit,
) : FlowCollector<NavigationEvent> {

    /**
     * Runs on the collecting coroutine, so a slow callback delays later events.
     */
    override suspend fun emit(value: NavigationEvent) {
        onNavigationEvent(value)
    }
}
