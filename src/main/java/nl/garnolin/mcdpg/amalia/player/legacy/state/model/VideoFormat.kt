package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.model.Emittable

class VideoFormat(
    private var width: Int = 1280,
    private var height: Int = 720
) : Emittable {

    /**
     * A zero height gives Infinity, or NaN if width is also zero. The default 1280 by 720 gives
     * about 1.78.
     */
    val widthAspectRatio: Float
        get() = (width * 1f) / (height * 1f)

    /**
     * The inverse of widthAspectRatio. The default 1280 by 720 gives 0.5625, and a zero width
     * gives Infinity or NaN.
     */
    val heightAspectRatio: Float
        get() = (height * 1f) / (width * 1f)

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "width" to width,
            "height" to height,
            "heightAspectRatio" to heightAspectRatio,
            "widthAspectRatio" to widthAspectRatio
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this.javaClass != other?.javaClass) return false

        other as VideoFormat

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "VideoFormat(width=$width, height=$height)"
    }

    companion object {
    }
}
