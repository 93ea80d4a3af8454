package nl.pellatix.edition.overview.presentation.mapper

import java.time.ZonedDateTime

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.dateformatter.DateTimeUtil
import nl.pellatix.edition.overview.presentation.blocks.elements.BookmarkIconViewState
import nl.pellatix.edition.overview.presentation.blocks.elements.DateFooterViewData
import nl.pellatix.edition.overview.presentation.blocks.listitem.toContentItemDateTestStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Maps a publication date to the footer shown under overview content items; the colour it picks
 * depends on the injected brand.
 */
class DateFooterViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * The bookmark icon is always disabled here, so this footer never offers bookmarking.
     */
    fun map(date: ZonedDateTime) = DateFooterViewData(
        dateTextStyle = getDateTextStyle(date),
        bookmark = BookmarkIconViewState.Disabled,
    )

    /**
     * The date is passed as its ISO string from ZonedDateTime.toString(), so the formatter must
     * accept that format.
     */
    private fun getDateTextStyle(time: ZonedDateTime) = StyleableViewDataString(
        RawString(DateTimeUtil.toDayInMonthAndYearWithTime(time.toString())),
        brand.toContentItemDateTestStyle(),
        brand.toContentForegroundColor(),
    )

    /**
     * The when has no else branch, so adding a brand to DpgBrand fails to compile until a colour
     * is chosen here.
     */
    private fun DpgBrand.toContentForegroundColor(): ViewDataColor = when (this) {
        DpgBrand.Libelle,
        DpgBrand.Margriet,
        DpgBrand.Humo,
        DpgBrand.Volkskrant,
        DpgBrand.DeMorgen,
        DpgBrand.Trouw,
        -> RawColor(AppLightColors.neutral_900, AppDarkColors.neutral_900)

        // Parool alone uses neutral_1000 instead of neutral_900, in both light and dark themes.
        DpgBrand.Parool -> RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)
    }
}
