package be.pellatix.advertising.banner.xandr.model

/**
 * An external user id source and the user id keys to try for it, in order of preference.
 */
data class XandrExternalUserId(
    val userIdSource: String,
    val preferredUserId: List<String>,
)
