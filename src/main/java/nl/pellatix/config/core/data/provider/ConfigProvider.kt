package nl.pellatix.config.core.data.provider

import javax.inject.Inject
import nl.pellatix.config.core.domain.FeatureToggle

/**
 * Maps remote config keys to FeatureToggle values; each getter reads the current value on every
 * call, so nothing here is cached.
 */
class ConfigProvider @Inject constructor(private val configManager: ConfigManager) {

    /**
     * This list sets which toggles the debug menu can show and in what order; the user profile
     * init options, the subscription page id and the debug menu toggle itself are not in it.
     */
    fun getFeatureToggles(): List<FeatureToggle> = listOf(
        inAppSnowplow,
        isNewEditionEnabled(),
        isNewEditionMockDataResponse(),
        useNewPdfViewerActivity,
        payloadSectionsOverview,
        specials,
        trackingSdk,
        textToSpeech,
        articleImageCarousel,
        isFilterTrackingDuplications()
    )

    fun getDebugMenu(): FeatureToggle.DebugMenu {
        val isEnabled = configManager.getBoolean(DEBUG_MENU_TOGGLE)
        val emails = configManager.getString(DEBUG_MENU_ACCESS_EMAILS)
            .split(",", " ")
            .filter { it.isNotBlank() }

        return FeatureToggle.DebugMenu(
            enabled = isEnabled,
            configName = DEBUG_MENU_TOGGLE,
            name = "Debug Menu",
            description = "DebugMenu is the tool which controls feature toggles, environment and keys of the app",
            emails = emails
        )
    }

    val inAppSnowplow: FeatureToggle.Simple get() = FeatureToggle.Simple(
        enabled = configManager.getBoolean(SNOWPLOW_TOGGLE_TRACKING_SNOWPLOW_ENABLED),
        configName = SNOWPLOW_TOGGLE_TRACKING_SNOWPLOW_ENABLED,
        name = "In app",
        description = "Feature toggle which enables Snowplow in app. The new tracking sdk includes it's own snowplow implementation, then in the future this will won't be required"
    )

    /**
     * Reads three separate keys; clearCache and shipped are resolved independently of the enabled
     * flag.
     */
    val trackingSdk: FeatureToggle.Tracking get() = FeatureToggle.Tracking(
        enabled = configManager.getBoolean(TRACKING_SDK_TOGGLE),
        configName = TRACKING_SDK_TOGGLE,
        name = "Tracking SDK",
        description = "Feature toggle which enables the tracking sdk integration",
        initOptionClearCache = configManager.getBoolean(TRACKING_SDK_INIT_OPTION_CLEAR_CACHE),
        initOptionShipped = configManager.getBoolean(TRACKING_SDK_INIT_OPTION_SHIPPED)
    )

    val payloadSectionsOverview: FeatureToggle.Simple get() = FeatureToggle.Simple(
        enabled = configManager.getBoolean(PAYLOAD_SECTIONS_OVERVIEW_TOGGLE),
        configName = PAYLOAD_SECTIONS_OVERVIEW_TOGGLE,
        name = "Payload sections overview",
        description = "Feature toggle which enables the new payload sections overview rather than the feed based overview"
    )

    val specials: FeatureToggle.Simple get() = FeatureToggle.Simple(
        enabled = configManager.getBoolean(SPECIALS_BOTTOM_TAB_TOGGLE),
        configName = SPECIALS_BOTTOM_TAB_TOGGLE,
        name = "Specials Bottom Tab",
        description = "Feature toggle which enables the specials bottom tab"
    )

    /**
     * Has no description, and the key is used as the title.
     */
    val userProfileInitOptionShipped: FeatureToggle.Simple get() = FeatureToggle.Simple(
        enabled = configManager.getBoolean(USER_PROFILE_INIT_OPTION_SHIPPED),
        configName = USER_PROFILE_INIT_OPTION_SHIPPED,
        name = USER_PROFILE_INIT_OPTION_SHIPPED
    )

    val userProfileInitOptionClearCache: FeatureToggle.Simple get() = FeatureToggle.Simple(
        enabled = configManager.getBoolean(USER_PROFILE_INIT_OPTION_CLEAR_CACHE),
        configName = USER_PROFILE_INIT_OPTION_CLEAR_CACHE,
        name = USER_PROFILE_INIT_OPTION_CLEAR_CACHE
    )

    val useNewPdfViewerActivity: FeatureToggle.Simple get() = FeatureToggle.Simple(
        enabled = configManager.getBoolean(USE_NEW_PDF_VIEWER_ACTIVITY_TOGGLE),
        configName = USE_NEW_PDF_VIEWER_ACTIVITY_TOGGLE,
        name = "New Pdf Viewer",
        description = "Use new Classic Newspaper View instead of the old pdf preview. Warining: The example pdf just works on debug builds to not increase prod apk size due a demo.pdf size",
    )

    /**
     * Returns the raw string from the config manager without trimming or validating it.
     */
    val subscriptionPageId: String get() = configManager.getString(SUBSCRIPTION_PAGE_ID)

    val articleImageCarousel: FeatureToggle.Simple get() = FeatureToggle.Simple(
        enabled = configManager.getBoolean(ARTICLE_IMAGE_CAROUSEL_KEY),
        configName = ARTICLE_IMAGE_CAROUSEL_KEY,
        name = "Article Image Carousel",
        description = "Enable image carousel for article image grid"
    )

    val textToSpeech: FeatureToggle.Simple get() = FeatureToggle.Simple(
        enabled = configManager.getBoolean(TEXT_TO_SPEECH_KEY),
        configName = TEXT_TO_SPEECH_KEY,
        name = "Text To Speech",
        description = "Enable text to speech (article)"
    )

    fun isFilterTrackingDuplications(): FeatureToggle.Simple = FeatureToggle.Simple(
        enabled = configManager.getBoolean(IS_FILTER_TRACKING_DUPLICATIONS_ENABLED),
        configName = IS_FILTER_TRACKING_DUPLICATIONS_ENABLED,
        name = "Filter Tracking Duplications",
        description = "We apply a filter to avoid tracking duplications. This allows us to enable disable the filter we manually applied to allow us to investigate" +
                "in depth the issue"
    )

    fun isNewEditionEnabled(): FeatureToggle.Simple = FeatureToggle.Simple(
        enabled = configManager.getBoolean(IS_NEW_EDITION_ENABLED),
        configName = IS_NEW_EDITION_ENABLED,
        name = "New Edition Screen",
        description = "Enable new Edition Screen with Classic and Digital options"
    )

    fun isNewEditionMockDataResponse(): FeatureToggle.Simple = FeatureToggle.Simple(
        enabled = configManager.getBoolean(IS_NEW_EDITION_MOCK_DATA_RESPONSE_ENABLED),
        configName = IS_NEW_EDITION_MOCK_DATA_RESPONSE_ENABLED,
        name = "New Edition mock data response",
        description = "Enable mock success response on new edition screen. It will use mock local data for the get papers call"
    )

    /**
     * Delegates to the manager, whose implementation decides whether the override also outlives
     * the process.
     */
    fun overrideConfig(toggleName: String, enabled: Boolean) {
        configManager.overrideConfig(toggleName, enabled)
    }

    /**
     * These strings must match the keys defined in the remote config backend and any stored
     * overrides exactly; renaming one breaks the lookup and the getter falls back to the default.
     */
    companion object {
        private const val DEBUG_MENU_TOGGLE = "isDebugMenuEnabled"
        private const val DEBUG_MENU_ACCESS_EMAILS = "debugMenuAccessibleEmails"
        private const val SNOWPLOW_TOGGLE_TRACKING_SNOWPLOW_ENABLED = "snowplowEnabled"
        private const val TRACKING_SDK_TOGGLE = "trackingSDKEnabled"
        private const val TRACKING_SDK_INIT_OPTION_CLEAR_CACHE = "trackingSDKInitOptionClearCache"
        private const val TRACKING_SDK_INIT_OPTION_SHIPPED = "trackingSDKInitOptionShipped"
        private const val PAYLOAD_SECTIONS_OVERVIEW_TOGGLE = "isPayloadSectionsOverviewEnabled"
        private const val SPECIALS_BOTTOM_TAB_TOGGLE = "isSpecialsBottomTabEnabled"
        private const val USER_PROFILE_INIT_OPTION_SHIPPED = "userProfileInitOptionShipped"
        private const val USER_PROFILE_INIT_OPTION_CLEAR_CACHE = "userProfileInitOptionClearCache"
        private const val USE_NEW_PDF_VIEWER_ACTIVITY_TOGGLE = "useNewPdfViewerActivity"
        private const val SUBSCRIPTION_PAGE_ID = "tijdschriftnlSubscriptionPageId"
        private const val ARTICLE_IMAGE_CAROUSEL_KEY = "isArticleImageCarouselEnabled"
        private const val TEXT_TO_SPEECH_KEY = "isTextToSpeechEnabled"
        private const val IS_FILTER_TRACKING_DUPLICATIONS_ENABLED = "isFilterTrackingDuplicationsEnabled"
        private const val IS_NEW_EDITION_ENABLED = "isNewEditionEnabled"
        private const val IS_NEW_EDITION_MOCK_DATA_RESPONSE_ENABLED = "isNewEditionMockDataEnabled"
    }
}
