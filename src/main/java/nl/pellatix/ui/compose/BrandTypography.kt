package nl.pellatix.ui.compose

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.ui.compose.textstyle.BrandTypographyBase

object BrandTypography: BrandTypographyBase {

    /**
     * This is a getter, not a stored value, so each access reads AppFontFamily.TR.graphik again.
     * Only the duoBasicTeaser label and sublabel styles go through it. The other graphik styles
     * name the family directly, so changing this getter does not restyle them.
     */
    override val defaultFontFamily
        get() = AppFontFamily.TR.graphik

    /**
     * Section titles use a Light weight with line height equal to the 24.sp size. This keeps
     * single-line headers compact.
     */
    fun sectionTitleFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 24.sp
    )

    fun listTeaserTitleFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 20.sp
    )

    fun listTeaserMoreFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 12.sp
    )

    /**
     * The thumbnail, numbered and urgent title styles currently have identical values. They are
     * kept as separate overrides so each can be changed without touching the others.
     */
    fun listTeaserItemTitleThumbnailFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 17.sp,
        fontWeight = FontWeight.W800,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 21.sp
    )

    fun listTeaserItemTitleNumberedFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 17.sp,
        fontWeight = FontWeight.W800,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 21.sp
    )

    fun listTeaserItemTitleUrgentFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 17.sp,
        fontWeight = FontWeight.W800,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 21.sp
    )

    /**
     * Label styles set line height equal to font size (14.sp on 14.sp), so a single-line label
     * adds no extra leading above or below the text.
     */
    fun listTeaserItemLabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    /**
     * Only this style reads listTeaserSubLabelColor. The other sublabel styles use textPrimary or
     * colorPrimary, so changing that colour affects list teasers alone.
     */
    fun listTeaserItemSublabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.listTeaserSubLabelColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    /**
     * This is the largest graphik style in this object, at 36.sp with line height equal to size.
     * It reads textSecondary, so it is lighter in colour than the teaser titles next to it.
     */
    fun listTeaserItemPositionTextFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textSecondary,
        fontSize = 36.sp,
        fontWeight = FontWeight.W300,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 36.sp
    )

    fun imageTeaserLabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    fun imageTeaserSublabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    /**
     * The image and column teaser titles share the same values, publicoHead W800 at 24/27. Keep
     * them in step if the headline scale changes.
     */
    fun imageTeaserTitleFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.W800,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 27.sp
    )

    fun imageTeaserIntroFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 20.sp
    )

    fun basicTeaserItemIntroFontStyle(
        appColors: AppColors,
    ) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 20.sp
    )

    fun columnTeaserLabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    /**
     * Column, podcast and quote sublabels share colorPrimary with identical metrics. A change to
     * one will usually need to be made in all three.
     */
    fun columnTeaserSublabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.colorPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    fun columnTeaserTitleFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.W800,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 27.sp
    )

    fun podcastTeaserLabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    fun podcastTeaserSublabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.colorPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    /**
     * The three podcast title styles differ only in size and line height: default is 26/28, square
     * is 24/22 and rectangle is 17/22. All three use publicoHead at Normal weight.
     */
    fun podcastTeaserTitleStyleDefault(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 26.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 28.sp
    )

    fun podcastTeaserTitleStyleSquare(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 22.sp
    )

    fun podcastTeaserTitleStyleRectangle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 22.sp
    )

    /**
     * The appColors argument is ignored. This returns TextStyle.Default, so colour, size and
     * family are left unset and come from whatever the calling text element merges in.
     */
    fun podcastTeaserLengthFontStyle(appColors: AppColors) = TextStyle.Default

    fun balconyTeaserTitleFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 20.sp
    )

    fun quoteTeaserLabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    fun quoteTeaserSublabelFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.colorPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    /**
     * The quote title is the largest style in this object, at 29.sp with a 33.sp line height.
     */
    fun quoteTeaserTitleFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 29.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 33.sp
    )

    /**
     * The intro uses ExtraBold, unlike the Normal weight of the image and basic teaser intros,
     * even though its size and line height match theirs at 14/20.
     */
    fun quoteTeaserIntroFontStyle(appColors: AppColors,) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 20.sp
    )

    /**
     * 21.08.sp is 17 × 1.24. The line height is kept as an exact multiple of the 17.sp font size
     * rather than rounded to 21.sp like the other 17.sp title styles.
     */
    fun duoBasicTeaserItemTitleFontStyle(appColors: AppColors,) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 17.sp,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.TR.publicoHead,
        lineHeight = 21.08.sp
    )

    /**
     * The family comes from defaultFontFamily rather than a direct reference. This style follows
     * any override of that getter.
     */
    fun duoBasicTeaserItemLabelFontStyle(appColors: AppColors,) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 14.sp
    )

    fun duoBasicTeaserItemSubLabelFontStyle(appColors: AppColors,) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 14.sp
    )

    fun moreButtonFontStyle(appColor: AppColors) = TextStyle(
        color = appColor.textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 12.sp
    )

    /**
     * FontStyle.Normal is set explicitly here. Other styles leave fontStyle unset, which lets an
     * enclosing style supply it when merged.
     */
    fun moreButtonInTitleFontStyle(appColors: AppColors) = TextStyle(
        color = appColors.textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 12.sp
    )

    fun pushSettingLinkFontStyle(appColor: AppColors) = TextStyle(
        color = appColor.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    /**
     * This style reads pushWarningColor. Every other push setting style reads textPrimary or
     * textSecondary.
     */
    fun pushSettingLinkWarningFontStyle(appColor: AppColors) = TextStyle(
        color = appColor.pushWarningColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.W300,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 12.sp
    )

    fun pushSettingSectionHeaderFontStyle(appColor: AppColors) = TextStyle(
        color = appColor.textSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.W300,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 12.sp
    )

    fun pushSettingCategoryTitleFontStyle(appColor: AppColors) = TextStyle(
        color = appColor.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 14.sp
    )

    fun pushSettingCategoryDescriptionFontStyle(appColor: AppColors) = TextStyle(
        color = appColor.textSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.W300,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 12.sp
    )

    /**
     * Only the font family is replaced here. Size, weight, colour and line height all come from
     * the base implementation, so a change to those in BrandTypographyBase also shows up in this
     * style.
     */
    override fun pushBoxErrorStateFontStyle(appColor: AppColors) =
        super.pushBoxErrorStateFontStyle(appColor).copy(fontFamily = AppFontFamily.TR.graphik)

    fun pushBoxTitleTextStyle(appColor: AppColors) = TextStyle(
        color = appColor.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 16.sp
    )

    fun pushBoxDescriptionFontStyle(appColor: AppColors) = TextStyle(
        color = appColor.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 21.sp
    )

    /**
     * includeFontPadding = false stops Android from adding the font's extra top and bottom
     * padding. With that, the 13.sp line height sets the row height by itself. Removing it makes
     * these items taller than the other 13.sp text in the box.
     */
    fun pushBoxSectionItemFontStyle(appColor: AppColors) = TextStyle(
        color = appColor.textSecondary,
        fontSize = 13.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 13.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

    /**
     * Only the weight is changed to Light. Every other attribute, including the font family, comes
     * from the base implementation.
     */
    override fun errorMessageTextStyle(appColor: AppColors) =
        super.errorMessageTextStyle(appColor).copy(fontWeight = FontWeight.Light)

    /**
     * The toolbar title is set in graphik W300 with line height equal to its 22.sp size.
     */
    fun toolbarTitleTextStyle(appColor: AppColors) = TextStyle(
        color = appColor.textPrimary,
        fontSize = 22.sp,
        fontWeight = FontWeight.W300,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = 22.sp
    )
}
