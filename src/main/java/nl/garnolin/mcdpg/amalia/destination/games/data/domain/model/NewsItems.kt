/*
 * Domain model holding the news items in server order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class NewsItems(val newsItems: ImmutableList<NewsItem>)
