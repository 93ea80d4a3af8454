package nl.pellatix.edition.feature.legacy.edition

import nl.pellatix.edition.feature.component.TeaserInteraction
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * Bound reference; every teaser interaction goes straight to the view model.
 */
internal fun editionInteractionHandler(viewModel: EditionViewModel): (TeaserInteraction) -> Unit = viewModel::onEditionInteraction

/**
 * Turns one teaser interaction into tracking plus a navigation event. The when is exhaustive, so a
 * new TeaserInteraction subtype must be handled here.
 */
internal class EditionInteractionHandler(
    private val interaction: TeaserInteraction,
    private val model: EditionViewModel,
) {
    fun handle() {
        when (interaction) {
            is TeaserInteraction.DossierClick -> {
                model.trackingDelegate.onTeaserClick(interaction.trackingData)
                model._navigationEvent.emit(NavigationEvent.Dossier(interaction.url))
            }
            is TeaserInteraction.UrlClick -> {
                model.trackingDelegate.onTeaserClick(interaction.trackingData)
                model._navigationEvent.emit(NavigationEvent.Url(interaction.url))
            }
            is TeaserInteraction.FeedClick -> {}
            is TeaserInteraction.ArticleClick -> {
                model.trackingDelegate.onTeaserClick(interaction.trackingData)
                model._navigationEvent.emit(
                    NavigationEvent.Article(
                        id = interaction.articleId,
                        source = ArticleSource.DIGITAL_PAPER,
                    ),
                )
            }
            is TeaserInteraction.ListClick -> {
                // List clicks navigate without a tracking call, unlike dossier, url, article and
                // game clicks.
                model._navigationEvent.emit(
                    NavigationEvent.FeedList(
                        listPath = interaction.listId,
                        title = interaction.title,
                    ),
                )
            }
            is TeaserInteraction.LoadMoreList -> {}
            is TeaserInteraction.GameClick -> {
                model.trackingDelegate.onTeaserClick(interaction.trackingData)

                // A null overlay means no navigation happens; the click is still tracked above.
                val gameOverlay = model.getGameOverlay(interaction.gameId)
                if (gameOverlay != null) {
                    model._navigationEvent.emit(NavigationEvent.Game(gameOverlay))
                } else {
                    val logger = Tolbaaken.logger
                    // The error is only logged when a Tolbaaken logger is set; otherwise the click
                    // is silently dropped.
                    if (logger != null) {
                        Tolbaaken.log(
                            logger,
                            null,
                            "onTeaserInteraction Game Click without gameId",
                            null,
                            TolbaakenLogLevel.Error,
                        )
                    }
                }
            }
            is TeaserInteraction.PodcastClick -> {
                // Podcast clicks navigate without a tracking call.
                model._navigationEvent.emit(NavigationEvent.Podcast(interaction.podcastId))
            }
        }
    }
}
