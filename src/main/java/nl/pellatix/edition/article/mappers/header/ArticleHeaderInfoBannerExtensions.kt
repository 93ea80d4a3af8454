package nl.pellatix.edition.article.mappers.header

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.information.toViewData
import nl.pellatix.edition.article.model.ArticleType.Basic
import nl.pellatix.edition.article.model.ArticleType.Basic.Advertorial
import nl.pellatix.edition.article.model.ArticleType.Basic.Default
import nl.pellatix.edition.article.model.ArticleType.Basic.Uam
import nl.pellatix.edition.article.model.header.HeaderInfoBannerViewData
import nl.pellatix.edition.article.model.header.style.toHeaderInfoBannerAuthorStyle
import nl.pellatix.edition.article.model.header.style.toHeaderInfoBannerIntroStyle
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.edition.viewdata.toViewData

/**
 * Default and Advertorial take the label and sub-label from the header. Uam swaps in a fixed
 * source label, and uses the source brand's name and logo. Any of these can be null when the data
 * is missing. Only Advertorial changes the background colour.
 */
fun Header.toHeaderInfoBannerViewData(type: Basic) = when (type) {
    is Default -> createViewData(
        label = label?.toViewData(),
        subLabel = subLabel?.toViewData(),
        bannerColor = neutralBackground,
        imageUrl = null,
        informationViewData = information?.toViewData(),

    )
    is Advertorial -> createViewData(
        label = label?.toViewData(),
        subLabel = subLabel?.toViewData(),
        bannerColor = type.backgroundColor(),
        imageUrl = null,
        informationViewData = information?.toViewData(),
    )
    is Uam -> createViewData(
        label = ResourceString(R.string.ArticleDetail_uam_source_label),
        subLabel = sourceBrand?.displayName?.toViewData(),
        bannerColor = neutralBackground,
        imageUrl = sourceBrand?.logoUrl,
        informationViewData = information?.toViewData(),
    )
}

/**
 * The info icon appears only when information is present, and it opens that information. Missing
 * label or sub-label values stay null instead of becoming empty styled strings.
 */
private fun createViewData(
    label: ViewDataString?,
    subLabel: ViewDataString?,
    bannerColor: ViewDataColor,
    imageUrl: String?,
    informationViewData: InformationViewData?,
) = HeaderInfoBannerViewData(
    label = label?.let { StyleableViewDataString(it, toHeaderInfoBannerIntroStyle()) },
    subLabel = subLabel?.let { StyleableViewDataString(it, toHeaderInfoBannerAuthorStyle()) },
    backgroundColor = bannerColor,
    bottomSpacing = ResponsiveSpacing(Spacing.x300, Spacing.x400),
    clickableIcon = informationViewData?.let { viewData ->
        HeaderInfoBannerViewData.ClickableIcon(
            viewData,
            R.drawable.article_info_icon,
            R.string.content_description_more_info,
        )
    },
    imageUrl = imageUrl,
)

/**
 * Shared fallback colour for Default and Uam banners.
 */
private val neutralBackground = RawColor(
    light = AppLightColors.neutral_400,
    dark = AppDarkColors.neutral_300,
)

/**
 * The advertorial banner tint follows the flavor brand in light mode. In dark mode all flavors use
 * neutral_300.
 */
private fun Advertorial.backgroundColor(): ViewDataColor = when (flavor) {
    // The exhaustive when over DpgBrand means a new brand will not compile until it gets a colour
    // here.
    DpgBrand.DeMorgen, DpgBrand.Parool -> RawColor(
        light = AppLightColors.green100,
        dark = AppDarkColors.neutral_300,
    )
    DpgBrand.Humo, DpgBrand.Volkskrant -> RawColor(
        light = AppLightColors.yellow200,
        dark = AppDarkColors.neutral_300,
    )
    DpgBrand.Libelle, DpgBrand.Margriet -> RawColor(
        light = AppLightColors.neutral_100,
        dark = AppLightColors.neutral_300,
    )
    DpgBrand.Trouw -> RawColor(
        light = AppLightColors.violet200,
        dark = AppDarkColors.neutral_300,

    )
}
