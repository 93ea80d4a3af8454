package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Missing fields in decoded input take these defaults, so only background playback starts off.
 */
@Serializable
@Keep
data class ControlOptions(
    val fullscreenEnabled: Boolean = true,
    val playPauseEnabled: Boolean = true,
    val backgroundPlayback: Boolean = false,
    val recommendationsEnabled: Boolean = true
) : java.io.Serializable, Emittable {
    /**
     * The recommendations key is singular here, unlike the property name.
     */
    override fun toMap(): HashMap<String, Any> = hashMapOf(
        "fullscreenEnabled" to fullscreenEnabled,
        "playPauseEnabled" to playPauseEnabled,
        "backgroundPlayback" to backgroundPlayback,
        "recommendationEnabled" to recommendationsEnabled,
    )
}
