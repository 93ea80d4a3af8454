package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaNewsRepository(
    private val api: GamesDestinationBffApi.News,
    private val newsItemConverter: NewsItemsConverter
) {

    suspend fun getNewsItems(): AmaliaResult<NewsItems> {
        val result = api.getNews()

        // Converter exceptions become Failure, so callers only have to handle the result type.
        return when (result) {
            is AmaliaResult.Success -> {
                try {
                    AmaliaResult.Success(newsItemConverter.from(result.value))
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }
}
