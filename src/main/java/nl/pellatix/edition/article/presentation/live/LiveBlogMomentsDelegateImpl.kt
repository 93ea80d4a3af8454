package nl.pellatix.edition.article.presentation.live

import com.q42.tolbaaken.Tolbaaken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogMomentsUseCase
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogNewMomentsCountUseCase
import nl.pellatix.edition.article.mappers.button.LiveBlogNewMomentsButtonMapper
import nl.pellatix.edition.article.model.button.LiveBlogButtonState
import nl.pellatix.edition.foundation.coroutines.Coroutines
import org.jetbrains.annotations.VisibleForTesting

class LiveBlogMomentsDelegateImpl(
    private val getLiveBlogNewMomentsCount: GetLiveBlogNewMomentsCountUseCase,
    private val getLiveBlogMoments: GetLiveBlogMomentsUseCase,
    private val liveBlogNewMomentsButtonMapper: LiveBlogNewMomentsButtonMapper,
    private val pollingEnabled: Boolean,
) : LiveBlogMomentsDelegate {

    private val _liveBlogButtonState = MutableStateFlow<LiveBlogButtonState>(LiveBlogButtonState.Hidden)
    override val liveBlogButtonState: StateFlow<LiveBlogButtonState> = _liveBlogButtonState.asStateFlow()

    private var pollingJob: Job? = null

    override fun onArticleUpdated(article: Article, scope: CoroutineScope) {
        val liveBlogBlocks = article.body.filterIsInstance<Block.LiveBlogBlock>()

        liveBlogBlocks.withLatestMoment { liveBlogId, latestMoment ->
            restartPolling(liveBlogId, latestMoment, scope)
        }
    }

    override fun onLiveBlogNewMomentsClicked(
        article: Article?,
        liveBlogId: String?,
        momentDateTime: String?,
        scope: CoroutineScope,
        onArticleUpdated: suspend (article: Article) -> Unit
    ) {
        fetchLiveBlogMoments(
            scope = scope,
            article = article,
            liveBlogId = liveBlogId,
            momentsType = LoadLiveBlogMomentType.Newer,
            momentDateTime = momentDateTime,
            onArticleUpdated = onArticleUpdated
        )
    }

    override fun onLiveBlogOldMomentsClick(
        article: Article?,
        liveBlogId: String?,
        momentDateTime: String?,
        scope: CoroutineScope,
        onArticleUpdated: suspend (article: Article) -> Unit
    ) {
        fetchLiveBlogMoments(
            scope = scope,
            article = article,
            liveBlogId = liveBlogId,
            momentsType = LoadLiveBlogMomentType.Older,
            momentDateTime = momentDateTime,
            onArticleUpdated = onArticleUpdated
        )
    }

    /**
     * Also used by tests to stop the endless polling loop.
     */
    @VisibleForTesting
    internal fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Cancelling before starting keeps at most one poller per delegate; without it each article
     * update would add another loop emitting into the same button state.
     */
    private fun restartPolling(liveBlogId: String, latestMoment: LiveBlogMoment, scope: CoroutineScope) {
        cancelPolling()
        pollNewMomentsCount(liveBlogId, latestMoment, scope)
    }

    private fun pollNewMomentsCount(liveBlogId: String, latestMoment: LiveBlogMoment, scope: CoroutineScope) {
        // With polling disabled no job is started, so the button state stays at whatever was last
        // emitted, which is Hidden unless a fetch changed it.
        if (!pollingEnabled) return

        pollingJob = scope.poll {
            when (val result = getLiveBlogNewMomentsCount(liveBlogId, latestMoment.dateTime)) {
                is ResultOf.Success -> onNewMomentsCount(result.value)
                is ResultOf.Error -> Tolbaaken.e("New moments polling failed with an error.")
            }
        }
    }

    private suspend fun onNewMomentsCount(momentsCount: LiveBlogNewMomentsCount) {
        // A count of zero hides the button; any other amount shows it with loading off, so a
        // refresh that was loading ends its spinner at the next poll.
        val liveBlogButtonState = when (momentsCount.amount) {
            0 -> LiveBlogButtonState.Hidden
            else -> LiveBlogButtonState.Shown(
                liveBlogNewMomentsButtonMapper(isLoading = false, liveBlogNewMomentsCount = momentsCount),
            )
        }

        _liveBlogButtonState.emit(liveBlogButtonState)
    }

    /**
     * Only the first live blog block and its first moment are used as the reference for new-moment
     * counts; an article with no live blog block or no moments starts no polling and leaves any
     * running poller untouched.
     */
    private inline fun List<Block.LiveBlogBlock>.withLatestMoment(task: (String, LiveBlogMoment) -> Unit) {
        firstOrNull()?.let { liveBlock ->
            liveBlock
                .moments
                .firstOrNull()
                ?.let { moment ->
                    task(liveBlock.id, moment)
                }
        }
    }

    private fun fetchLiveBlogMoments(
        scope: CoroutineScope,
        article: Article?,
        liveBlogId: String?,
        momentsType: LoadLiveBlogMomentType,
        momentDateTime: String?,
        onArticleUpdated: suspend (article: Article) -> Unit
    ) {
        // All three values are required to build the request; if any is null, nothing is launched
        // and the button state is left unchanged.
        if (liveBlogId == null || momentDateTime == null || article == null) {
            Tolbaaken.e("Failed to retrieve live blog moments. Missing parameters")
            return
        }

        scope.launch(Coroutines.IO) {
            // Falls back to a placeholder when the block or its id is missing.
            val blockId = article.body
                .filterIsInstance<Block.LiveBlogBlock>()
                .firstOrNull { it.id == liveBlogId }
                ?.blockId
                ?: "no-id-present"

            // Only the newer-moments button has a loading state; older-moment loads leave it
            // alone.
            if (momentsType == LoadLiveBlogMomentType.Newer) {
                setNewMomentsButtonLoading()
            }

            when (
                val result = getLiveBlogMoments(
                    articleId = liveBlogId,
                    blockId = blockId,
                    referenceId = momentDateTime,
                    momentType = momentsType
                )
            ) {
                is ResultOf.Success -> {
                    val updatedArticle =
                        article.withUpdatedLiveBlog(
                            updateLiveBlogBlock = result.value,
                            liveBlogId = liveBlogId,
                            momentsType = momentsType
                        )
                    // On success the loading flag is not reset here; it stays on until the next
                    // poll emits a fresh state or the caller's article update restarts polling.
                    onArticleUpdated(updatedArticle)
                }
                is ResultOf.Error -> {
                    // On failure the loading flag is cleared so the button becomes usable again.
                    if (momentsType == LoadLiveBlogMomentType.Newer) {
                        setNewMomentsButtonLoading(false)
                    }
                    Tolbaaken.e("Failed to retrieve live blog moments")
                }
            }
        }
    }

    private suspend fun setNewMomentsButtonLoading(isLoading: Boolean = true) {
        // Loading can only be toggled on a shown button, because the flag lives inside its view
        // data.
        when (val currentState = liveBlogButtonState.value) {
            is LiveBlogButtonState.Shown -> {
                val updatedState = currentState.copy(viewData = currentState.viewData.copy(isLoading = isLoading))
                _liveBlogButtonState.emit(updatedState)
            }

            // The button can't be clicked while hidden, so this is only logged for developers.
            is LiveBlogButtonState.Hidden -> Tolbaaken.e(
                "Cannot set Live Blog new moments button loading when button isn't shown.",
            )
        }
    }

    private fun CoroutineScope.poll(
        interval: Long = POLLING_UPDATE_INTERVAL,
        repeatingTask: suspend () -> Unit
    ): Job = launch(Coroutines.IO) {
        // The task runs before the first delay, so the count is fetched immediately and then every
        // 5 s (5 * 1000 ms); a failed fetch is only logged and the loop keeps going until the job
        // is cancelled.
        while (isActive) {
            repeatingTask()
            delay(interval)
        }
    }

    companion object {
        private const val POLLING_UPDATE_INTERVAL = 5 * 1000L
    }
}
