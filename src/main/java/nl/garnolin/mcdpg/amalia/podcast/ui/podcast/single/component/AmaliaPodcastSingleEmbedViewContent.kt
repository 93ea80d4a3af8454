package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import kotlin.jvm.JvmOverloads
import nl.garnolin.mcdpg.amalia.common.view.ext.clear
import nl.garnolin.mcdpg.amalia.common.view.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.common.view.morphingbutton.MorphingButton
import nl.garnolin.mcdpg.amalia.common.view.seekbar.listener.AmaliaSeekbarListener
import nl.garnolin.mcdpg.amalia.common.view.seekbar.listener.setListener
import nl.garnolin.mcdpg.amalia.common.view.seekbar.state.AmaliaSeekbarViewState
import nl.garnolin.mcdpg.amalia.common.view.seekbar.state.bind
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding
import nl.garnolin.mcdpg.amalia.util.platform.sizeconverter.SizeConverter

class AmaliaPodcastSingleEmbedViewContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {

    private val binding = McdpgViewPodcastSingleEmbedBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val cornerRadius by lazy {
        // Converts 16dp to pixels for the current density, for example 48px at density 3.0; lazy
        // because the context is only needed on first use.
        MorphingButton.Shape.RoundedCorners(SizeConverter.dp2px(context, 16f) * 1f)
    }

    init {
        // Clipping to the outline makes the thumbnail follow its background's rounded shape
        // instead of drawing square corners.
        binding.thumbnailImage.clipToOutline = true
    }

    var additionalViewUpdates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)? =
        null

    fun setOnPlayPauseClickListener(listener: () -> Unit) {
        binding.controlPlayPause.setOnClickListener { listener() }
    }

    fun setPodcastBookmarkClickListener(listener: () -> Unit) {
        binding.bookmarkStatus.setOnClickListener { listener() }
    }

    fun resetButtonShape() {
        binding.controlPlayPause.setCornerRadius(MorphingButton.Shape.Oval, false)
    }

    fun bindSeekbar(listener: AmaliaSeekbarListener) {
        binding.controlSeekbar.setListener(listener)
    }

    fun updateViewState(state: AmaliaPodcastSingleEmbedViewState) {
        with(binding) {
            liveIndicatorText.text = state.liveIndicatorText
            title.text = state.title
            subtitle.text = state.subtitle

            // The premium indicator is only ever made visible here, never hidden, so a view that
            // showed premium content keeps the indicator when a later state has isPremiumContent
            // false or null.
            if (state.isPremiumContent == true) {
                premiumIndicator.visibility = View.VISIBLE
                premiumIndicator.setImageResource(state.premiumIndicator)
            }

            state.thumbnailUrl.let { thumbnailUrl ->
                thumbnailImage.run {
                    if (thumbnailUrl != null) {
                        loadUrl(thumbnailUrl)
                    } else {
                        clear()
                    }
                }
            }

            state.thumbnailUrl.let { thumbnailUrl ->
                backgroundImage.run {
                    if (thumbnailUrl != null) {
                        loadBlurredUrl(thumbnailUrl, BLUR_RADIUS, BLUR_SAMPLING)
                    } else {
                        clear()
                    }
                }
            }

            handlePlayPauseLoading(
                isLoadingAuthGate = state.isLoadingAuthGate,
                isPlaying = state.isPlaying,
                isLoadingContent = state.isLoading,
                isLive = state.isLive
            )

            handleSeekbar(
                timePosition = state.timePosition,
                durationText = state.durationText,
                isLive = state.isLive,
                seekbar = state.seekbar
            )

            handleBookmarkState(state.bookmarkState)

            // Finished items dim only the title and subtitle to half opacity; the controls keep
            // full opacity.
            val alpha = if (state.isFinished) DISABLED_ALPHA else ENABLED_ALPHA
            title.alpha = alpha
            subtitle.alpha = alpha
        }

        // Runs last, so callers can override anything this method set from the same state.
        additionalViewUpdates?.invoke(state, binding)
    }

    private fun handlePlayPauseLoading(
        isLoadingAuthGate: Boolean,
        isPlaying: Boolean,
        isLoadingContent: Boolean,
        isLive: Boolean
    ) {
        with(binding) {
            // Either loading flag takes priority over isPlaying and isLive: all three icons are
            // hidden and only the spinner shows, and the button keeps the rounded-corner shape
            // used while playing.
            if (isLoadingAuthGate || isLoadingContent) {
                pauseIcon.visibility = View.GONE
                playIcon.visibility = View.GONE
                stopIcon.visibility = View.GONE
                loadingIndicator.show()
                controlPlayPause.setCornerRadius(cornerRadius, animate = true)
            } else {
                if (isPlaying) {
                    // While playing, live streams show a stop icon instead of pause, because a
                    // live stream has no position to resume from.
                    pauseIcon.visibility = if (!isLive) View.VISIBLE else View.GONE
                    stopIcon.visibility = if (!isLive) View.GONE else View.VISIBLE
                    playIcon.visibility = View.GONE
                    loadingIndicator.hide()
                    controlPlayPause.setCornerRadius(cornerRadius, animate = true)
                } else {
                    stopIcon.visibility = View.GONE
                    pauseIcon.visibility = View.GONE
                    playIcon.visibility = View.VISIBLE
                    loadingIndicator.hide()
                    // Only the idle, non-loading state morphs the button back to an oval; the
                    // loading and playing states both use the 16dp rounded corners.
                    controlPlayPause.setCornerRadius(MorphingButton.Shape.Oval, animate = true)
                }
            }
        }
    }

    private fun handleSeekbar(
        timePosition: String,
        durationText: String,
        isLive: Boolean,
        seekbar: AmaliaSeekbarViewState
    ) {
        // Live content hides the seekbar and the position text entirely, so the seekbar state is
        // not bound and the position text is not updated while live.
        if (isLive) {
            binding.run {
                liveIndicator.visibility = View.VISIBLE
                controlSeekbar.visibility = View.GONE
                controlPositionDuration.visibility = View.GONE
            }
        } else {
            binding.run {
                liveIndicator.visibility = View.GONE
                controlSeekbar.visibility = View.VISIBLE
                controlPositionDuration.visibility = View.VISIBLE

                controlSeekbar.bind(seekbar)
                // Shows position and duration as given, for example "01:23 / 45:00"; both strings
                // arrive already formatted.
                controlPositionDuration.text = "$timePosition / $durationText"
            }
        }
    }

    private fun handleBookmarkState(bookmarkState: AmaliaPodcastSingleEmbedViewState.BookmarkState?) {
        binding.run {
            // A null bookmark state hides both the button and its separator, and their text and
            // image are left untouched.
            bookmarkStatus.visibility = if (bookmarkState != null) View.VISIBLE else View.GONE
            bookmarkSeparator.visibility = if (bookmarkState != null) View.VISIBLE else View.GONE

            bookmarkState?.let {
                bookmarkStatus.text = it.text
                bookmarkStatus.setBookmarkImage(it.image)
            }
        }
    }

    private fun TextView.setBookmarkImage(@DrawableRes resource: Int) {
        // Setting the drawable as the relative start drawable keeps it before the text in
        // right-to-left layouts; zero means no drawable at the other three positions.
        setCompoundDrawablesRelativeWithIntrinsicBounds(resource, 0, 0, 0)
    }

    companion object {
        private const val ENABLED_ALPHA = 1f
        private const val DISABLED_ALPHA = 0.5f
        private const val BLUR_RADIUS = 8
        private const val BLUR_SAMPLING = 40
    }
}
