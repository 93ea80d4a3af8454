package nl.garnolin.mcdpg.amalia.podcast.data.api

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import java.io.IOException

internal class PodcastDataApi(
    private val mcWorldHttpClient: AmaliaHttpClient
) {

    suspend fun getPlaylist(
        id: String
    ): AmaliaResult<PodcastPlaylistDto> {
        val client = mcWorldHttpClient
        val path = "/v3/podcast/$id"
        // The outer try turns every exception, including the rethrown NetworkError, into a
        // Failure, so this function never throws an Exception.
        return try {
            try {
                val ktorClient = client.ktorClient
                val builder = HttpRequestBuilder()
                builder.url(client.baseUrl + path)
                builder.method = HttpMethod.Get
                builder.accept(ContentType.Application.Json)
                // Called after the url, method and accept header are set, so it sees the request
                // fully described before execution.
                AmaliaHttpClientBuilder(builder)
                val response = HttpStatement(builder, ktorClient).execute()
                // Deserialization errors reach the catch below and come back as Failure with the
                // original exception.
                val dto = response.body<PodcastPlaylistDto>()
                AmaliaResult.Success(dto)
            } catch (e: Exception) {
                // Stack traces are printed only in debug installs, before the exception is mapped.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // I/O failures are reported as a generic network error
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Same request and error flow as getPlaylist, but on the podcast episodes path.
     */
    suspend fun getMyChannelsPodcastEpisode(
        id: String
    ): AmaliaResult<MyChannelsPodcastEpisode> {
        val client = mcWorldHttpClient
        val path = "/v3/podcast/podcast_episodes/$id"
        return try {
            try {
                val ktorClient = client.ktorClient
                val builder = HttpRequestBuilder()
                builder.url(client.baseUrl + path)
                builder.method = HttpMethod.Get
                builder.accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(builder)
                val response = HttpStatement(builder, ktorClient).execute()
                val episode = response.body<MyChannelsPodcastEpisode>()
                AmaliaResult.Success(episode)
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // I/O failures are reported as a generic network error
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    private companion object {
    }
}
