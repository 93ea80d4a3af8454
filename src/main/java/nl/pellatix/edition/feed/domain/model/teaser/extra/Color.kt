package nl.pellatix.edition.feed.domain.model.teaser.extra

import nl.pellatix.bffsharedmobile.argbToUInt

@JvmInline
value class Color private constructor(private val argb: Int) {
    val red: UInt
        get() = (argb.toUInt() and (255u shl 16)) shr 16
    val green: UInt
        get() = (argb.toUInt() and (255u shl 8)) shr 8
    val blue: UInt
        get() = argb.toUInt() and 255u

    /**
     * Keeps the current red, green and blue and replaces only the alpha channel.
     */
    fun withAlpha(alpha: Int): Color = Color(
        argbToUInt(
            alpha,
            red.toInt(),
            green.toInt(),
            blue.toInt(),
        ).toInt()
    )

    companion object {
        private val regexRgb: Regex by lazy { Regex("rgb\\(\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*\\)") }
        private val regexRgba: Regex by lazy { Regex("rgba\\(\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*\\)") }
        // The only way to build a Color; the value is stored as packed ARGB with alpha in the top
        // byte.
        public fun argb(argb : Int) : Color = Color(argb)
    }
}
