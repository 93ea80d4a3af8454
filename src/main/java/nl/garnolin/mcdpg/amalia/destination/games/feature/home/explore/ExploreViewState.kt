package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import kotlinx.collections.immutable.ImmutableMap
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import kotlin.reflect.KClass

/**
 * Keyed by list subtype, so each explore list kind appears at most once; a null error means no
 * error is pending.
 */
internal data class ExploreViewState(
    val lists: ImmutableMap<KClass<out HomeListState.Explore>, HomeListState.Explore>,
    val error: Throwable? = null
)
