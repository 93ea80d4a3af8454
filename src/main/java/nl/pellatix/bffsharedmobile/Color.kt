package nl.pellatix.bffsharedmobile

@JvmInline
value class Color private constructor(private val argb: UInt) {
    fun toArgb(): UInt = argb

    companion object {
        // Forces a fully opaque alpha channel onto the given RGB value
        fun rgb(rgb: Int): Color {
            // Any alpha byte already present is overridden, e.g. 0x123456 becomes 0xFF123456.
            return Color(rgb.toUInt() or 0xFF000000u)
        }

        val Black: Color = rgb(0x000000)
        val White: Color = rgb(0xFFFFFF)
    }
}
