package nl.garnolin.mcdpg.amalia.tracking.ext

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent

internal fun AmaliaPlayerTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent {
    return MCDPGTrackingEvent(
        name = name.eventName,
        type = "Player",
        origin = this.origin.name,
        parameters = parameters.mapValues { it.value.orEmpty() }
    )
}

internal fun AmaliaInteractionTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent {
    return MCDPGTrackingEvent(
        name = name.eventName,
        type = "Interaction",
        origin = origin.value,
        parameters = parameters
    )
}

internal fun AmaliaGameDestinationPlayerTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent {
    return MCDPGTrackingEvent(
        name = name.eventName,
        type = "Game",
        origin = this.origin.name,
        parameters = this.parameters.toMap(HashMap())
    )
}

internal fun AmaliaLegacyGameTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent {
    return MCDPGTrackingEvent(
        name = name.eventName,
        type = "Game",
        origin = this.origin.name,
        parameters = this.parameters.toMap(HashMap())
    )
}
