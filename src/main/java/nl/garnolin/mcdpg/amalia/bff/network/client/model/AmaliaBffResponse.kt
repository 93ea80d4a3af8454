package nl.garnolin.mcdpg.amalia.bff.network.client.model

import kotlinx.serialization.Serializable

/**
 * Absent fields take these defaults, so an empty object reads as 500, Error, no result.
 */
@Serializable
data class AmaliaBffResponse<ResultType>(
    val statusCode: Int = 500,
    val response: Type = Type.Error,
    val message: String? = null,
    val result: ResultType? = null,
) {
    @Serializable
    enum class Type { Error, Success }
}
