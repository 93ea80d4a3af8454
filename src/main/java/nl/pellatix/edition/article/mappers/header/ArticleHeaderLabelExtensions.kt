package nl.pellatix.edition.article.mappers.header

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.toDpgBrand
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderLabelViewData
import nl.pellatix.edition.article.model.header.HeaderPremiumLabelViewData
import nl.pellatix.edition.article.model.header.HeaderSubLabelViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.article.model.header.style.toLiveblogHeaderLabelStyle
import nl.pellatix.edition.article.model.header.style.toLiveblogHeaderSubLabelStyle
import nl.pellatix.edition.image.domain.model.ImageOverlayStyleTextColor
import nl.pellatix.edition.ui.components.label.label.toLabelStyleableViewDataString
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.label.premium.toPremiumLabelViewData
import nl.pellatix.edition.ui.components.label.sublabel.toSubLabelStyleableViewDataString
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Neutral gray border shared by all labels; the light and dark themes use different shades so the
 * border stays visible on each background.
 */
private val defaultLabelBorderColor =
    RawColor(
        light = AppLightColors.neutral_600,
        dark = AppDarkColors.neutral_800,
    )

/**
 * Default text color, taken from the same neutral_1000 level in the light and dark palettes.
 */
private val defaultForegroundColor =
    RawColor(
        light = AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000,
    )

/**
 * Applies the overlay color if the ArticleType is [ArticleType.Overlay].
 *
 * [brandSpecificColor] used as fallback if not part of overlay
 */
internal fun Header.applyOverlayColorIfNeeded(type: ArticleType, brandSpecificColor: ViewDataColor = defaultForegroundColor): ViewDataColor {
    // Only overlay articles take their color from the image overlay style; every other type gets
    // the caller's brand color unchanged.
    return if (type is ArticleType.Overlay) {
        when (imageOverlayStyle?.textColor) {
            ImageOverlayStyleTextColor.WHITE -> RawColor(
                light = Color.White,
                dark = Color.White,
            )

            ImageOverlayStyleTextColor.BLACK -> RawColor(
                light = Color.Black,
                dark = Color.Black,
            )

            // A missing or unrecognised overlay text color falls back to white and logs a warning,
            // so an overlay article always gets a usable foreground color.
            ImageOverlayStyleTextColor.UNKNOWN,
            null,
            -> RawColor(
                light = Color.White,
                dark = Color.White,
            )
                .also {
                    Tolbaaken.w("Overlay content color is NULL or UNKNOWN. Falling back to WHITE.")
                }
        }
    } else {
        // Callers pass defaultLabelBorderColor for borders and rely on the default foreground
        // color otherwise, so one overlay choice drives both border and text.
        brandSpecificColor
    }
}

/**
 * Each brand sets its own liveblog look: label casing, foreground color, dot size and color, dot
 * end padding, and an optional dot top or bottom padding. A header without a label yields
 * null before the brand is checked.
 */
internal fun Header.toLiveblogLabelViewData(brand: ArticleBrand) = label?.let {
    when (brand) {
        // Neutral has no liveblog styling, so an error is logged and the label is left out; the
        // let { null } keeps the branch typed as nullable so listOfNotNull drops it.
        ArticleBrand.Neutral -> Tolbaaken.e("Neutral brand is not supported for liveblog label view data.").let { null }
        ArticleBrand.Humo -> {
            HeaderLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it, ViewDataString.StylingOptions.Uppercase),
                    style = brand.toLiveblogHeaderLabelStyle(),
                ),
                borderColor = defaultLabelBorderColor,
                foregroundColor = defaultForegroundColor,
                liveblogDotSize = 6.dp,
                liveblogDotColor = RawColor(
                    light = AppLightColors.torchRed500,
                    dark = AppDarkColors.torchRed600,
                ),
                liveblogDotPaddingEnd = Spacing.x025,
            )
        }

        // De Morgen and Margriet set a liveblog dot top padding of Spacing.x0125; the other brands
        // keep the HeaderLabelViewData default.
        ArticleBrand.DeMorgen -> {
            HeaderLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it, ViewDataString.StylingOptions.Uppercase),
                    style = brand.toLiveblogHeaderLabelStyle(),
                ),
                borderColor = defaultLabelBorderColor,
                foregroundColor = RawColor(
                    light = AppLightColors.crimson600,
                    dark = AppDarkColors.crimson600,
                ),
                liveblogDotSize = 10.dp,
                liveblogDotColor = RawColor(
                    light = AppLightColors.crimson600,
                    dark = AppDarkColors.crimson600,
                ),
                liveblogDotPaddingEnd = Spacing.x025,
                liveblogDotPaddingTop = Spacing.x0125,
            )
        }

        ArticleBrand.Libelle -> {
            HeaderLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it, ViewDataString.StylingOptions.Uppercase),
                    style = brand.toLiveblogHeaderLabelStyle(),
                ),
                borderColor = defaultLabelBorderColor,
                foregroundColor = RawColor(
                    light = AppLightColors.redDamask600,
                    dark = AppDarkColors.redDamask500,
                ),
                liveblogDotSize = 10.dp,
                liveblogDotColor = RawColor(
                    light = AppLightColors.redDamask600,
                    dark = AppDarkColors.redDamask500,
                ),
                liveblogDotPaddingEnd = Spacing.x050,
            )
        }

        ArticleBrand.Volkskrant -> {
            HeaderLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it, ViewDataString.StylingOptions.Uppercase),
                    style = brand.toLiveblogHeaderLabelStyle(),
                ),
                borderColor = defaultLabelBorderColor,
                foregroundColor = RawColor(
                    light = AppLightColors.burntSienna600,
                    dark = AppDarkColors.burntSienna600,
                ),
                liveblogDotSize = 6.dp,
                liveblogDotColor = RawColor(
                    light = AppLightColors.burntSienna600,
                    dark = AppDarkColors.burntSienna600,
                ),
                liveblogDotPaddingEnd = Spacing.x050,
            )
        }

        // Parool and Trouw keep the label text as written; the other brands force it to uppercase.
        ArticleBrand.Parool -> {
            HeaderLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it),
                    style = brand.toLiveblogHeaderLabelStyle(),
                ),
                borderColor = defaultLabelBorderColor,
                foregroundColor = RawColor(
                    light = AppLightColors.alizaranCrimson600,
                    dark = AppDarkColors.alizaranCrimson400,
                ),
                liveblogDotSize = 10.dp,
                liveblogDotColor = RawColor(
                    light = AppLightColors.alizaranCrimson600,
                    dark = AppDarkColors.alizaranCrimson400,
                ),
                liveblogDotPaddingEnd = Spacing.x050,
                liveblogDotPaddingBottom = Spacing.x0125,
            )
        }

        ArticleBrand.Trouw -> {
            HeaderLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it),
                    style = brand.toLiveblogHeaderLabelStyle(),
                ),
                borderColor = defaultLabelBorderColor,
                foregroundColor = defaultForegroundColor,
                liveblogDotSize = 10.dp,
                liveblogDotColor = RawColor(
                    light = AppLightColors.endeavour500,
                    dark = AppDarkColors.endeavour200,
                ),
                liveblogDotPaddingEnd = Spacing.x050,
                liveblogDotPaddingBottom = Spacing.x025,
            )
        }

        ArticleBrand.Margriet -> {
            HeaderLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it, ViewDataString.StylingOptions.Uppercase),
                    style = brand.toLiveblogHeaderLabelStyle(),
                ),
                borderColor = defaultLabelBorderColor,
                foregroundColor = RawColor(
                    light = AppLightColors.mandy600,
                    dark = AppDarkColors.mandy500,
                ),
                liveblogDotSize = 10.dp,
                liveblogDotColor = RawColor(
                    light = AppLightColors.mandy600,
                    dark = AppDarkColors.mandy500,
                ),
                liveblogDotPaddingEnd = Spacing.x025,
                liveblogDotPaddingTop = Spacing.x0125,
            )
        }
    }
}

/**
 * Returns null when the header has no sub label; only Humo colors the liveblog sub label red, and
 * the rest use the default foreground.
 */
internal fun Header.toLiveblogSubLabelViewData(brand: ArticleBrand) = subLabel?.let {
    when (brand) {
        // As with the liveblog label, Neutral logs an error and yields null, so the header shows
        // no sub label instead of failing.
        ArticleBrand.Neutral -> Tolbaaken.e("Neutral brand is not supported for liveblog sub label view data.").let { null }
        ArticleBrand.Humo -> {
            HeaderSubLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it, ViewDataString.StylingOptions.Uppercase),
                    style = brand.toLiveblogHeaderSubLabelStyle(),
                    color = RawColor(
                        light = AppLightColors.torchRed500,
                        dark = AppDarkColors.torchRed600,
                    ),
                ),
            )
        }

        // De Morgen keeps its liveblog sub label in original casing while its liveblog label is
        // uppercase.
        ArticleBrand.DeMorgen -> {
            HeaderSubLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it),
                    style = brand.toLiveblogHeaderSubLabelStyle(),
                    color = defaultForegroundColor,
                ),
            )
        }

        ArticleBrand.Libelle -> {
            HeaderSubLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it, ViewDataString.StylingOptions.Uppercase),
                    style = brand.toLiveblogHeaderSubLabelStyle(),
                    color = defaultForegroundColor,
                ),
            )
        }

        ArticleBrand.Volkskrant -> {
            HeaderSubLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it, ViewDataString.StylingOptions.Uppercase),
                    style = brand.toLiveblogHeaderSubLabelStyle(),
                    color = defaultForegroundColor,
                ),
            )
        }

        ArticleBrand.Parool -> {
            HeaderSubLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it),
                    style = brand.toLiveblogHeaderSubLabelStyle(),
                    color = defaultForegroundColor,
                ),
            )
        }

        ArticleBrand.Trouw -> {
            HeaderSubLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it),
                    style = brand.toLiveblogHeaderSubLabelStyle(),
                    color = defaultForegroundColor,
                ),
            )
        }

        ArticleBrand.Margriet -> {
            HeaderSubLabelViewData(
                text = StyleableViewDataString(
                    text = RawString(it, ViewDataString.StylingOptions.Uppercase),
                    style = brand.toLiveblogHeaderSubLabelStyle(),
                    color = defaultForegroundColor,
                ),
            )
        }
    }
}

/**
 * The premium label comes from the DPG brand mapping; PremiumLabelViewData.None maps to null so
 * the header list leaves it out.
 */
internal fun ArticleBrand.toPremiumLabelViewData(isPremium: Boolean): HeaderPremiumLabelViewData? =
    when (val premiumLabelViewData = this.toDpgBrand().toPremiumLabelViewData(isPremium)) {
        PremiumLabelViewData.None -> null
        is PremiumLabelViewData.PremiumLabel -> HeaderPremiumLabelViewData(premiumLabelViewData)
    }

internal fun Header.toLabelHeaderViewDataContent(
    alignment: HeaderItemHorizontalAlignment,
    type: ArticleType,
    hasLiveBlog: Boolean,
    contentWidth: ResponsiveDimension = HeaderViewDataContent.defaultContentWidth,
): HeaderViewDataContent {
    return HeaderViewDataContent(
        rows =
        when {
            // A liveblog header shows only its brand-styled label and sub label, without the
            // premium label; other articles show premium label, label and sub label in that order.
            hasLiveBlog ->
                listOfNotNull(
                    toLiveblogLabelViewData(type.brand),
                    toLiveblogSubLabelViewData(type.brand),
                )

            else ->
                listOfNotNull(
                    type.brand.toPremiumLabelViewData(isPremium),
                    toLabelViewData(type),
                    toSubLabelViewData(type),
                )
        },
        alignment = alignment,
        contentWidth = contentWidth,
        baselineItems = type.brand.shouldBaseLineItems(),
        horizontalSpacing = type.brand.toRowHorizontalSpacing().dp,
    )
}

/**
 * Builds a [HeaderLabelViewData] for the provided [type]
 *
 * contrary to live blogs, the labels don't have a brand specific look and feel and are generated based on the DPGBrand
 *
 * If this method returns it will always contain a label. But can return null if no label is provided.
 */
internal fun Header.toLabelViewData(type: ArticleType): HeaderLabelViewData? = label?.let { articleTypeLabel ->
    val brand = type.brand.toDpgBrand()

    // The border and foreground use the same overlay rule, so on an overlay both take the overlay
    // text color, and elsewhere the border stays neutral while the text uses the default
    // foreground.
    HeaderLabelViewData(
        text = brand.toLabelStyleableViewDataString(articleTypeLabel),
        borderColor = applyOverlayColorIfNeeded(type, defaultLabelBorderColor),
        foregroundColor = applyOverlayColorIfNeeded(type),
    )
}

/**
 * Builds a [HeaderSubLabelViewData] for the provided [type]
 *
 * contrary to live blogs, the labels don't have a brand specific look and feel and are generated based on the DPGBrand
 *
 * If this method returns it will always contain a sub label. But can return null if no sub label is provided.
 */
internal fun Header.toSubLabelViewData(type: ArticleType): HeaderSubLabelViewData? = subLabel?.let { subLabelString ->
    val brand = type.brand.toDpgBrand()

    // The when over DpgBrand lists every brand, so adding a brand to DpgBrand makes this fail to
    // compile until its sub label styling is chosen.
    when (brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Libelle,
        DpgBrand.Margriet,
        DpgBrand.Parool,
        -> {
            HeaderSubLabelViewData(
                text =
                brand.toSubLabelStyleableViewDataString(
                    subLabel = subLabelString,
                    foregroundColor = applyOverlayColorIfNeeded(type),
                ),
            )
        }

        // Humo keeps its red sub label outside overlays; on an overlay the overlay text color
        // replaces it.
        DpgBrand.Humo -> {
            HeaderSubLabelViewData(
                text =
                brand.toSubLabelStyleableViewDataString(
                    subLabel = subLabelString,
                    foregroundColor =
                    applyOverlayColorIfNeeded(
                        type,
                        RawColor(
                            light = AppLightColors.torchRed500,
                            dark = AppDarkColors.torchRed600,
                        ),
                    ),
                ),
            )
        }

        DpgBrand.Trouw,
        DpgBrand.Volkskrant,
        -> {
            // Trouw and Volkskrant columns never show a sub label, even when one is set; the early
            // return leaves the whole let block, so the function yields null here.
            if (type is ArticleType.Column) return null
            HeaderSubLabelViewData(
                text =
                brand.toSubLabelStyleableViewDataString(
                    subLabel = subLabelString,
                    foregroundColor = applyOverlayColorIfNeeded(type),
                ),
            )
        }
    }
}
