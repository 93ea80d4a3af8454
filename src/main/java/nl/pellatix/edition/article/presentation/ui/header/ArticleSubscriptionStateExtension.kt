package nl.pellatix.edition.article.presentation.ui.header

import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Null for None, which means no bell icon is drawn.
 */
val HeaderAuthorSubscriptionState.icon: Int?
    get() = when (this) {
        is HeaderAuthorSubscriptionState.Subscribed ->
            R.drawable.ic_notification_bell_filled

        is HeaderAuthorSubscriptionState.NotSubscribed ->
            R.drawable.ic_notification_bell_empty

        HeaderAuthorSubscriptionState.None ->
            null
    }

/**
 * Returns null for None, matching the null icon. A null authorName is replaced by the
 * default-author string resource.
 */
fun HeaderAuthorSubscriptionState.getIconContentDescription(authorName: String?): ViewDataString? {
    // The author argument is built before the when, even for None, where it goes unused.
    val authorArgument = listOf(
        authorName ?: ResourceString(
            R.string.Article_followableAuthorIcon_accessibility_notification_defaultAuthor
        )
    )
    return when (this) {
        is HeaderAuthorSubscriptionState.Subscribed ->
            ResourceString(
                R.string.Article_followableAuthorIcon_accessibility_notification_on_android,
                authorArgument
            )

        is HeaderAuthorSubscriptionState.NotSubscribed ->
            ResourceString(
                R.string.Article_followableAuthorIcon_accessibility_notification_off_android,
                authorArgument
            )

        HeaderAuthorSubscriptionState.None -> null
    }
}
