package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.extension

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

/**
 * Returns a unique identifier which can be used with monitoring events. The value
 * will be read from the unique identifier of the mediasource if available, otherwise a default value
 * of <Unknown> will be returned.
 */
internal val ContentState.key: String
    get() = mediaSource?.uniqueIdentifier.orUnknown()
