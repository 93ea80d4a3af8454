package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter

import io.ktor.client.request.forms.formData
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto

class MultiPartDataConverter(jsonProvider: AmaliaBffNetworkClientJsonProvider) {
    val json: Json = jsonProvider.json

    /**
     * Encodes the log map as one JSON string sent in the "payload" part, so the server gets the
     * keys and values as a single text field rather than one form field per key.
     */
    fun from(dto: ImageLogPostDto): List<PartData> {
        val payload = json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            dto.body
        )

        return formData {
            append("tag", dto.tag)
            append("payload", payload)
            appendInput(
                "image",
                Headers.build {
                    // The part is always named image.jpeg and typed as JPEG, so dto.image is
                    // expected to already hold JPEG-encoded bytes.
                    append(HttpHeaders.ContentDisposition, "filename=image.jpeg")
                    append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                }
            ) {
                buildPacket {
                    writeFully(dto.image)
                }
            }
        }
    }
}
