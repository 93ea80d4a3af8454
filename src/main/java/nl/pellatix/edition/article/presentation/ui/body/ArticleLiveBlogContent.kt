package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.runtime.Composable
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlockMomentBodyItemContent
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlockMomentHeaderContent
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlockMoreButtonContent
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogHeaderContent
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogHighlightsContent
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogHorizontalDivider
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogMomentCloseButton
import nl.pellatix.edition.article.presentation.ui.body.liveblog.LiveBlogMomentShareButton

/**
 * Picks the composable for one live blog entry by its view data type. The when is used as a
 * statement, so a new LiveBlogViewData subtype with no branch here renders nothing rather than
 * failing to compile.
 */
@Composable
internal fun ArticleLiveBlogContent(
    viewData: LiveBlogViewData,
    onLoadOldMomentsButtonClick: (String, String?, String) -> Unit,
    onLiveBlogMomentCloseClick: () -> Unit,
    onLiveBlogHighlightMomentClick: (String) -> Unit,
    onLiveBlogMomentShareClick: (LiveBlogViewData.LiveBlogMomentShareButtonViewData) -> Unit,
    bodyViewDataContent: @Composable (viewData: BodyViewData) -> Unit,
) {
    when (viewData) {
        is LiveBlogViewData.LiveBlogHeaderViewData -> {
            LiveBlogHeaderContent(viewData)
        }

        is LiveBlogViewData.LiveBlogMomentHeaderViewData -> {
            LiveBlockMomentHeaderContent(viewData)
        }

        is LiveBlogViewData.LiveBlogMomentBodyItemViewData -> {
            // Moment body items wrap ordinary article body content; the caller's
            // bodyViewDataContent renders viewData.item, so live blog moments reuse the same body
            // rendering as regular articles.
            LiveBlockMomentBodyItemContent(
                viewData = viewData,
                bodyViewDataContent = {
                    bodyViewDataContent(viewData.item)
                },
            )
        }

        is LiveBlogViewData.LiveBlogDividerViewData -> {
            LiveBlogHorizontalDivider(viewData)
        }

        is LiveBlogViewData.LiveBlogLoadOldMomentsButtonViewData -> {
            // The three String arguments of onLoadOldMomentsButtonClick, the second nullable, are
            // filled by LiveBlockMoreButtonContent from viewData; this function only passes the
            // callback through.
            LiveBlockMoreButtonContent(
                viewData = viewData,
                onLoadOldMomentsButtonClick = onLoadOldMomentsButtonClick,
            )
        }

        is LiveBlogViewData.LiveBlogMomentCloseButtonViewData -> {
            LiveBlogMomentCloseButton(
                viewData = viewData,
                onClick = onLiveBlogMomentCloseClick,
            )
        }

        is LiveBlogViewData.LiveBlogMomentShareButtonViewData -> {
            // The share callback receives the whole button view data, leaving the caller to choose
            // which of its fields to share.
            LiveBlogMomentShareButton(
                viewData = viewData,
                onClick = onLiveBlogMomentShareClick,
            )
        }

        is LiveBlogViewData.LiveBlogHighlightsViewData -> {
            LiveBlogHighlightsContent(
                viewData = viewData,
                onMomentClick = onLiveBlogHighlightMomentClick,
            )
        }
    }
}
