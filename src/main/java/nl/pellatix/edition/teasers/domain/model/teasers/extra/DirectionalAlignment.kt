package nl.pellatix.edition.teasers.domain.model.teasers.extra

/**
 * UNDEFINED has null directions so fromDirections never matches it through the search, only
 * through the fallback.
 */
@Suppress("unused")
enum class DirectionalAlignment(val horizontal: String?, val vertical: String?) {
    TOP_START("LEFT", "TOP"),
    TOP_CENTER("CENTER", "TOP"),
    TOP_END("RIGHT", "TOP"),
    CENTER_START("LEFT", "MIDDLE"),
    CENTER("CENTER", "MIDDLE"),
    CENTER_END("RIGHT", "MIDDLE"),
    BOTTOM_START("LEFT", "BOTTOM"),
    BOTTOM_CENTER("CENTER", "BOTTOM"),
    BOTTOM_END("RIGHT", "BOTTOM"),
    UNDEFINED(null, null),
    ;

    companion object {

        /**
         * Possible combinations:
         *  horizontal = null, vertical = null, result: UNDEFINED
         *  horizontal = "LEFT", vertical = "TOP", result: TOP_START
         *  horizontal = "CENTER", vertical = "TOP", result: TOP_CENTER
         *  horizontal = "RIGHT", vertical = "TOP", result: TOP_END
         *  horizontal = "LEFT", vertical = "MIDDLE", result: CENTER_START
         *  horizontal = "CENTER", vertical = "MIDDLE", result: CENTER
         *  horizontal = "RIGHT", vertical = "MIDDLE", result: CENTER_END
         *  horizontal = "LEFT", vertical = "BOTTOM", result: BOTTOM_START
         *  horizontal = "CENTER", vertical = "BOTTOM", result: BOTTOM_CENTER
         *  horizontal = "RIGHT", vertical = "BOTTOM", result: BOTTOM_END
         *  For all other cases the result will be UNDEFINED
         *
         *  @param horizontal a String representing the horizontal alignment "LEFT", "RIGHT" or "CENTER"
         *  @param vertical a String representing the vertical alignment "TOP", "MIDDLE" or "BOTTOM"
         */
        @Suppress("ReturnCount")
        fun fromDirections(horizontal: String?, vertical: String?): DirectionalAlignment {
            // Either null gives UNDEFINED at once, so a half-specified position never picks a row
            // or column.
            if (horizontal == null || vertical == null) {
                return UNDEFINED
            }

            // Matching is exact and case-sensitive: "left" with "TOP" yields UNDEFINED, while
            // "LEFT" with "TOP" yields TOP_START.
            return entries.firstOrNull { it.horizontal == horizontal && it.vertical == vertical } ?: UNDEFINED
        }
    }
}
