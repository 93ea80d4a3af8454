/*
 * Domain model of the title, introduction text and icon of a game.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameInformation(val title: String, val introduction: String, val icon: Image)
