package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.view.ext.clear
import nl.garnolin.mcdpg.amalia.common.view.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.common.view.ext.setDrawableAnimated
import nl.garnolin.mcdpg.amalia.common.view.morphingbutton.MorphingButton
import nl.garnolin.mcdpg.amalia.common.view.seekbar.listener.setListener
import nl.garnolin.mcdpg.amalia.common.view.seekbar.state.bind
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastPlaylistEmbedBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.util.platform.sizeconverter.SizeConverter
import org.koin.core.component.inject

/**
 * Renders a view that displays a podcast and its playlist items.
 * Uses [AmaliaPodcastPlaylistEmbedViewModel] to construct and update its [AmaliaPodcastPlaylistEmbedViewModel.ViewState].
 */
class MCDPGPodcastPlaylistEmbedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {

    /**
     * Injected through Koin; the init block reads it at construction, so resolution happens before
     * the view is attached.
     */
    private val viewModel: AmaliaPodcastPlaylistEmbedViewModel by inject()
    /**
     * Inflating attaches the layout to this FrameLayout. The first access happens in init, so the
     * views exist before any other method can run.
     */
    internal val binding by lazy {
        McdpgViewPodcastPlaylistEmbedBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // Clipping to the outline lets the thumbnail take the rounded shape of its background.
            thumbnailImage.setClipToOutline(true)
        }
    }

    /**
     * 16dp as pixels, used as the squared-off shape of the play/pause/retry button while playing
     * or loading.
     */
    private val cornerRadius: MorphingButton.Shape.RoundedCorners by lazy {
        MorphingButton.Shape.RoundedCorners(SizeConverter.dp2px(context, 16f) * 1f)
    }

    /**
     * Shown instead of the overflow icon when the overflow menu is not accessible; tapping it then
     * calls onCloseClicked.
     */
    private val closeDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.mcdpg_ic_close)
    }

    private val overflowDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.mcdpg_ic_podcast_embed_overflow)
    }

    private var viewStateJob: Job? = null

    init {
        binding.playlistRecyclerView.setOnItemClickListener { episodeReference ->
            viewModel.playEpisode(episodeReference.data)
        }
    }

    fun setNestedRecyclerViewScrollingEnabled(value: Boolean) {
        binding.playlistRecyclerView.isNestedRecyclerViewScrollingEnabled = value
    }

    /**
     * Automatically set up the view model once in view hierarchy, if and only if
     * the view is added to a [LifecycleOwner].
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner in the view tree nothing is bound: no state updates, no
        // play/pause click and no seekbar listener. Each attach calls setup again.
        findViewTreeLifecycleOwner()?.setup(viewModel)
    }

    /**
     * Loads the playlist identified by [showSlug] and [playlistSlug].
     */
    fun setupPlaylist(showSlug: String, playlistSlug: String) {
        viewModel.setupPlaylist(showSlug, playlistSlug)
    }

    /**
     * Every call replaces the previous collector coroutine, so a view that is detached and
     * re-attached collects the view state once.
     */
    private fun LifecycleOwner.setup(viewModel: AmaliaPodcastPlaylistEmbedViewModel) {
        bindClickListeners(viewModel)
        subscribeUiState(viewModel)
        // Starts as an oval with no animation, so the first state change morphs from a known
        // shape.
        binding.controlPlayPauseRetry.setCornerRadius(MorphingButton.Shape.Oval, false)
        binding.controlSeekbar.setListener(viewModel)
    }

    /**
     * Propagate updates from the UI state to the views.
     */
    private fun LifecycleOwner.subscribeUiState(viewModel: AmaliaPodcastPlaylistEmbedViewModel) {
        viewStateJob?.cancel()
        viewStateJob = lifecycleScope.launch {
            // Collection stops below STARTED and resumes on restart, so a restarted view receives
            // the current state again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect(ViewStateCollector(this@MCDPGPodcastPlaylistEmbedView))
            }
        }
    }

    private fun bindClickListeners(viewModel: AmaliaPodcastPlaylistEmbedViewModel) {
        binding.controlPlayPauseRetry.setOnClickListener {
            viewModel.onPlayPauseRetryPressed()
        }
    }

    internal fun handleReadyState(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        binding.apply {
            titleText.text = state.title
            subtitleText.text = state.subtitle
            // A null URL clears the image so that an earlier thumbnail is not left showing.
            state.thumbnailUrl?.let { thumbnailImage.loadUrl(it) } ?: thumbnailImage.clear()
            // The blurred copy of the thumbnail fills the background and follows the same null
            // rule.
            state.thumbnailUrl?.let { backgroundImage.loadBlurredUrl(it, radius = 8, sampling = 40) } ?: backgroundImage.clear()
            backgroundImageShade.visibility = VISIBLE

            // Loading, whether from the auth gate or from the player, takes precedence over
            // playing and paused.
            handlePlayerPlayPauseLoading(state.isAuthGateLoading, state.isPlayerPlaying, state.isPlayerLoading)
            bindProgress(controlPositionDuration, state)
            controlSeekbar.bind(state.seekbar)
            // The item list is pushed again on every Ready state.
            playlistRecyclerView.setPlaylistItems(state.episodeItems)
            handleOverflowMenu(state)
            handleDescriptionState(state)
        }
    }

    /**
     * Leaves the overflow button as the last state left it, because bindLoadingState does not
     * touch it.
     */
    internal fun handleLoadingState() {
        binding.apply {
            backgroundImage.clear()
            backgroundImageShade.visibility = GONE
            // The scaffold stands in for the playlist rows until data arrives.
            playlistRecyclerView.setScaffoldVisibility(isShown = true)
            bindLoadingState(this)

            titleText.text = viewModel.loadingText
            subtitleText.text = null
            controlPositionDuration.isVisible = false
            controlSeekbar.setUserSeekAble(isUserSeekable = false)
            controlSeekbar.hideThumb(shouldHideThumb = true)
        }
    }

    internal fun handleErrorState(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error) {
        binding.apply {
            // Only a playlist error resets the background and playlist. Any other error keeps the
            // loaded content and switches only the controls to retry.
            if (state.type == AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Playlist) {
                backgroundImage.clear()
                backgroundImageShade.visibility = GONE
                playlistRecyclerView.setScaffoldVisibility(isShown = true)
            }

            bindRetryState(this)
            titleText.text = viewModel.errorText
            subtitleText.text = state.subtitle
            controlPositionDuration.isVisible = false
            controlSeekbar.setUserSeekAble(isUserSeekable = false)
            controlSeekbar.hideThumb(shouldHideThumb = true)
        }
    }

    /**
     * Handles the play/pause/loading state of [MorphingButton]: loading while either
     * [isAuthGateLoading] or [isLoading] is set, otherwise playing or paused depending on [isPlaying].
     */
    private fun handlePlayerPlayPauseLoading(isAuthGateLoading: Boolean, isPlaying: Boolean, isLoading: Boolean) {
        binding.apply {
            when ((isAuthGateLoading || isLoading)) {
                true -> bindLoadingState(this)
                false -> when (isPlaying) {
                    true -> bindPlayingState(this)
                    false -> bindPausedState(this)
                }
            }
        }
    }

    private fun bindLoadingState(binding: McdpgViewPodcastPlaylistEmbedBinding) {
        binding.pauseIcon.isVisible = false
        binding.playIcon.isVisible = false
        binding.retryIcon.isVisible = false
        binding.loadingIndicator.show()
        binding.controlPlayPauseRetry.setCornerRadius(cornerRadius, animate = true)
    }

    /**
     * Retry also hides the overflow button, which handleOverflowMenu shows again on the next Ready
     * state.
     */
    private fun bindRetryState(binding: McdpgViewPodcastPlaylistEmbedBinding) {
        binding.pauseIcon.isVisible = false
        binding.playIcon.isVisible = false
        binding.retryIcon.isVisible = true
        binding.overflow.isVisible = false
        binding.loadingIndicator.hide()
        binding.controlPlayPauseRetry.setCornerRadius(newCornerRadius = MorphingButton.Shape.Oval, animate = true)
    }

    private fun bindPlayingState(binding: McdpgViewPodcastPlaylistEmbedBinding) {
        binding.pauseIcon.isVisible = true
        binding.playIcon.isVisible = false
        binding.retryIcon.isVisible = false
        binding.overflow.isVisible = true
        binding.loadingIndicator.hide()
        binding.controlPlayPauseRetry.setCornerRadius(cornerRadius, animate = true)
    }

    private fun bindPausedState(binding: McdpgViewPodcastPlaylistEmbedBinding) {
        binding.pauseIcon.isVisible = false
        binding.playIcon.isVisible = true
        binding.retryIcon.isVisible = false
        binding.overflow.isVisible = true
        binding.loadingIndicator.hide()
        binding.controlPlayPauseRetry.setCornerRadius(newCornerRadius = MorphingButton.Shape.Oval, animate = true)
    }

    private fun bindProgress(textView: TextView, state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        when (val progress = state.progress) {
            is AmaliaProgress.Finite -> {
                textView.visibility = VISIBLE
                // Example: position 65 s and duration 3600 s are shown as the two formatted values
                // joined by " / ".
                textView.text = "${progress.position.toHHmSS()} / ${progress.duration.toHHmSS()}"
            }

            // Live or unknown progress has no meaningful duration, so the label is hidden.
            AmaliaProgress.Infinite -> textView.isVisible = false
            AmaliaProgress.Unknown -> textView.isVisible = false
        }
    }

    private fun getOverflowDrawable(isOverflowAccessible: Boolean): Drawable? {
        return when (isOverflowAccessible) {
            true -> overflowDrawable
            false -> closeDrawable
        }
    }

    private fun handleDescriptionState(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        binding.apply {
            playlistRecyclerView.setDescription(state.description)
            playlistRecyclerView.setDescriptionVisibility(state.isDescriptionShown)
            // The description takes the place of the playback controls while it is shown.
            controlsContainer.visibility = if (state.isDescriptionShown) GONE else VISIBLE
        }
    }

    private fun handleOverflowMenu(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        binding.apply {
            overflow.setDrawableAnimated(getOverflowDrawable(state.isOverflowAccessible))
            overflow.visibility = VISIBLE
            // The listener captures this state's flag and is replaced with each Ready state, so a
            // click acts on the latest state.
            overflow.setOnClickListener { onOverflowClick(state.isOverflowAccessible) }
        }
    }

    private fun onOverflowClick(isOverflowAccessible: Boolean) {
        when (isOverflowAccessible) {
            true -> showOverflowMenu(binding.overflow)
            false -> viewModel.onCloseClicked()
        }
    }

    private fun showOverflowMenu(anchor: View) {
        // Anchored to the overflow button and aligned to its right edge.
        PopupMenu(context, anchor, Gravity.RIGHT).apply {
            menu.add(
                R.id.mcdpg_menu_item_overflow_description_group,
                R.id.mcdpg_menu_item_overflow_description,
                0,
                viewModel.descriptionText
            )
            // The listener is set after show(); the menu cannot be clicked before this method
            // returns, so no click is lost.
            show()
            setOnMenuItemClickListener {
                if (it.itemId == R.id.mcdpg_menu_item_overflow_description) viewModel.onDescriptionClicked()
                dismiss()
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Handler for changes in view state.
     */
    open fun onViewStateChange(binding: McdpgViewPodcastPlaylistEmbedBinding) {
        // no-op
    }

    /**
     * Empty, so that extension members can be declared on the companion.
     */
    companion object
}
