package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory.MCDPGMediaSourceFactory
import nl.pellatix.edition.article.model.body.AdvertisementViewData
import nl.pellatix.edition.article.model.body.AnswerViewData
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.ChapterHeaderViewData
import nl.pellatix.edition.article.model.body.EditorialTipsViewData
import nl.pellatix.edition.article.model.body.EmbedViewData
import nl.pellatix.edition.article.model.body.GroupViewData
import nl.pellatix.edition.article.model.body.ImageCarouselViewData
import nl.pellatix.edition.article.model.body.ImageGridViewData
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.ListViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.ParagraphViewData
import nl.pellatix.edition.article.model.body.PodcastViewData
import nl.pellatix.edition.article.model.body.QuestionViewData
import nl.pellatix.edition.article.model.body.QuoteViewData
import nl.pellatix.edition.article.model.body.ReviewViewData
import nl.pellatix.edition.article.model.body.SubHeaderViewData
import nl.pellatix.edition.article.model.body.VideoViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

@Composable
internal fun BodyViewDataContent(
    item: BodyViewData,
    viewPool: MCDPGEmbedViewPool,
    mediaSourceFactory: MCDPGMediaSourceFactory,
    onInteraction: (articleInteraction: ArticleInteraction) -> Unit,
) {
    // The `when` is used as a statement, so a BodyViewData subtype with no matching branch renders
    // nothing here instead of failing to compile.
    when (item) {
        is AnswerViewData -> {
            ArticleAnswerContent(
                answer = item,
                onLinkClick = { link -> onInteraction(ArticleInteraction.OnLinkClick(link)) },
            )
        }

        is ChapterHeaderViewData -> {
            ChapterHeaderContent(
                chapterHeader = item,
                onLinkClick = { onInteraction(ArticleInteraction.OnLinkClick(it)) },
            )
        }

        is EmbedViewData.ConsentRequired -> {
            ArticleEmbedNoConsentContent()
        }

        is EmbedViewData -> {
            // Every other EmbedViewData subtype is rebuilt as a DefaultEmbedViewData from only its
            // blockId and content, so any further fields on that subtype never reach the renderer.
            ArticleDefaultEmbedContent(
                embed =
                    EmbedViewData.DefaultEmbedViewData(
                        blockId = item.blockId,
                        content = item.content,
                    ),
                onLinkClick = { link -> onInteraction(ArticleInteraction.OnLinkClick(link)) },
            )
        }

        is GroupViewData -> {
            ArticleGroupContent(
                group = item,
                onLinkClick = { link -> onInteraction(ArticleInteraction.OnLinkClick(link)) },
            )
        }

        is ImageGridViewData -> {
            ArticleImageGridContent(
                imageGrid = item,
                onImageClick = { imageId -> onInteraction(ArticleInteraction.OnImageClick(id = imageId)) },
            )
        }

        is ImageCarouselViewData -> {
            ArticleImageCarouselContent(
                viewData = item,
                onImageClick = { imageId -> onInteraction(ArticleInteraction.OnImageClick(id = imageId)) },
            )
        }

        is ImageViewData -> {
            ArticleImageContent(
                viewData = item,
                onImageClick = { imageId -> onInteraction(ArticleInteraction.OnImageClick(id = imageId)) },
            )
        }

        is ListViewData -> {
            ArticleListContent(
                list = item,
                onLinkClick = { link -> onInteraction(ArticleInteraction.OnLinkClick(link)) },
            )
        }

        is LiveBlogViewData -> {
            ArticleLiveBlogContent(
                viewData = item,
                onLoadOldMomentsButtonClick = { scrollToHighlightedMoment, moment, readingOrder ->
                    onInteraction(ArticleInteraction.OnLiveBlogGetOldMomentsButtonClick(scrollToHighlightedMoment, moment, readingOrder))
                },
                onLiveBlogMomentCloseClick = { onInteraction(ArticleInteraction.OnCloseLiveBlogMomentClick) },
                onLiveBlogHighlightMomentClick = { onInteraction(ArticleInteraction.OnLiveBlogHighlightMomentClick(momentId = it)) },
                onLiveBlogMomentShareClick = { onInteraction(ArticleInteraction.OnLiveBlogMomentShareClick(viewData = it)) },
                bodyViewDataContent = {
                    BodyViewDataContent(
                        it,
                        viewPool,
                        mediaSourceFactory,
                        onInteraction,
                    )
                },
            )
        }

        is ParagraphViewData -> {
            ArticleParagraphContent(
                paragraph = item,
                onLinkClicked = { link -> onInteraction(ArticleInteraction.OnLinkClick(link)) },
            )
        }

        is PodcastViewData -> {
            ArticlePodcastContent(
                podcast = item,
                viewPool = viewPool,
            )
        }

        is QuestionViewData -> {
            ArticleQuestionContent(
                question = item,
                onLinkClicked = { link -> onInteraction(ArticleInteraction.OnLinkClick(link)) },
            )
        }

        is QuoteViewData -> {
            ArticleQuoteContent(
                quote = item,
            )
        }

        is EditorialTipsViewData -> {
            // Only the group is handed over, together with the full interaction callback, so that
            // content raises its own interactions instead of having them mapped here.
            ArticleEditorialTipsContent(
                viewData = item.group,
                onInteraction = onInteraction,
            )
        }

        is ReviewViewData -> {
            ArticleReviewContent(
                review = item,
            )
        }

        is SubHeaderViewData -> {
            ArticleSubHeaderContent(
                subHeader = item,
                onLinkClicked = { onInteraction(ArticleInteraction.OnLinkClick(it)) },
            )
        }

        is VideoViewData -> {
            ArticleVideoContent(
                video = item,
                viewPool = viewPool,
                mediaSourceFactory = mediaSourceFactory,
            )
        }

        is AdvertisementViewData -> {
            ArticleAdvertisementContent(
                ad = item,
            )
        }
    }
}

/**
 * Adds one lazy list item per body element, each wrapped in a column limited to the restricted
 * content width. An empty body adds no items.
 */
internal fun LazyListScope.articleElementContent(
    body: List<BodyViewData>,
    onInteraction: (articleInteraction: ArticleInteraction) -> Unit,
) {
    // No key is given, so items are identified by position. If the body list is reordered or an
    // element is inserted, remembered state such as the view pool stays with the index, not with
    // the element.
    items(
        count = body.size,
    ) { elementIndex ->
        val item = body[elementIndex]

        // One view pool and one media source factory are remembered per list item, so each body
        // element gets its own instances. They last while that item stays in composition and are
        // rebuilt when it scrolls out and back in.
        val viewPool = remember { MCDPGEmbedViewPool() }
        val mediaSourceFactory = remember { MCDPGMediaSourceFactory() }

        Column(
            modifier = Modifier.restrictedContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BodyViewDataContent(
                item = item,
                viewPool = viewPool,
                mediaSourceFactory = mediaSourceFactory,
                onInteraction = onInteraction,
            )
        }
    }
}
