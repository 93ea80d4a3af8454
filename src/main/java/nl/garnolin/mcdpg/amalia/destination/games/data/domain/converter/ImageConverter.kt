/*
 * Copies the source and alt text of an image DTO into the domain image.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ImageDto

class ImageConverter {
    /**
     * Both fields are copied as given, with no checks.
     */
    fun from(dto: ImageDto): Image = Image(src = dto.src, alt = dto.alt)
}
