/*
 * Domain model of an image source with its alt text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class Image(val src: String, val alt: String)
