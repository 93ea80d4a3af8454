package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto

class ImageLogPostDtoConverter {
    fun from(tag: String, image: Bitmap, log: Map<String, String>): ImageLogPostDto =
        ImageLogPostDto(
            tag = tag,
            body = log,
            image = toByteArray(image)
        )

    /**
     * Encodes as JPEG at quality 75, so any alpha channel in the bitmap is lost.
     */
    private fun toByteArray(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
            outputStream.toByteArray()
        }

    internal companion object
}
