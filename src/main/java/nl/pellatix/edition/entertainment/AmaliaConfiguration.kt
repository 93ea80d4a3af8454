package nl.pellatix.edition.entertainment

import android.app.Activity
import android.content.Context

import androidx.annotation.FontRes

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.bff.network.client.AmaliaBffNetworkClientModule
import nl.garnolin.mcdpg.amalia.client.api.AmaliaClientApiModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.player.AmaliaCommonPlayerModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerIcons
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerTypography
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerValues
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.MCDPGPlayerCommonFeature
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayerModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiFonts
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.entertainment.ui.style.toGamesBrandedStyle
import nl.pellatix.edition.feature.component.entertainment.R
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase
import nl.pellatix.network.httpnetwork.ApiHostRepo

class AmaliaConfiguration
/**
 * Built by Hilt; configure must be called before any Amalia screen or player is used, since that
 * call installs the SDK.
 */
@Inject
constructor(
    @ApplicationContext private val applicationContext: Context,
    private val getPayWallStateUseCase: GetPayWallStateUseCase,
    private val brand: DpgBrand,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val router: Router,
    private val apiHostRepo: ApiHostRepo,
) {
    // Lazy so the branded style is built once and the same instance is shared by the theme icon,
    // the games destination module and the games player module.
    private val gamesBrandStyle by lazy {
        brand.toGamesBrandedStyle()
    }

    // getActivity is kept as a lambda rather than an Activity so that auth and feedback ask for
    // the current activity when they run; it may return null when no activity is in the
    // foreground, and both callers then do nothing or pass the null on.
    fun configure(getActivity: () -> Activity?) {
        // The SDK brand id comes from a string resource, so each brand build supplies its own
        // value; it is separate from the id getAmaliaBrandId returns for the games BFF.
        val amaliaBrand = applicationContext.getString(R.string.amalia_brand)
        val settings =
            AmaliaSdkSettings.Builder(brand = amaliaBrand)
                .apply { locale = "nl" }
                .apply { debug = false }
                .build()

        val gamesDestinationPlayerFeedbackLauncher = createFeedbackLauncher(getActivity)
        // One flag picks the environment for both the API and the ads network below,
        // so the two always point at the same stage. The games destination BFF further down is
        // always set to Production regardless of this flag.
        val environment =
            if (apiHostRepo.isAcceptance()) {
                AmaliaEnvironment.Acceptance
            } else {
                AmaliaEnvironment.Production
            }
        // One font resource per brand is reused for the theme and for every video weight slot, so
        // bold, italic and regular all render with the same face.
        val font = brand.font

        // The SDK is installed with every module in one list, so anything a module reads (theme,
        // environment, auth, fonts) must be built before this call. AmaliaClientApiModule appears
        // twice in the list; how the SDK treats a repeated module is not decided here.
        AmaliaSdk.install(
            context = applicationContext,
            settings = settings,
            modules =
                listOf(
                    AmaliaThemeModule(
                        theme =
                            MCDPGTheme(
                                colors =
                                    MCDPGTheme.Colors(
                                        brandPrimary = AmaliaModuleSettingsColor.Resource(R.color.color_primary),
                                        onBrandPrimary = AmaliaModuleSettingsColor.Resource(R.color.white),
                                        onBrandSecondary = AmaliaModuleSettingsColor.Resource(R.color.color_primary),
                                        brandSecondary = AmaliaModuleSettingsColor.Resource(R.color.white),
                                    ),
                                fonts =
                                    MCDPGTheme.Fonts(
                                        primary = AmaliaModuleSettingsFont.Resource(font),
                                    ),
                                icons =
                                    MCDPGTheme.Icons(
                                        premium =
                                            if (isDarkModeEnabled()) {
                                                // The premium label icon is chosen once, at
                                                // configure time, from the dark mode state at that
                                                // moment; switching theme later does not change the
                                                // icon handed to the SDK.
                                                gamesBrandStyle.premiumLabelIcon.dark
                                            } else {
                                                gamesBrandStyle.premiumLabelIcon.light
                                            },
                                    ),
                            ),
                    ),
                    AmaliaNetworkModule(
                        apiEnvironment = environment,
                        adsEnvironment = environment,
                    ),
                    AmaliaGameDataModule(gameApiToken = "YOUR_AMALIA_GAMES_API_KEY"),
                    AmaliaPlayerCommonModule(featureProvider = {
                        setOf(MCDPGPlayerCommonFeature.HlsSubtitles)
                    }),
                    AmaliaPlayerCompatModule,
                    AmaliaPlayerLegacyMediasourceModule,
                    AmaliaPlayerLegacyEngineModule,
                    AmaliaPlayerLegacyStateModule,
                    AmaliaPlayerModernCoreModule,
                    AmaliaPlayerModernAudioModule(),
                    AmaliaPlayerModernModelModule,
                    AmaliaPlayerModernTrackingModule,
                    // No crash reporter is handed to the monitoring module
                    AmaliaMonitoringModule({ null }),
                    AmaliaOverlayModule,
                    AmaliaMediaDataModule,
                    AmaliaCommonComposeModule,
                    AmaliaAssetsModule,
                    AmaliaUtilKotlinModule,
                    AmaliaUtilPlatformModule,
                    AmaliaClientApiModule,
                    AmaliaAudioArticleDataModule,
                    AmaliaAudioQueueModule(),
                    AmaliaAudioPlaybackModule(),
                    AmaliaPushProviderModule(
                        object : MCDPGPushSubscriptionProvider {
                            // The push provider reports every tag as not subscribed and accepts
                            // subscribe and unsubscribe without doing anything, so push state
                            // shown by the SDK never changes.
                            override fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> {
                                // flowOf emits this single value and then completes; collectors
                                // get no later updates.
                                return MCDPGPushSubscriptionResult.Success(false).let {
                                    flowOf(it)
                                }
                            }

                            override suspend fun subscribe(
                                namespace: MCDPGPushSubscriptionNamespace,
                                urn: MCDPGTagUrn
                            ): MCDPGPushSubscriptionResult<Unit> {
                                return MCDPGPushSubscriptionResult.Success(Unit)
                            }

                            override suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
                                return MCDPGPushSubscriptionResult.Success(Unit)
                            }
                        },
                    ),
                    AmaliaPodcastDataModule,
                    AmaliaPodcastUiModule(),
                    AmaliaPodcastBookmarkModule(),
                    AmaliaVideoUiModule(
                        fonts =
                            AmaliaVideoUiFonts(
                                regularModuleSettingsFont = font,
                                mediumModuleSettingsFont = font,
                                boldModuleSettingsFont = font,
                                italicModuleSettingsFont = font,
                                boldItalicModuleSettingsFont = font,
                                semiBoldModuleSettingsFont = font,
                                extraBoldModuleSettingsFont = font,
                            ),
                    ),
                    AmaliaVideoDataModule,
                    AmaliaMessagingModule(
                        object : MCDPGPlatformMessageHandler {
                            // Every platform message is dropped without side effects.
                            override fun onMessage(message: MCDPGPlatformMessage) {
                                // Platform messages are ignored
                            }
                        },
                    ),
                    AmaliaClientApiModule,
                    // Destination
                    AmaliaTrackingModule,
                    AmaliaAuthCoreModule(
                        AmaliaAuthProvider(getPayWallStateUseCase, router, getActivity),
                    ),
                    AmaliaBffNetworkClientModule,
                    AmaliaDestinationGamesDataModule(
                        AmaliaGamesDestinationBffEnvironment.Production(
                            getAmaliaBrandId(brand),
                        ),
                    ),
                    selectivesAmaliaDestinationGamesModule(
                        gamesBrandStyle = gamesBrandStyle,
                        feedbackLauncher = gamesDestinationPlayerFeedbackLauncher,
                    ),
                    selectivesAmaliaDestinationGamesPlayerModule(
                        getUserIdCallback = {
                            getUserIdUseCase().ifEmpty {
                                // An empty user id from getUserIdUseCase is mapped to null, so the
                                // games player gets null rather than an empty string for a user
                                // who is not logged in.
                                null
                            }
                        },
                        premiumLabelIcon = gamesBrandStyle.premiumLabelIcon,
                        feedbackLauncher = gamesDestinationPlayerFeedbackLauncher,
                    ),
                    AmaliaDestinationCommonUiModule(),
                    AmaliaGamePlayerModule(null),
                    AmaliaGameOverlayModule(
                        themeData =
                            MCDPGGameOverlayThemeData(
                                colors =
                                    MCDPGGameOverlayThemeData.Colors(
                                        toolbarBackgroundRes = R.color.toolbar_background,
                                        closeIconRes = R.color.toolbar_control_color,
                                        shareIconRes = R.color.toolbar_control_color,
                                    ),
                                icons =
                                    MCDPGGameOverlayThemeData.Icons(
                                        closeIconRes = R.drawable.ic_close_24dp,
                                        shareIconRes = R.drawable.ic_social_share,
                                    ),
                            ),
                    ),
                    AmaliaMiniplayerUiModule(
                        themeData =
                            MCDPGMiniplayerThemeData(
                                values =
                                    MCDPGMiniplayerValues(
                                        showBackgroundImage = true,
                                    ),
                                dimens =
                                    MCDPGMiniplayerDimens(
                                        miniplayerCornerRadiusDp = 5f,
                                        artworkCornerRadiusDp = 5F,
                                    ),
                                colors =
                                    MCDPGMiniplayerColors(
                                        progressIndicator = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                                        progressIndicatorTrack = AmaliaModuleSettingsColor.Literal(0x80FFFFFF),
                                        playerBackground = AmaliaModuleSettingsColor.Literal(0xFF000000),
                                        mediaItemTitle = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                                        icons = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                                    ),
                                icons =
                                    MCDPGMiniplayerIcons(
                                        play = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_miniplayer_play),
                                        pause = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_miniplayer_pause),
                                        stop = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_miniplayer_stop),
                                        close = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_miniplayer_close),
                                    ),
                                typography =
                                    MCDPGMiniplayerTypography(
                                        speedFontWeight = AmaliaModuleSettingsFontWeight(500),
                                    ),
                            ),
                    ),
                    AmaliaCommonDataModule,
                    AmaliaCommonViewModule,
                    AmaliaPersistenceModule,
                    AmaliaVideoPlayerModule,
                    AmaliaCommonPlayerModule,
                ),
        )

        // Lifecycle registration and analytics setup run only after install returns, so they see
        // an SDK that already holds all the modules above.
        AmaliaLifecycle.register(applicationContext)
        AmaliaAnalyticsConfiguration.setup(applicationContext)
    }

    // The when has no else branch, so adding a DpgBrand value makes this fail to compile until a
    // brand id is added here.
    private fun getAmaliaBrandId(brand: DpgBrand): String =
        when (brand) {
            DpgBrand.DeMorgen -> "net.pellatix.brand.demorgen"
            DpgBrand.Humo -> "net.pellatix.brand.humo"
            DpgBrand.Libelle -> "net.pellatix.brand.libelle"
            DpgBrand.Margriet -> "net.pellatix.brand.margriet"
            DpgBrand.Parool -> "net.pellatix.brand.parool"
            DpgBrand.Trouw -> "net.pellatix.brand.trouw"
            DpgBrand.Volkskrant -> "net.pellatix.brand.vk"
        }

    // Same exhaustive when as getAmaliaBrandId: a new brand needs a font here too. The result is a
    // font resource id, not a weight.
    @get:FontRes
    private val DpgBrand.font: Int
        get() =
            when (this) {
                DpgBrand.DeMorgen -> R.font.museo_sans_700
                DpgBrand.Humo -> R.font.neue_haas_grotesk_text_pro_medium
                DpgBrand.Libelle -> R.font.nexa_regular
                DpgBrand.Margriet -> R.font.cocogothic
                DpgBrand.Parool -> R.font.balto_bold
                DpgBrand.Trouw -> R.font.graphik_regular
                DpgBrand.Volkskrant -> R.font.benton_sans_bold
            }

    // A new launcher object is made per configure call; the same instance is passed to both games
    // modules so both open the same feedback destination.
    private fun createFeedbackLauncher(getActivity: () -> Activity?) =
        object : MCDPGGamesDestinationPlayerFeedbackLauncher {
            override fun launchFeedback(activityContext: Context) {
                // Navigation uses the activity from getActivity, not the activityContext the SDK
                // passes in; if getActivity returns null the feedback request is silently dropped.
                getActivity()?.let {
                    router.navigateTo(it, Router.Destination.Feedback("YOUR_FEEDBACK_FORM_ID", null))
                }
            }
        }

    companion object
}
