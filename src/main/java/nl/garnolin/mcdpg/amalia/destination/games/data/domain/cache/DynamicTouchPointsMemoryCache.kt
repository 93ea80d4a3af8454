package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints

class DynamicTouchPointsMemoryCache {

    /**
     * Null until something stores a value; readers must handle the empty state.
     */
    var dynamicTouchPoints: DynamicTouchPoints? = null
}
