package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Dataclass holding the sharing related information-elements: the url and title to share.
 */
@Serializable
data class ShareInfo(
    val url: String,
    val title: String
) : java.io.Serializable
