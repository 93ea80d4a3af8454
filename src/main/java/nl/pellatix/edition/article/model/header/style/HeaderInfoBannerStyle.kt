package nl.pellatix.edition.article.model.header.style

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * There is no brand or article type input, so every article gets the neutral info banner intro.
 * Compact and regular come from matching style objects.
 */
fun toHeaderInfoBannerIntroStyle(): ResponsiveTextStyle {
    return ResponsiveTextStyle(
        compact = HeaderInfoBannerIntroStyleCompact.neutral,
        medium = HeaderInfoBannerIntroStyleMedium.neutral
    )
}

/**
 * Like the intro style, this returns only the neutral pair, whatever the brand.
 */
fun toHeaderInfoBannerAuthorStyle(): ResponsiveTextStyle {
    return ResponsiveTextStyle(
        compact = HeaderInfoBannerAuthorStyleCompact.neutral,
        medium = HeaderInfoBannerAuthorStyleMedium.neutral
    )
}
