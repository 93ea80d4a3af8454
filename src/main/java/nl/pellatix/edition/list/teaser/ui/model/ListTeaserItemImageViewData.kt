package nl.pellatix.edition.list.teaser.ui.model

/**
 * An image is either an Akamai id with its SEO slug, or a direct URL carrying its own pixel size.
 */
sealed class ListTeaserItemImageViewData {
    data class Akamai(val id: String, val seoSlug: String) : ListTeaserItemImageViewData()
    data class Url(val imageSource: String, val width: Int, val height: Int) : ListTeaserItemImageViewData()
}
