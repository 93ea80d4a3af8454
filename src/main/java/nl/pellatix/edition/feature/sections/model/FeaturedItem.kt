package nl.pellatix.edition.feature.sections.model

import androidx.annotation.DrawableRes
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Data model for a featured section item
 */
sealed class FeaturedItem {
    /**
     * Every variant has a title and an icon; only Newsletters, Cooking, Video and About also carry
     * a url, so code handling those variants can open a link without a lookup.
     */
    abstract val title: ViewDataString
    @get:DrawableRes
    abstract val drawableResource: Int

    /**
     * Variants are plain classes, not data classes, so two instances with equal fields are not
     * equal.
     */
    class Edition(
        override val title: ViewDataString,
        @DrawableRes override val drawableResource: Int
    ) : FeaturedItem()

    class Bookmarks(
        override val title: ViewDataString,
        @DrawableRes override val drawableResource: Int
    ) : FeaturedItem()

    class Puzzles(
        override val title: ViewDataString,
        @DrawableRes override val drawableResource: Int
    ) : FeaturedItem()

    class Newsletters(
        override val title: ViewDataString,
        @DrawableRes override val drawableResource: Int,
        val url: String
    ) : FeaturedItem()

    class Cooking(
        override val title: ViewDataString,
        @DrawableRes override val drawableResource: Int,
        val url: String
    ) : FeaturedItem()

    class Video(
        override val title: ViewDataString,
        @DrawableRes override val drawableResource: Int,
        val url: String
    ) : FeaturedItem()

    class About(
        override val title: ViewDataString,
        @DrawableRes override val drawableResource: Int,
        val url: String
    ) : FeaturedItem()
}
