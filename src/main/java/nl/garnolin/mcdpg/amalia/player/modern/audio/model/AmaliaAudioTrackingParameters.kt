package nl.garnolin.mcdpg.amalia.player.modern.audio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("LongParameterList")
data class AmaliaAudioTrackingParameters(
    val sessionId: String,
    val startingMethod: StartingMethod,
    val playbackMode: MCDPGAudioPlayerPlaybackMode
) : Parcelable {

    /**
     * id holds the string value for each starting method, separate from the enum name.
     */
    enum class StartingMethod(val id: String) {
        ClickToPlay("clicktoplay"),
        AutoPlayNext("autoplaynext");
    }
}
