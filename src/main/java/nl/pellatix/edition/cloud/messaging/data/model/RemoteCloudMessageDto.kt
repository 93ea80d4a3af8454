package nl.pellatix.edition.cloud.messaging.data.model

/**
 * Data class, so two messages with the same field values compare equal; silent, videoUrl and type
 * are private and readable only inside this class.
 */
data class RemoteCloudMessageDto(
    val message: String,
    val title: String,
    private val silent: Boolean,
    val dl: String,
    val url: String?,
    val imageUrl: String?,
    private val videoUrl: String?,
    val tags: String,
    private val type: String,
    val eventUrl: String?,
    val epochSentTime: Long,
)
