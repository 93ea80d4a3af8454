package nl.garnolin.mcdpg.amalia.player.legacy.state.ext

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

/**
 * Determines whether an ad is being displayed.
 *
 * @return true if ad is being displayed
 */
fun ContentState.isShowingAd() = adState is AdState.Ready || adState is AdState.Buffering
