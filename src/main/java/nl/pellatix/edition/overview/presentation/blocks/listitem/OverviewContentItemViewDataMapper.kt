package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import java.util.UUID

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.OverviewPageContentItem
import nl.pellatix.edition.overview.presentation.mapper.DateFooterViewDataMapper
import nl.pellatix.edition.overview.presentation.mapper.OverviewContentItemImageViewDataMapper
import nl.pellatix.edition.ui.components.label.label.LabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelExtensionsMapper
import nl.pellatix.edition.ui.components.label.sublabel.SubLabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor

class OverviewContentItemViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
    private val labelToStyleableViewDataMapper: LabelToStyleableViewDataMapper,
    private val subLabelToStyleableViewDataMapper: SubLabelToStyleableViewDataMapper,
    private val overviewContentItemImageViewDataMapper: OverviewContentItemImageViewDataMapper,
    private val premiumLabelExtensionsMapper: PremiumLabelExtensionsMapper,
    private val dateFooterViewDataMapper: DateFooterViewDataMapper
) {
    /**
     * Featured items get the large highlighted title style; list items use the brand's regular
     * content title style.
     */
    fun mapFeaturedItem(item: OverviewPageContentItem): OverviewContentItemViewData {
        val titleStyle =
            getHighlightedArticleTitleTextStyle(brand = brand, title = item.title)
        return item.mapOverviewContentItem(titleStyle = titleStyle)
    }

    fun mapListItem(item: OverviewPageContentItem): OverviewContentItemViewData {
        return item.mapOverviewContentItem(
            titleStyle = StyleableViewDataString(
                text = RawString(item.title),
                style = brand.toContentItemTitleTextStyle()
            )
        )
    }

    /**
     * Shared mapping for featured and list items, so only the title style differs between them.
     */
    private fun OverviewPageContentItem.mapOverviewContentItem(
        titleStyle: StyleableViewDataString
    ): OverviewContentItemViewData {
        return OverviewContentItemViewData(
            uuid = UUID.randomUUID().toString(),
            title = titleStyle,
            intro = getIntroTextStyle(brand = brand, intro = intro),
            premiumLabel = premiumLabelExtensionsMapper(isPremium),
            label = label?.let { labelToStyleableViewDataMapper(it) },
            subLabel = subLabel?.let { subLabelToStyleableViewDataMapper.invoke(it) },
            date = dateFooterViewDataMapper.map(publicationDateTime),
            image = overviewContentItemImageViewDataMapper(image),
            tapAction = tapAction
        )
    }

    /**
     * Starts from an unbranded Roboto base at x400, weight 700, and only swaps the font family per
     * brand, so size, weight and line height match across brands.
     */
    private fun getHighlightedArticleTitleTextStyle(
        brand: DpgBrand,
        title: String
    ): StyleableViewDataString {
        val textStyle = TextStyle(
            fontSize = FontSize.x400,
            fontWeight = FontWeight.W700,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.Unbranded.roboto,
            lineHeight = LineHeight.x110,
        )
        // Exhaustive when over DpgBrand: adding a brand fails to compile until it is given a title
        // font here.
        val brandedStyle = when (brand) {
            DpgBrand.Humo, DpgBrand.Libelle, DpgBrand.Margriet -> textStyle
            DpgBrand.DeMorgen -> textStyle.copy(fontFamily = AppFontFamily.DM.publicoHead)
            DpgBrand.Volkskrant -> textStyle.copy(fontFamily = AppFontFamily.VK.capitoliumHead)
            DpgBrand.Parool -> textStyle.copy(fontFamily = AppFontFamily.PR.quarto)
            DpgBrand.Trouw -> textStyle.copy(fontFamily = AppFontFamily.TR.publicoHead)
        }
        return StyleableViewDataString(
            text = RawString(title),
            style = ResponsiveTextStyle(brandedStyle)
        )
    }

    /**
     * Returns null when there is no intro, so the item shows no intro text.
     */
    private fun getIntroTextStyle(brand: DpgBrand, intro: String?): StyleableViewDataString? {
        return intro?.let { nonNullIntro ->
            StyleableViewDataString(
                text = RawString(nonNullIntro),
                style = brand.toContentItemIntroTextStyle(),
                color = brand.toContentForegroundColor()
            )
        }
    }

    /**
     * Every brand uses neutral_900 except Parool, which uses neutral_1000, in both light and dark
     * themes.
     */
    private fun DpgBrand.toContentForegroundColor(): ViewDataColor {
        return when (this) {
            DpgBrand.Humo            -> RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900
            )

            DpgBrand.DeMorgen        -> RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900
            )

            DpgBrand.Volkskrant      -> RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900
            )

            DpgBrand.Parool          -> RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000
            )

            DpgBrand.Trouw, DpgBrand.Libelle,
            DpgBrand.Margriet        -> RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900
            )
        }
    }
}
