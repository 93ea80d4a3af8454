/*
 * Domain model of one recently played game with its texts and icon.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class RecentlyPlayedOptionItem(val gameId: String, val title: String, val subtitle: String, val icon: Image)
