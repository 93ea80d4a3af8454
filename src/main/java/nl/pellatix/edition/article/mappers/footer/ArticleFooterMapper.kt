package nl.pellatix.edition.article.mappers.footer

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.domain.model.Information
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.ArticleType.Basic
import nl.pellatix.edition.article.model.ArticleType.Basic.Advertorial
import nl.pellatix.edition.article.model.ArticleType.Column
import nl.pellatix.edition.article.model.ArticleType.Luxury
import nl.pellatix.edition.article.model.ArticleType.Overlay
import nl.pellatix.edition.article.model.footer.FooterInfoBannerViewData
import nl.pellatix.edition.article.model.footer.FooterViewData
import nl.pellatix.edition.article.model.footer.style.toFooterInfoBannerStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor

internal class ArticleFooterMapper(
    private val information: Information?,
    private val type: ArticleType,
) {

    /**
     * A footer banner appears only for an advertorial whose brand is Neutral and that has
     * information. Every other combination maps to Empty.
     */
    internal operator fun invoke() = if (information == null) {
        FooterViewData.Empty
    } else {
        when (type) {
            is Basic.Advertorial -> if (type.brand is ArticleBrand.Neutral) {
                toViewData(type, information = information)
            } else {
                FooterViewData.Empty
            }

            is Basic -> FooterViewData.Empty
            is Luxury -> FooterViewData.Empty
            is Column -> FooterViewData.Empty
            is Overlay -> FooterViewData.Empty
        }
    }

    /**
     * The banner title is the raw description text, not a string resource, so it is shown as
     * provided.
     */
    private fun toViewData(
        type: Advertorial,
        information: Information,
    ) = FooterViewData.Advertorial(
        infoBanner = FooterInfoBannerViewData(
            message = StyleableViewDataString(
                text = RawString(information.description),
                style = toFooterInfoBannerStyle(),
            ),
            backgroundColor = toAdvertorialBackgroundColor(type),
        ),
    )

    /**
     * The flavor picks the banner tint. Libelle and Margriet use a light-palette colour for dark
     * mode as well, unlike the other brands. Any flavor not listed here throws
     * NoWhenBranchMatchedException instead of falling back to a colour.
     */
    private fun toAdvertorialBackgroundColor(
        type: Advertorial,
    ): ViewDataColor = when (type.flavor) {
        DpgBrand.Humo,
        DpgBrand.Volkskrant,
        -> RawColor(
            light = AppLightColors.yellow200,
            dark = AppDarkColors.neutral_300,
        )

        DpgBrand.Libelle,
        DpgBrand.Margriet,
        -> RawColor(
            light = AppLightColors.neutral_100,
            dark = AppLightColors.neutral_300,
        )

        DpgBrand.Parool,
        DpgBrand.DeMorgen,
        -> RawColor(
            light = AppLightColors.green100,
            dark = AppDarkColors.neutral_300,
        )

        DpgBrand.Trouw,
        -> RawColor(
            light = AppLightColors.violet200,
            dark = AppDarkColors.neutral_300,
        )

        else -> throw NoWhenBranchMatchedException()
    }
}
