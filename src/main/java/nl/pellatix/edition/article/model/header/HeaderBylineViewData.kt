package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Represents the different possibilities to render the "byline block" of the article header.
 */
sealed class HeaderBylineViewData : HeaderItemContentViewData() {
    /**
     * Every byline variant carries its own bottom spacing, so callers can space the block below
     * the byline without checking which variant they hold.
     */
    abstract val bottomSpacing: ResponsiveSpacing

    /**
     * Represents a byline featuring author(s), date and/or description, optionally featuring
     * divider(s).
     */
    data class AuthorBylineViewData(
        val authorImages: List<String>,
        val authorNames: List<AuthorNameViewData>,
        val authorSeparator: StyleableViewDataString,
        val authorEndSeparator: StyleableViewDataString,
        val description: StyleableViewDataString?,
        val date: StyleableViewDataString,
        val imageCredits: StyleableViewDataString?,
        val bottomDivider: BylineBottomDivider,
        override val bottomSpacing: ResponsiveSpacing,
        val authorSubscriptionViewData: HeaderAuthorSubscriptionViewData,
    ) : HeaderBylineViewData()

    /**
     * Represents a byline featuring a date and source brand, the latter consisting of a logo image
     * and a label.
     */
    data class SourceBrand(
        override val bottomSpacing: ResponsiveSpacing,
        val date: StyleableViewDataString,
        val brandLabel: StyleableViewDataString,
        val brandLogoUrl: String?,
    ) : HeaderBylineViewData()
}
