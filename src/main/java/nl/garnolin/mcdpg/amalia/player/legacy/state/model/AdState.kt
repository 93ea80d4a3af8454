package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.Emittable

sealed class AdState : Emittable {

    abstract val type: String

    /**
     * Marked transient so serialisers skip it; it is not part of equals, hashCode or toMap either.
     */
    @Transient
    private var defaultType: String = "undefined"

    var isPlaying: Boolean = false
    var isMuted: Boolean = false
    var volume: Float = 1f
    var adResponse: AdResponse = AdResponse()
    var progress: Progress = Progress(Progress.Type.Ad)
    var adEvent: String = "UNKNOWN"

    class Idle : AdState() {
        override val type = "Idle"

        companion object
    }

    class Fetching : AdState() {
        override val type = "Fetching"

        companion object {
            /**
             * The new state takes over the previous state's playback fields but always gets its
             * own type; that lets a transition keep volume, mute and progress.
             */
            fun from(previousState: AdState) = Fetching().also { it.copy(previousState) }
        }
    }

    class Buffering : AdState() {
        override val type = "Buffering"

        companion object {
            fun from(previousState: AdState) = Buffering().also { it.copy(previousState) }
        }
    }

    class Ready : AdState() {
        override val type = "Ready"

        companion object {
            fun from(previousState: AdState) = Ready().also { it.copy(previousState) }
        }
    }

    class Completed : AdState() {
        override val type: String = "Completed"

        companion object {
            fun from(previousState: AdState) = Completed().also { it.copy(previousState) }
        }
    }

    /**
     * The reason is left out of equals and hashCode, so two errors differing only in reason
     * compare equal.
     */
    class Error(val reason: String) : AdState() {
        override val type = "Error"

        override fun toMap(): HashMap<String, Any> {
            return super.toMap().apply {
                put("reason", reason)
            }
        }

        override fun toString(): String {
            return super.toString() + ", reason = $reason"
        }

        companion object {
            fun from(reason: String, previousState: AdState) = Error(reason).also { it.copy(previousState) }
        }
    }

    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "type" to type,
            "isPlaying" to isPlaying,
            "isMuted" to isMuted,
            "volume" to volume,
            "ad" to (adResponse.result?.toMap() ?: ""),
            "progress" to progress.toMap(),
            "adEvent" to adEvent
        )
    }

    /**
     * The when must stay exhaustive over the sealed subclasses; Error keeps its reason through the
     * constructor because copy does not carry it.
     */
    fun clone(): AdState {
        return when (this) {
            is Idle -> Idle().also { it.copy(this) }
            is Buffering -> Buffering().also { it.copy(this) }
            is Error -> Error(reason).also { it.copy(this) }
            is Ready -> Ready().also { it.copy(this) }
            is Completed -> Completed().also { it.copy(this) }
            is Fetching -> Fetching().also { it.copy(this) }
        }
    }

    /**
     * Progress and adResponse are assigned by reference, so a copy or clone shares those objects
     * with its source, and mutating one shows up in both.
     */
    fun copy(from: AdState) {
        isPlaying = from.isPlaying
        isMuted = from.isMuted
        progress = from.progress
        adResponse = from.adResponse
        volume = from.volume
        adEvent = from.adEvent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a Ready and a Buffering with equal fields are never
        // equal.
        if (javaClass != other?.javaClass) return false

        other as AdState

        if (type != other.type) return false
        if (isPlaying != other.isPlaying) return false
        if (isMuted != other.isMuted) return false
        if (adResponse != other.adResponse) return false
        if (progress != other.progress) return false
        if (volume != other.volume) return false
        if (adEvent != other.adEvent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + adResponse.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + adEvent.hashCode()
        return result
    }

    override fun toString(): String {
        return "MCDPGAdState(adEvent= $adEvent, type='$type', isPlaying=$isPlaying, isMuted=$isMuted, " +
            "adResponse=$adResponse, progress=$progress, volume=$volume)"
    }

    companion object
}
