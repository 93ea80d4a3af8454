package nl.pellatix.edition.article.presentation

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.model.ArticleViewState
import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose

internal class ArticleReceivedCollector(
    private val viewModel: ArticleViewModel,
    private val article: Article,
) : FlowCollector<SubscriptionState> {
    /**
     * Each subscription state rebuilds the whole content state from the article captured at
     * construction, not from any later article.
     */
    override suspend fun emit(state: SubscriptionState) {
        val articleViewData =
            viewModel.mapper(
                article,
                viewModel.consentManager.isCustomPurposeAllowed(CustomPurpose.SocialMedia),
                state,
                viewModel.showAuthorSubscriptionCoachMarkUseCase.invoke(),
            )
        val contentData = ArticleViewState.Content(
            article = articleViewData,
            payWalls = viewModel._payWalls.value,
            scrollBehavior = viewModel.consumeScrollBehavior(),
        )
        // The view state is emitted before onArticleUpdated runs, so observers see the new content
        // first.
        viewModel._viewState.emit(contentData)
        viewModel.onArticleUpdated(article)
    }
}
