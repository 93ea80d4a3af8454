package nl.pellatix.edition.feature.component.utils

object AppInBackgroundTimer {
    private var onStopTimestamp: Long? = null

    /**
     * Overwrites any earlier moment; pass currentMillis to use a fixed clock.
     */
    fun saveOnStopMoment(
        currentMillis: Long = System.currentTimeMillis()
    ) {
        onStopTimestamp = currentMillis
    }
}
