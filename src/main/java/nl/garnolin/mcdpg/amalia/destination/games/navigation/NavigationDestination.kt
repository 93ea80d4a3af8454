package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screens of the games destination back stack; parcelable so the stack survives recreation.
 */
internal sealed interface NavigationDestination : Parcelable {
    @Parcelize
    object Home : NavigationDestination

    @Parcelize
    data class Details(val gameId: String, val variant: Variant) : NavigationDestination {
        /**
         * Which variant tab opens first: the one the details name, or a variant asked for by id.
         */
        sealed interface Variant : Parcelable {
            @Parcelize
            object Default : Variant

            @Parcelize
            data class Custom(val variantId: String) : Variant
        }
    }

    @Parcelize
    data class Bundle(val bundleId: String) : NavigationDestination
}
