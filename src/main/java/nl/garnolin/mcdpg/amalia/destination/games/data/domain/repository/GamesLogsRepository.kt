package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GamesLogsRepository(
    private val api: GamesDestinationBffApi.Logs,
    private val logsPostDtoConverter: LogsPostDtoConverter,
    private val imageLogPostDtoConverter: ImageLogPostDtoConverter
) {
    /**
     * Converts the raw log maps into the request body and returns the API result as is, so
     * failures reach the caller as an AmaliaResult.
     */
    suspend fun postLogs(logs: List<Map<String, String>>): AmaliaResult<Unit> {
        val body = logsPostDtoConverter.from(logs)
        return api.postLogs(body)
    }

    suspend fun postImage(
        tag: String,
        image: Bitmap,
        log: Map<String, String>
    ): AmaliaResult<Unit> {
        // The tag, bitmap and log map are combined by the converter into one image-log body before
        // posting.
        val body = imageLogPostDtoConverter.from(tag, image, log)
        return api.postImageLog(body)
    }
}
