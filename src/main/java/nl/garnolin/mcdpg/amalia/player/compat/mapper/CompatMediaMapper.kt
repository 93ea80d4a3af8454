package nl.garnolin.mcdpg.amalia.player.compat.mapper

/**
 * Compat media mapper.
 */
class CompatMediaMapper {
    private val cache = Cache()

    /**
     * Holds conversions as a list of Any; it is created once per mapper and stays private to it.
     */
    class Cache {
        private val conversions = mutableListOf<Any>()
    }
}
