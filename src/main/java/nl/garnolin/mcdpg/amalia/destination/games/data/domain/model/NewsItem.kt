/*
 * Domain model of one news item with its texts, image and url.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class NewsItem(val title: String, val label: String, val image: Image, val url: String)
