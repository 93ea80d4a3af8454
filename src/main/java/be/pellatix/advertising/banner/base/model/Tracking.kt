package be.pellatix.advertising.banner.base.model

data class Tracking(
    val enabledEvents: List<String>
) {
    internal companion object {
        /**
         * Empty by default; the internal companion keeps it out of the public API.
         */
        val defaultEnabledEvents: List<String> = listOf()
    }
}
