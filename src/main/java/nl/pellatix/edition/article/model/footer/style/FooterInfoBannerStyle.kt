package nl.pellatix.edition.article.model.footer.style

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Every brand gets the same neutral style, with separate compact and medium sizes.
 */
fun toFooterInfoBannerStyle() = ResponsiveTextStyle(
    compact = FooterInfoBannerIntroStyleCompact.neutral,
    medium = FooterInfoBannerIntroStyleMedium.neutral,
)
