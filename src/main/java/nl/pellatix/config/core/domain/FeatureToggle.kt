package nl.pellatix.config.core.domain

/**
 * Each toggle links a display name to the key it is read under in remote config.
 */
sealed class FeatureToggle {
    abstract val enabled: Boolean
    abstract val configName: String
    abstract val name: String
    abstract val description: String?

    data class Simple(
        override val enabled: Boolean,
        override val configName: String,
        override val name: String,
        override val description: String? = null,
    ) : FeatureToggle()

    data class Tracking(
        override val enabled: Boolean,
        override val configName: String,
        override val name: String,
        override val description: String?,
        val initOptionClearCache: Boolean,
        val initOptionShipped: Boolean,
    ) : FeatureToggle()

    data class DebugMenu(
        override val enabled: Boolean,
        override val configName: String,
        override val name: String,
        override val description: String?,
        val emails: List<String>,
    ) : FeatureToggle() {
        // The menu is available to everyone when enabled; otherwise only to emails in the list,
        // and a null email can match only if the list holds null.
        fun isEnabled(email: String?): Boolean = enabled || emails.contains(email)
    }
}
