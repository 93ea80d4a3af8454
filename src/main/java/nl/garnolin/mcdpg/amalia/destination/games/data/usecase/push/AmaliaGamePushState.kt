package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

/**
 * Disabled means push subscription is switched off in the module, apart from the per-game state.
 */
enum class AmaliaGamePushState {
    Subscribed,
    Unsubscribed,
    Disabled,
}
