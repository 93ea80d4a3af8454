package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Data model used to declare a [GamePlayerHost] destination.
 */
@Parcelize
data class GamePlayerHostData(
    val publicationId: String,
    val startParams: Map<String, String>
) : Parcelable
