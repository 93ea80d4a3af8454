package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.model.Emittable

class Progress(
    private val type: Type,
    val position: Long = 0,
    val duration: Long = 0,
    private val bufferedPosition: Long = 0,
    val bufferedProgress: Float = 0f,
    val isLive: Boolean = false
) : Emittable {

    /**
     * Duration is raised to at least 1 to avoid dividing by zero. A zero duration with position
     * 5000 gives 5000.0, not a fraction.
     */
    val progress: Float
         get() = (position.toFloat()) / duration.toFloat().coerceAtLeast(1f)

    /**
     * Goes negative when position passes duration, for example position 12000 and duration 10000
     * gives -2000.
     */
    val remaining: Long
        get() = duration - position

    enum class Type {
        Ad,
        Content
    }

    /**
     * bufferedProgress is left out of the map, while the derived progress and remaining are added.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "type" to type.name,
            "position" to position,
            "duration" to duration,
            "progress" to progress,
            "bufferedPosition" to bufferedPosition,
            "isLive" to isLive,
            "remaining" to remaining
        )
    }

    /**
     * Integer division drops the milliseconds, so 2999 ms gives 2 seconds.
     */
    val positionInSeconds: Int
        get() = (position / 1000).toInt()


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Progress) return false

        if (type != other.type) return false
        if (position != other.position) return false
        if (duration != other.duration) return false
        if (bufferedPosition != other.bufferedPosition) return false
        // Uses compareTo so that NaN equals NaN, matching Float.hashCode. Plain != would never
        // treat NaN as equal.
        if (bufferedProgress.compareTo(other.bufferedProgress) != 0) return false
        if (isLive != other.isLive) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + bufferedPosition.hashCode()
        result = 31 * result + bufferedProgress.hashCode()
        result = 31 * result + isLive.hashCode()
        return result
    }

    override fun toString(): String {
        return "Progress(type=$type, position=$position, duration=$duration, bufferedPosition=$bufferedPosition, bufferedProgress=$bufferedProgress, isLive=$isLive)"
    }
}
