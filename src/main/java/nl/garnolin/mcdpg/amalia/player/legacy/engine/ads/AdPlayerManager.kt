package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads

import android.content.Context
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider.IAdsProvider
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider.ImaAdsProvider
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack.AdViewStackManager
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

internal class AdPlayerManager(
    val playerManager: PlayerManagerLegacy,
    monitor: Monitor,
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    context: Context
) {

    class Factory(private val monitor: Monitor, private val context: Context) {
        fun create(playerManager: PlayerManagerLegacy) =
            AdPlayerManager(
                playerManager,
                monitor,
                AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                context
            )
    }

    var ad: Ad? = null
        set(value) {
            field = value
            // Assigning null leaves adUnavailable as it was; only a real ad clears it.
            if (value != null) {
                adUnavailable = false
            }
        }
    var adUnavailable = false

    /**
     * Holds at most one deferred call; a later call made while no provider exists replaces an
     * earlier one, so only the most recent pause, background, foreground or release is run.
     */
    private var pendingAdProviderAction: ((IAdsProvider) -> Unit)? = null
    /**
     * Remembered so a provider created later in prepare() starts at the last requested volume
     * instead of full volume.
     */
    private var pendingVolume: Float = 1f

    // Runs the pending action once a provider becomes available
    var adProvider by Delegates.observable<IAdsProvider?>(
        initialValue = null
    ) { _, oldValue, newValue ->
        if (oldValue == null && newValue != null) {
            // Fires only on the null to non-null transition, so replacing one provider with
            // another does not replay the pending action; it is cleared after a single run.
            pendingAdProviderAction?.invoke(newValue)
            pendingAdProviderAction = null
        }
    }

    private val adFetcher: AdFetcher = AdFetcher(this, mainDispatcher, ioDispatcher)
    val adStackManager: AdViewStackManager = AdViewStackManager(playerManager, monitor, context)

    fun maybePlay() {
        // If no ad is available, play content only.
        if (adUnavailable) {
            playerManager.playContent()
            return
        }

        // Update the time that the current source was last played
        playerManager.timeLastUsed = System.currentTimeMillis()

        if (ad == null) {
            // No ad yet: fetch one.
            adFetcher.fetch(playerManager.key, playerManager.src)
            return
        }

        val state = playerManager.adState
        when {
            state is AdState.Idle -> prepare()
            state is AdState.Fetching || state is AdState.Buffering || state is AdState.Ready ->
                adProvider?.play()
            state is AdState.Completed || state is AdState.Error -> playerManager.playContent()
        }
    }

    /**
     * Pauses the ad or the content, depending on the ad state.
     */
    fun pause() {
        val state = playerManager.adState
        when {
            state is AdState.Fetching || state is AdState.Buffering || state is AdState.Ready -> {
                adProvider?.pause() ?: run { pendingAdProviderAction = { it.pause() } }
            }
            state is AdState.Idle || state is AdState.Completed || state is AdState.Error -> {
                playerManager.pauseContent()
            }
        }
    }

    /**
     * Prepares a provider for the current ad, or falls back to content.
     */
    fun prepare() {
        val ad = ad
        if (ad is Ad.Target || ad is Ad.Url) {
            val provider = ImaAdsProvider(playerManager)
            provider.adTag = this.ad
            provider.prepare()
            // Applied after prepare() and before bind(), so the stored volume reaches the provider
            // before it is attached.
            provider.setVolume(pendingVolume)
            provider.bind()
            adProvider = provider
        } else {
            // Any ad that is neither Target nor Url is reported as an ad error with no cause, and
            // playback falls back to content.
            playerManager.stateMachine.onAdErrorEvent(null)
            playerManager.playContent()
        }
    }

    fun stop() {
        release()
    }

    fun onAppEnteredBackground() {
        adProvider?.onEnteredBackground() ?: run {
            pendingAdProviderAction = { it.onEnteredBackground() }
        }
    }

    fun onAppEnteredForeground() {
        adProvider?.onEnteredForeground() ?: run {
            pendingAdProviderAction = { it.onEnteredForeground() }
        }
    }

    /**
     * Reports 0 for both position and length while no provider exists.
     */
    fun getPosition(): Long = adProvider?.position ?: 0L

    fun getLength(): Long = adProvider?.length ?: 0L

    fun release() {
        fun IAdsProvider.withReleaseOperation() {
            release(true)
            playerManager.stateMachine.onAdStopped() // TODO is this the responsibility of this class?
            // Clearing the ad also leaves adUnavailable untouched, so the next maybePlay() fetches
            // again unless the fetch marked the ad as unavailable.
            this@AdPlayerManager.ad = null
            // Setting null re-arms the observer, so the next provider assigned will run any action
            // queued in the meantime.
            adProvider = null
        }

        // With no provider yet, release is deferred and runs against the first provider created,
        // so a late ad is torn down at once.
        adProvider?.withReleaseOperation() ?: run {
            pendingAdProviderAction = { it.withReleaseOperation() }
        }
    }

    fun setVolume(volume: Float) {
        pendingVolume = volume
        adProvider?.setVolume(volume)
    }

    fun bind() {
        adProvider?.bind()
    }
}
