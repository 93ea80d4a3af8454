package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a game publication to check the auth state for.
 *
 * @property publicationId the unique ID of the game publication
 */
@Parcelize
public data class MCDPGGamePublicationAuthContent(
    val publicationId: String
) : MCDPGAuthContent, Parcelable {
    override val contentId: String
        get() = publicationId
}
