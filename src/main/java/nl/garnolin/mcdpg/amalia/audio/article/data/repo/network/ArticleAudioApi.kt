package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import java.io.IOException
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ArticleAudioDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class ArticleAudioApi(private val amaliaHttpClient: AmaliaHttpClient) {
    /**
     * Never throws for request or decoding errors: any Exception becomes Failure, and I/O errors
     * are first mapped to NetworkError.
     */
    suspend fun fetchArticleAudioItem(id: String): AmaliaResult<ArticleAudioDto> {
        val client = amaliaHttpClient
        val path = "/api/v2/clips/$id"
        return try {
            val dto = try {
                val builder = HttpRequestBuilder()
                builder.url(client.baseUrl + path)
                builder.method = HttpMethod.Get
                builder.accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(builder)
                // A JSON body that fails to decode into ArticleAudioDto ends up as Failure through
                // the outer catch, not as a crash.
                HttpStatement(builder, client.ktorClient).execute().body<ArticleAudioDto>()
            } catch (e: Exception) {
                // Stack traces are printed only in debug builds; the exception is rethrown either
                // way.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // I/O failures are reported as a generic network error
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
            AmaliaResult.Success(dto)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }
}
