package nl.pellatix.edition.article.presentation

import androidx.lifecycle.viewModelScope
import nl.pellatix.edition.article.mappers.asImageGalleryViewState
import nl.pellatix.edition.article.model.ArticleScrollBehavior
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.interaction.BottomInfoViewState
import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState

@Suppress("CyclomaticComplexMethod")
internal suspend fun ArticleViewModel.handleInteraction(interaction: ArticleInteraction) {
    when (interaction) {
        is ArticleInteraction.OnAuthorClick -> {
            trackAuthorClick(interaction.name)
            // Author links get the home prefix added; plain link clicks below are opened as given.
            _navigateEvent.emit(ArticleNavigateEvent.OpenLink(prependHomeToUrlUseCase(interaction.link)))
        }
        ArticleInteraction.OnBackClick -> {
            _navigateEvent.emit(ArticleNavigateEvent.Close)
        }
        is ArticleInteraction.OnTeaserClick -> {
            // Check if we have data needed to track
            if (getCurrentArticle() != null) {
                trackTeaserClick(interaction)
            }
            // Check how we can process this interaction
            interaction.listTeaserItemViewData.shortId?.let {
                _navigateEvent.emit(ArticleNavigateEvent.OpenArticle(it))
            } ?: run {
                interaction.listTeaserItemViewData.externalUrl?.let {
                    _navigateEvent.emit(ArticleNavigateEvent.OpenLink(it))
                }
            }
        }
        // Retry reloads the article through the same path as the first load.
        ArticleInteraction.OnRetryClick -> {
            getArticle()
        }
        ArticleInteraction.OnUpdateAppButtonClick -> {
            _navigateEvent.emit(ArticleNavigateEvent.UpdateApp)
        }
        ArticleInteraction.OnCloseImageGalleryClick -> {
            _imageGalleryViewState.emit(ImageGalleryViewState.Hidden)
        }
        is ArticleInteraction.OnLinkClick -> {
            _navigateEvent.emit(ArticleNavigateEvent.OpenLink(interaction.link))
        }
        is ArticleInteraction.OnImageClick -> {
            // The gallery state is derived from the current view state, so it reflects whatever
            // content is shown at click time.
            _imageGalleryViewState.emit(
                _viewState.value.asImageGalleryViewState(interaction.id),
            )
        }
        is ArticleInteraction.OnInfoClick -> {
            _bottomInfoViewState.emit(BottomInfoViewState.Visible(interaction.informationViewData))
        }
        is ArticleInteraction.OnInfoPanelDismiss -> {
            _bottomInfoViewState.emit(BottomInfoViewState.Hidden)
        }
        is ArticleInteraction.OnNewMomentsClicked -> {
            trackLiveBlogButtonClick(interaction.analyticsButtonTitle)
            // Set before the request so that the next content emission, which consumes it, scrolls
            // to the first moment.
            scrollBehavior = ArticleScrollBehavior.ScrollToFirstLiveBlogMoment
            // The current article may be null here; the request runs in viewModelScope and results
            // come back through onArticleUpdate.
            onLiveBlogNewMomentsClicked(
                article = getCurrentArticle(),
                liveBlogId = interaction.viewData.momentsCount.liveBlogId,
                momentDateTime = interaction.viewData.momentsCount.dateTime,
                scope = viewModelScope,
                onArticleUpdated = ::onArticleUpdate,
            )
        }
        is ArticleInteraction.OnLiveBlogGetOldMomentsButtonClick -> {
            trackLiveBlogButtonClick(interaction.buttonTitle)
            // Old moments are loaded from the oldest moment's time already shown, reusing the same
            // update callback.
            onLiveBlogOldMomentsClick(
                article = getCurrentArticle(),
                liveBlogId = interaction.liveBlogId,
                momentDateTime = interaction.oldestMomentDateTime,
                scope = viewModelScope,
                onArticleUpdated = ::onArticleUpdate,
            )
        }
        is ArticleInteraction.OnCloseLiveBlogMomentClick -> {
            onCloseLiveBlogMomentClick()
        }
        is ArticleInteraction.OnLiveBlogMomentShareClick -> {
            onLiveBlogMomentShareClick(viewData = interaction.viewData)
        }
        is ArticleInteraction.OnLiveBlogHighlightMomentClick -> {
            onLiveBlogHighlightClick(interaction.momentId)
        }
        is ArticleInteraction.OnAuthorSubscriptionClick -> {
            onPushSubscriptionClick(interaction.subscriptionState, interaction.authorName)
        }
        is ArticleInteraction.OnAuthorSubscriptionCoachmarkDismissed -> {
            onAuthorSubscriptionCoachmarkDismissed()
        }
    }
}
