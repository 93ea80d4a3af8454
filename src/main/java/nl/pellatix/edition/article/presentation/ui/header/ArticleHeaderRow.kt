package nl.pellatix.edition.article.presentation.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.FirstBaseline

import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.article.model.header.HeaderBylineViewData
import nl.pellatix.edition.article.model.header.HeaderImageViewData
import nl.pellatix.edition.article.model.header.HeaderInfoBannerViewData
import nl.pellatix.edition.article.model.header.HeaderIntroViewData
import nl.pellatix.edition.article.model.header.HeaderLabelViewData
import nl.pellatix.edition.article.model.header.HeaderPremiumLabelViewData
import nl.pellatix.edition.article.model.header.HeaderSpacerViewData
import nl.pellatix.edition.article.model.header.HeaderSubLabelViewData
import nl.pellatix.edition.article.model.header.HeaderTitleViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderBylineContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderImageContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderInfoBannerContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderIntroContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderLabelContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderPremiumLabelContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderSubLabelContent
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderTitleContent
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.screenElementHorizontalPadding
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
internal fun ArticleHeaderRow(
    viewData: HeaderViewDataContent,
    onInteraction: (ArticleInteraction) -> Unit,
) {
    Row(
        modifier = Modifier.articleHeaderRowModifier(viewData),
        horizontalArrangement = Arrangement.spacedBy(
            viewData.horizontalSpacing,
            viewData.alignment.toHorizontalAlignment(),
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        viewData.rows.forEach { row ->
            val modifier = Modifier.conditional(viewData.baselineItems) {
                alignBy(FirstBaseline)
            }

            // Each row type maps to exactly one content composable. A new HeaderViewDataContent
            // row type needs a branch here, or it is silently not rendered.
            when (row) {
                is HeaderInfoBannerViewData -> {
                    ArticleHeaderInfoBannerContent(
                        infoBanner = row,
                        onInfoClicked = { onInfoClicked(onInteraction, it) },
                    )
                }

                is HeaderSpacerViewData -> {
                    // The spacer sets only a height. Inside this Row it adds no horizontal gap,
                    // although spacedBy still puts horizontalSpacing on each side of it.
                    Spacer(modifier = Modifier.height(row.spacing.get(AppTheme.size)))
                }

                is HeaderPremiumLabelViewData -> {
                    ArticleHeaderPremiumLabelContent(
                        modifier = modifier,
                        viewData = row.premiumLabelViewData,
                    )
                }

                is HeaderLabelViewData -> {
                    ArticleHeaderLabelContent(
                        modifier = modifier,
                        viewData = row,
                    )
                }

                is HeaderSubLabelViewData -> {
                    ArticleHeaderSubLabelContent(
                        modifier = modifier,
                        viewData = row,
                    )
                }

                is HeaderImageViewData -> {
                    ArticleHeaderImageContent(
                        viewData = row,
                        alignment = viewData.alignment,
                        onImageClicked = { onInteraction(ArticleInteraction.OnImageClick(it)) },
                    )
                }

                is HeaderIntroViewData -> {
                    ArticleHeaderIntroContent(
                        intro = row,
                        onLinkClicked = { onLinkClicked(onInteraction, it) },
                    )
                }

                is HeaderTitleViewData -> {
                    ArticleHeaderTitleContent(
                        title = row,
                        alignment = viewData.alignment,
                    )
                }

                is HeaderBylineViewData -> {
                    ArticleHeaderBylineContent(
                        viewData = row,
                        alignment = viewData.alignment,
                        onAuthorClick = { authorName, authorUrl ->
                            onAuthorClicked(
                                onInteraction = onInteraction,
                                authorName = authorName,
                                authorUrl = authorUrl,
                            )
                        },
                        onSubscriptionClick = { onAuthorSubscriptionState, authorsSubscribeUri ->
                            onSubscriptionClick(
                                onInteraction = onInteraction,
                                state = onAuthorSubscriptionState,
                                url = authorsSubscribeUri,
                            )
                        },
                        onAuthorSubscriptionCoachmarkDismissed = {
                            onAuthorSubscriptionCoachmarkDismissed(
                                onInteraction = onInteraction,
                            )
                        },
                    )
                }
            }
        }
    }
}

/**
 * These helpers only wrap the matching ArticleInteraction and pass it to onInteraction. Navigation
 * and subscription handling happen wherever the interaction is consumed.
 */
private fun onLinkClicked(
    onInteraction: (ArticleInteraction) -> Unit,
    link: String,
): Unit = onInteraction(ArticleInteraction.OnLinkClick(link = link))

private fun onAuthorClicked(
    onInteraction: (ArticleInteraction) -> Unit,
    authorName: String,
    authorUrl: String,
) = onInteraction(
    ArticleInteraction.OnAuthorClick(
        name = authorName,
        link = authorUrl,
    ),
)

private fun onInfoClicked(
    onInteraction: (ArticleInteraction) -> Unit,
    data: InformationViewData,
) = onInteraction(ArticleInteraction.OnInfoClick(informationViewData = data))

/**
 * The state is passed along as received, so the handler can tell a subscribe from an unsubscribe
 * by that state.
 */
private fun onSubscriptionClick(
    onInteraction: (ArticleInteraction) -> Unit,
    state: HeaderAuthorSubscriptionState,
    url: String,
) = onInteraction(
    ArticleInteraction.OnAuthorSubscriptionClick(
        subscriptionState = state,
        authorName = url,
    ),
)

private fun onAuthorSubscriptionCoachmarkDismissed(
    onInteraction: (ArticleInteraction) -> Unit,
) = onInteraction(ArticleInteraction.OnAuthorSubscriptionCoachmarkDismissed)

/**
 * Uses composed because AppTheme.size is read inside, and reading it needs a composition. Only
 * rows that hold a premium label, label or sub-label change the modifier; any other mix of rows
 * gets the incoming modifier back unchanged.
 */
private fun Modifier.articleHeaderRowModifier(viewData: HeaderViewDataContent): Modifier = composed {
    // Label rows limit the row to the content width with screen padding
    val hasTextContent = viewData.rows.any {
        it is HeaderPremiumLabelViewData ||
            it is HeaderLabelViewData ||
            it is HeaderSubLabelViewData
    }

    if (hasTextContent) {
        // The content width is resolved for the current screen size, so the cap and the padding
        // follow the device class rather than a fixed value.
        val contentWidth = viewData.contentWidth.get(AppTheme.size)
        // Order matters: widthIn caps the width first, then fillMaxWidth fills up to that cap, and
        // the padding is applied inside it. If fillMaxWidth came first, the row would span the
        // whole screen before the cap took effect.
        this
            .widthIn(max = contentWidth)
            .fillMaxWidth()
            .padding(screenElementHorizontalPadding(contentWidth.value.toInt()))
    } else {
        this
    }
}
