package nl.garnolin.mcdpg.amalia.common.compose.sheet

/** Properties helper class for [AmaliaBottomSheet].
 *
 * @param dismissOnBackPress Whether the sheet should close if the device back button is clicked.
 * @param dismissOnBackgroundPress Whether the sheet should close when clicking outside the sheet.
 * */
class AmaliaBottomSheetProperties(
    val dismissOnBackPress: Boolean,
    val dismissOnBackgroundPress: Boolean,
) {
    /**
     * Two properties are equal only when both dismiss flags match.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaBottomSheetProperties) return false

        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnBackgroundPress != other.dismissOnBackgroundPress) return false

        return true
    }

    /**
     * Hashes the same two flags that equals compares; a field added to one must be added to the
     * other, or hash-based lookups break.
     */
    override fun hashCode(): Int {
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnBackgroundPress.hashCode()
        return result
    }

    override fun toString(): String {
        return "AmaliaBottomSheetProperties(" +
            "dismissOnBackPress=$dismissOnBackPress, " +
            "dismissOnBackgroundPress=$dismissOnBackgroundPress)"
    }
}
