package nl.garnolin.mcdpg.amalia.sdk

import java.util.Locale

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.model.Platform
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.util.kotlin.locale.LocaleStringParser

/**
 * The settings used to install the Amalia SDK.
 */
public class AmaliaSdkSettings internal constructor(
    /**
     * Whether the SDK will be in debug mode or not.
     */
    public val debug: Boolean,

    /**
     * The brand.
     */
    public val brand: String,

    /**
     * The Android resource locale string.
     */
    private val locale: String?,

    /**
     * The Organisation/workspace value for Omny Studio.
     */
    private val omnyStudioOrganisation: String,

    /**
     * The platform to use.
     */
    private val platform: Platform,

    /**
     * The logging settings.
     */
    public val logging: LoggingSettings,

    /**
     * The tracking settings.
     */
    public val tracking: TrackingSettings,
) {

    /**
     * The Amalia SDK locale.
     */
    public val amaliaLocale: AmaliaSdkLocale = calculateAmaliaLocale() ?: DEFAULT_LOCALE

    /**
     * The language of [amaliaLocale].
     */
    public val language: String = amaliaLocale.language

    /**
     * The locale that MUST be used for formatting of date/numbers etc.
     */
    public val formatLocale: Locale = Locale(language)

    /**
     * Equality compares the raw locale string, not the derived amaliaLocale, so "nl" and "nl-nl"
     * give unequal settings even when both resolve to the same language.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaSdkSettings) return false

        if (debug != other.debug) return false
        if (brand != other.brand) return false
        if (locale != other.locale) return false
        if (omnyStudioOrganisation != other.omnyStudioOrganisation) return false
        if (platform != other.platform) return false
        if (logging != other.logging) return false

        return tracking == other.tracking
    }

    /**
     * Uses the same fields as equals, so equal settings hash equally. The 31 multiplier folds each
     * field into the running result in order.
     */
    override fun hashCode(): Int {
        var result = debug.hashCode()
        result = 31 * result + brand.hashCode()
        // A null locale contributes 0, matching equals, which treats two null locales as equal.
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + omnyStudioOrganisation.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + logging.hashCode()
        result = 31 * result + tracking.hashCode()
        return result
    }

    override fun toString(): String = "AmaliaSdkSettings(" +
        "debug=$debug, " +
        "brand=$brand, " +
        "locale=$locale, " +
        "omnyStudioOrganisation=$omnyStudioOrganisation, " +
        "platform=$platform, " +
        "logging=$logging, " +
        "tracking=$tracking" +
        ")"

    /**
     * Calculate the [AmaliaSdkLocale] based on [locale]. Will return null if we can't calculate it.
     */
    private fun calculateAmaliaLocale(): AmaliaSdkLocale? {
        // Null falls through if the locale is unset, if no language can be extracted from the
        // string, or if that language has no matching AmaliaSdkLocale. In every such case the
        // caller then uses DEFAULT_LOCALE.
        return locale
            ?.let { LocaleStringParser.extractLanguageFromLocaleString(it) }
            ?.let { AmaliaSdkLocale.fromLanguage(it) }
    }

    /**
     * Builder to use with installation of Amalia SDK.
     *
     * @param brand the brand to use.
     */
    @AmaliaModuleDsl
    public class Builder(
        private val brand: String,
    ) {

        /**
         * Enables debug mode on the SDK
         */
        public var debug: Boolean = false

        /**
         * The Android resource locale string (example "nl","en-us").
         */
        public var locale: String? = null

        /**
         * The organisation/workspace to use with Omny Studio.
         */
        public var omnyStudioOrganisation: String = ""

        /**
         * The platform settings for the installed SDK.
         */
        public var platform: Platform = Platform()

        /**
         * The logging settings for the installed SDK.
         */
        public var logging: LoggingSettings = LoggingSettings()

        /**
         * The tracking settings for the installed SDK.
         */
        public var tracking: TrackingSettings = TrackingSettings()

        /**
         * Build a new instance of [AmaliaSdkSettings] according to this builder.
         */
        public fun build(): AmaliaSdkSettings = AmaliaSdkSettings(
            debug = debug,
            brand = brand,
            locale = locale,
            omnyStudioOrganisation = omnyStudioOrganisation,
            platform = platform,
            logging = logging,
            tracking = tracking,
        )
    }

    /**
     * The settings that describe how logging should be done in the Amalia SDK.
     */
    public class LoggingSettings(
        /**
         * Whether to enable analytics logging
         */
        public val analyticsEnabled: Boolean = false,
        /**
         * Whether to enable adTags logging
         */
        public val adTagsEnabled: Boolean = false,
    ) {

        /**
         * Both flags take part. Settings with the same two flags are equal even when they are
         * different instances.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoggingSettings) return false

            if (analyticsEnabled != other.analyticsEnabled) return false
            return adTagsEnabled == other.adTagsEnabled
        }

        override fun hashCode(): Int {
            var result = analyticsEnabled.hashCode()
            result = 31 * result + adTagsEnabled.hashCode()
            return result
        }

        override fun toString(): String = "LoggingSettings(" +
            "analyticsEnabled=$analyticsEnabled, " +
            "adTagsEnabled=$adTagsEnabled" +
            ")"
    }

    /**
     * The settings that describe how external tracking should be done in the Amalia SDK.
     */
    public class TrackingSettings(
        /**
         * The tracking properties.
         */
        public val trackingProperties: TrackingProperties? = null,
        /**
         * A simple provider to check if a user is logged in.
         */
        private val isLoggedInProvider: () -> Boolean = { false },
    ) {

        // The properties and the provider instance are compared. Two settings built with the same
        // properties but different lambda instances are unequal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrackingSettings) return false

            if (trackingProperties != other.trackingProperties) return false
            if (isLoggedInProvider != other.isLoggedInProvider) return false

            return true
        }

        override fun hashCode(): Int {
            var result = trackingProperties?.hashCode() ?: 0
            result = 31 * result + isLoggedInProvider.hashCode()
            return result
        }

        override fun toString(): String = "TrackingSettings(" +
            "trackingProperties=$trackingProperties, " +
            "isLoggedInProvider=$isLoggedInProvider" +
            ")"

        /**
         * This is a marker class that consumers can implement that sets up tracking configuration for the SDK.
         */
        public abstract class TrackingProperties
    }

    /**
     * Used whenever amaliaLocale cannot be derived from the locale string.
     */
    private companion object {
        private val DEFAULT_LOCALE = AmaliaSdkLocale.NL
    }
}
