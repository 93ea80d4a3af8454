package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject

internal class AmaliaPodcastSingleEmbedViewAndViewModel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    AmaliaKoinComponent {

    var additionalViewUpdates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)? = null
        set(value) {
            field = value
            // Forwarded at once so the content view applies it on the next state update.
            uiView.additionalViewUpdates = value
        }

    private val viewModelFactory: AmaliaPodcastSingleEmbedViewModelFactory by inject()

    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)

    /**
     * This scope is never cancelled itself; only the individual collect jobs are, through cleanup.
     */
    private val observeUiStateScope = CoroutineScope(mainDispatcher)

    private var viewModel: AmaliaPodcastSingleEmbedViewModel? = null

    private var observeUiStateJob: Job? = null

    private var currentMcId: String? = null

    private val uiView = AmaliaPodcastSingleEmbedViewContent(context)

    init {
        val rootViewLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        uiView.layoutParams = rootViewLayoutParams
        super.addView(uiView)
    }

    fun setMcId(mcId: String) {
        // Setting the same mcId again is a no-op, so the view model and its state survive repeated
        // binds.
        if (mcId == currentMcId) {
            return
        }
        currentMcId = mcId
        // Cleanup runs before setup so the previous view model is disposed and its collector
        // cancelled before a new one is created for this mcId.
        cleanup("New McId")
        setup()
    }

    fun setup() {
        val currentMcId = currentMcId
        // Without an mcId there is nothing to build, so setup does nothing until setMcId is
        // called.
        if (currentMcId == null) {
            log("Cannot create viewmodel - mcId is null")
            return
        }
        viewModel = viewModelFactory.create(currentMcId)
        bindViewModel(viewModel!!)
    }

    fun cleanup(reason: String) {
        observeUiStateJob?.cancel(CancellationException(reason))
        observeUiStateJob = null

        viewModel?.dispose()
        viewModel = null
    }

    private fun observeUiState(viewModel: AmaliaPodcastSingleEmbedViewModel) {
        // Only one collector may run at a time; cleanup clears the job, which lets a later setup
        // observe again.
        if (observeUiStateJob != null) {
            return
        }
        // The job captures this viewModel; cleanup must cancel it before a new one is bound, or
        // the old flow keeps driving uiView.
        observeUiStateJob = observeUiStateScope.launch {
            viewModel.viewState.collect {
                uiView.updateViewState(it)
            }
        }
    }

    private fun bindViewModel(viewModel: AmaliaPodcastSingleEmbedViewModel) {
        uiView.setOnPlayPauseClickListener { viewModel.onPlayPausePressed() }
        uiView.setPodcastBookmarkClickListener { viewModel.togglePodcastBookmark() }
        observeUiState(viewModel)
        uiView.resetButtonShape()
        uiView.bindSeekbar(viewModel)
    }
}
