package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Navigation destination routes for the games feature.
 */
sealed interface MCDPGGamesDestinationRoute : Parcelable {

    @Parcelize
    object Home : MCDPGGamesDestinationRoute

    /**
     * The private constructor keeps FromHome and Standalone the only subtypes, so the factory's
     * when over routes stays exhaustive.
     */
    sealed class Details private constructor(private val id: Id) : MCDPGGamesDestinationRoute {
        @Parcelize
        data class FromHome(val id: Id) : Details(id)

        @Parcelize
        data class Standalone(val id: Id) : Details(id)

        /**
         * Shared by both detail routes; a null variantId means the default variant and a null
         * publication means no player is opened.
         */
        @Parcelize
        data class Id(val gameId: String, val variantId: String? = null, val publication: Publication? = null) :
            Parcelable {
            @Parcelize
            data class Publication(val publicationId: String, val startParams: Map<String, String>) :
                Parcelable
        }
    }
}
