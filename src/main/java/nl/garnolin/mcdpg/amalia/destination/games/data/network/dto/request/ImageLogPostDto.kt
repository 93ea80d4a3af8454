package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request

/**
 * Equality compares image by reference, so identical bytes in separate arrays are unequal.
 */
data class ImageLogPostDto(
    val tag: String,
    val body: Map<String, String>,
    val image: ByteArray,
)
