package nl.pellatix.edition.article.presentation.interaction

import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.button.LiveBlogButtonViewData
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData

/**
 * Sealed, so a `when` expression over interactions can be exhaustive, and adding a subtype makes
 * every such expression fail to compile until it handles the new case.
 */
internal sealed class ArticleInteraction {
    /**
     * Events without a payload are data objects, so they print by name and compare equal by type.
     */
    data object OnBackClick : ArticleInteraction()
    data object OnCloseImageGalleryClick : ArticleInteraction()
    data object OnInfoPanelDismiss : ArticleInteraction()
    data object OnRetryClick : ArticleInteraction()
    data object OnAuthorSubscriptionCoachmarkDismissed : ArticleInteraction()
    data object OnCloseLiveBlogMomentClick : ArticleInteraction()
    data object OnUpdateAppButtonClick : ArticleInteraction()
    data class OnAuthorClick(val name: String, val link: String) : ArticleInteraction()
    data class OnAuthorSubscriptionClick(val subscriptionState: HeaderAuthorSubscriptionState, val authorName: String) : ArticleInteraction()
    data class OnImageClick(val id: String) : ArticleInteraction()
    data class OnInfoClick(val informationViewData: InformationViewData) : ArticleInteraction()
    data class OnLinkClick(val link: String) : ArticleInteraction()
    /**
     * liveBlogId and oldestMomentDateTime are nullable, so handlers must cope with either being
     * absent.
     */
    data class OnLiveBlogGetOldMomentsButtonClick(
        val buttonTitle: String,
        val liveBlogId: String?,
        val oldestMomentDateTime: String?
    ) : ArticleInteraction()

    data class OnLiveBlogHighlightMomentClick(val momentId: String) : ArticleInteraction()
    data class OnLiveBlogMomentShareClick(
        val viewData: LiveBlogViewData.LiveBlogMomentShareButtonViewData
    ) : ArticleInteraction()

    data class OnNewMomentsClicked(val analyticsButtonTitle: String, val viewData: LiveBlogButtonViewData) : ArticleInteraction()
    data class OnTeaserClick(val listTeaserItemViewData: ListTeaserItemViewData, val position: Int) : ArticleInteraction()
}
