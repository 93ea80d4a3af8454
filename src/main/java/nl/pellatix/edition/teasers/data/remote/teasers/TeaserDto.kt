package nl.pellatix.edition.teasers.data.remote.teasers

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * Subtypes are picked by the JSON "type" field, so each subclass's serial name must match the
 * value the server sends.
 */
@Keep
@Serializable
@JsonClassDiscriminator(discriminator = "type")
sealed class TeaserDto {

    abstract val gameId: GameIdentifierDto?

    abstract val shortId: String?

    abstract val externalUrl: String?

    abstract val linksToVideo: Boolean

    abstract val excludeFromReadState: Boolean

    abstract val teaserTracking: TeaserTrackingDto?

}
