package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgRecoOverlayViewBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject

class RecommendationsView : FrameLayout, AmaliaKoinComponent {
    private val binding: McdpgRecoOverlayViewBinding =
        McdpgRecoOverlayViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var playerManager: PlayerManager? = null

    /**
     * Resolved on first use, which is the first recommendations check during playback.
     */
    private val videoUiModule: AmaliaVideoUiModule by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaVideoUiModule>()
    }
    private val fontsProvider by inject<AmaliaVideoUiFontsProvider>()
    private val viewModel by inject<RecommendationsViewModel>()

    private var isRecommendationsEnabled = false

    private var controlledVideoView: ControlledVideoView? = null

    private val tiles by lazy {
        listOf(
            binding.recoTile1,
            binding.recoTile2,
            binding.recoTile3,
            binding.recoTile4
        )
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private var recommendationsState: RecommendationsState = RecommendationsState.Idle
    /**
     * Empty means no tiles have been filled yet. It is reset to empty on release.
     */
    var currentFillHash: String = ""

    fun setRecommendationsEnabled(enabled: Boolean) {
        isRecommendationsEnabled = enabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.replayText.setMcdpgFont(fontsProvider.recommendations)
    }

    fun setPlayerManager(playerManager: PlayerManager?) {
        this.playerManager = playerManager
        this.playerManager?.addStateListener(playerStateListener)
    }

    fun setControlledVideoView(controlledVideoView: ControlledVideoView) {
        // The player manager is registered before the view is stored, so the state listener is
        // attached first.
        setPlayerManager(controlledVideoView.videoView.playerManager)
        this.controlledVideoView = controlledVideoView
    }

    fun release() {
        viewModel.release()
        playerManager?.release()
        playerManager?.removeStateListener(playerStateListener)
        playerManager = null
        currentFillHash = ""
        recommendationsState = RecommendationsState.Idle
    }

    private fun maybeShowRecommendations() {
        if (!isRecommendationsEnabled) {
            return
        }

        // At completion, an Idle or Loading state keeps the overlay hidden until another Completed
        // state arrives.
        when (val state = recommendationsState) {
            is RecommendationsState.Idle, is RecommendationsState.Loading -> visibility = GONE
            is RecommendationsState.Success -> {
                visibility = VISIBLE

                val recommendations = state.recommendations

                binding.replay.setOnClickListener { playerManager?.play() }
                // A no-op listener makes the container clickable, so taps on the overlay are
                // consumed and do not reach the views beneath it.
                binding.container.setOnClickListener { }

                val newHash = recommendations.createHash()

                // Only refill the tiles when the recommendations actually changed
                if (newHash.isNotEmpty() && currentFillHash != newHash) {
                    currentFillHash = newHash

                    // At most four tiles are filled. With fewer videos, the remaining tiles keep
                    // whatever they showed before.
                    recommendations.videos.take(tiles.size).forEachIndexed { index, productionInfo ->
                        fillRecommendationTile(tiles[index], productionInfo)
                    }
                }
            }
        }
    }

    private fun fillRecommendationTile(tile: RecommendationTile, productionInfo: ProductionInfo) {
        tile.productionInfo = productionInfo
        tile.setOnClickListener {
            // Clears the fill hash and state first, so the next video's recommendations refill the
            // tiles instead of being skipped as unchanged.
            release()
            val source = MyChannelsMediaSource(productionInfo.id)
            controlledVideoView?.setSource(source, source.uniqueIdentifier, object : SourceResolverCallback {
                override fun onSourceResolved(source: AmaliaMediaSource?) {
                    playerManager?.play()
                }
            }, null, null)
        }
    }

    private val playerStateListener = object : DefaultStateListener {
        override fun onStateChanged(state: ContentState) {
            super.onStateChanged(state)
            // Only a completed state can show the overlay. Every other state hides it, including a
            // restart after completion.
            if (state is ContentState.Completed) {
                maybeShowRecommendations()
            } else {
                visibility = GONE
            }
        }

        override fun onProgressChanged(progress: Progress) {
            super.onProgressChanged(progress)
            maybeFetchRecommendations(progress)
        }
    }

    private fun maybeFetchRecommendations(progress: Progress) {
        if (!isRecommendationsEnabled) {
            return
        }

        // Without a player manager there is no content state to check, so nothing is fetched.
        val contentState = playerManager?.contentState ?: return

        if (shouldFetchRecommendations(progress, contentState)) {
            fetchRecommendations()
        }
    }

    private fun fetchRecommendations() {
        val playerManager = playerManager ?: return
        val mySources = playerManager.contentState.mediaSource
        if (mySources is MyChannelsMediaSource) {
            // Set before the request so that later progress ticks see Loading and do not start a
            // second request.
            recommendationsState = RecommendationsState.Loading
            viewModel.getRecommendations(mySources, {
                playerManager.setSource(mySources)
            }) { result ->
                recommendationsState = when (result) {
                    is AmaliaResult.Failure -> {
                        // A failure drops back to Idle, so the next progress tick inside the
                        // offset window can try again.
                        RecommendationsState.Idle
                    }
                    is AmaliaResult.Success -> {
                        RecommendationsState.Success(result.value)
                    }
                }
            }
        }
    }

    // Start loading once the remaining playback time drops below the configured offset
    private fun shouldFetchRecommendations(progress: Progress, state: ContentState) =
        state.mediaSource.supportsRecommendations() &&
            recommendationsState is RecommendationsState.Idle &&
            progress.remaining < videoUiModule.recommendationsLoadingOffset

    /**
     * Only MyChannels sources carry an id the recommendations request can use.
     */
    private fun AmaliaMediaSource?.supportsRecommendations() = this is MyChannelsMediaSource
}
