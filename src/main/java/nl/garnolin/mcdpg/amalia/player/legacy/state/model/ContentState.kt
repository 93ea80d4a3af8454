package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

sealed class ContentState : Emittable {
    var playerKey: String = ""

    var selectedSubtitles = "off"
    var subtitles: List<String> = listOf()

    var isMuted: Boolean = false

    var playbackSpeed: Float = 1f

    var isPlaying: Boolean = false

    var isPrepared: Boolean = false

    abstract val type: String

    var mediaSource: AmaliaMediaSource? = null

    var adState: AdState = AdState.Idle()

    var ui: UIState = UIState()

    var progress: Progress = Progress(Progress.Type.Content)

    var videoWidth = 0
    var videoHeight = 0

    var volume = 1f

    var metadata: ContentMetadata = ContentMetadata.Factory.createEmpty()

    /**
     * Overwrites every shared field with the value from the other state, so mutable objects are
     * shared rather than copied. The subclass-specific error of Error is not carried over.
     */
    fun copy(from: ContentState) {
        isPlaying = from.isPlaying
        adState = from.adState
        ui = from.ui
        mediaSource = from.mediaSource
        progress = from.progress
        volume = from.volume
        isMuted = from.isMuted
        isPrepared = from.isPrepared
        playerKey = from.playerKey
        playbackSpeed = from.playbackSpeed
        selectedSubtitles = from.selectedSubtitles
        subtitles = from.subtitles
        videoWidth = from.videoWidth
        videoHeight = from.videoHeight
        metadata = from.metadata
    }

    /**
     * Builds a new instance of the same subclass with every shared field copied. An Error clone
     * keeps the original error.
     */
    fun cloneState(): ContentState {
        val clone = when (this) {
            is Idle -> Idle.from(this)

            is Completed -> Completed.from(this)

            is Error -> Error.from(this, error)

            is Buffering -> Buffering.from(this)

            is Ready -> Ready.from(this)

            is Fetching -> Fetching.from(this)
        }

        return clone
    }

    class Ready : ContentState() {
        override val type = "Ready"

        companion object {
            fun from(previousState: ContentState): Ready {
                return Ready().also { it.copy(previousState) }
            }
        }
    }

    class Fetching : ContentState() {
        override val type = "Fetching"

        companion object {
            fun from(previousState: ContentState): Fetching {
                return Fetching().also { it.copy(previousState) }
            }
        }
    }

    class Completed : ContentState() {
        override val type = "Completed"

        companion object {
            fun from(previousState: ContentState): Completed {
                return Completed().also { it.copy(previousState) }
            }
        }
    }

    class Idle : ContentState() {
        override val type: String = "Idle"

        companion object {
            fun from(previousState: ContentState): Idle {
                return Idle().also { it.copy(previousState) }
            }
        }
    }

    class Buffering : ContentState() {
        override val type: String = "Buffering"

        companion object {
            fun from(previousState: ContentState): Buffering {
                return Buffering().also { it.copy(previousState) }
            }
        }
    }

    class Error(var error: AmaliaException) : ContentState() {

        override val type: String = "Error"

        companion object {
            fun from(previousState: ContentState, error: AmaliaException): Error {
                return Error(error).also { it.copy(previousState) }
            }
        }
    }

    private val defaultType = "undefined"

    /**
     * The map omits subtitles and selectedSubtitles, although equals and hashCode use them.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "playerKey" to playerKey,
            "type" to type,
            "isPlaying" to isPlaying,
            "adState" to adState.toMap(),
            "ui" to ui.toMap(),
            "mediaSource" to mediaSource?.toMap(),
            "progress" to progress.toMap(),
            "volume" to volume,
            "isMuted" to isMuted,
            "isPrepared" to isPrepared,
            "playbackSpeed" to playbackSpeed,
            "videoWidth" to videoWidth,
            "videoHeight" to videoHeight,
            "metadata" to metadata.toMap()
        )
    }

    override fun equals(other: Any?): Boolean {
        // States of different subclasses are never equal, even when all fields match. An Error's
        // own error field is not compared.
        if (this.javaClass != other?.javaClass) return false

        other as ContentState

        // The checks below must cover the same fields as hashCode to keep equal states hashing
        // alike.
        if (type != other.type) return false
        if (isPlaying != other.isPlaying) return false
        if (adState != other.adState) return false
        if (ui != other.ui) return false
        if (mediaSource != other.mediaSource) return false
        if (progress != other.progress) return false
        if (volume != other.volume) return false
        if (isMuted != other.isMuted) return false
        if (isPrepared != other.isPrepared) return false
        if (playerKey != other.playerKey) return false
        if (playbackSpeed != other.playbackSpeed) return false
        if (selectedSubtitles != other.selectedSubtitles) return false
        if (videoHeight != other.videoHeight) return false
        if (videoWidth != other.videoWidth) return false
        // Subtitle lists are compared through their string form, so two lists that print the same
        // count as equal.
        if (subtitles.toString() != other.subtitles.toString()) return false
        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + adState.hashCode()
        result = 31 * result + ui.hashCode()
        result = 31 * result + (mediaSource?.hashCode() ?: 0)
        result = 31 * result + progress.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + isPrepared.hashCode()
        result = 31 * result + playbackSpeed.hashCode()
        result = 31 * result + selectedSubtitles.hashCode()
        // Hashes the list itself while equals compares its string form, so a new List type must
        // keep both consistent.
        result = 31 * result + subtitles.hashCode()
        result = 31 * result + videoWidth.hashCode()
        result = 31 * result + videoHeight.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentState(type='$type', isPrepared=$isPrepared, isPlaying=$isPlaying, adState=$adState, ui=$ui, mediaSource=$mediaSource, progress=$progress, volume=$volume, isMuted=$isMuted, playerKey='$playerKey', playbackSpeed=$playbackSpeed, subtitles=$subtitles, videoWidth=$videoWidth, metadata=$metadata, videoHeight=$videoHeight, selectedSubtitles='$selectedSubtitles')"
    }
}
