package nl.garnolin.mcdpg.amalia.destination.games

import androidx.fragment.app.Fragment

import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

internal class RouteArgumentLookup(
    private val thisRef: Any,
    private val key: String,
    private val owner: Fragment
) :
    () -> MCDPGGamesDestinationRoute {

    /**
     * Throws IllegalArgumentException when there are no arguments or the value under the key is
     * not a route.
     */
    override fun invoke(): MCDPGGamesDestinationRoute {
        // The delegate is only valid on a fragment.
        thisRef as Fragment
        val arguments = owner.arguments ?: throw IllegalArgumentException("No arguments passed")
        val value = arguments.get(key)
        return try {
            // A null value also fails here, because the target type is non-null.
            value as MCDPGGamesDestinationRoute
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}
