package nl.pellatix.ui.compose.textstyle

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.ui.compose.AppColors

/**
 * Implementers only supply defaultFontFamily, and every style that builds on defaultTextStyle
 * follows it.
 */
interface BrandTypographyBase {
    val defaultFontFamily: FontFamily
    /**
     * Merging onto TextStyle.Default fills every unset attribute, so copy() results below never
     * carry unspecified values from this base.
     */
    fun defaultTextStyle(appColors: AppColors) = TextStyle.Default.plus(
        TextStyle(
            color = appColors.textPrimary,
            fontFamily = defaultFontFamily
        )
    )

    /**
     * This style ignores defaultFontFamily and always uses Roboto, so brand font overrides do not
     * reach the empty-search hint.
     */
    fun searchEmptyHintFontStyle(appColors: AppColors) =
        TextStyle(
            color = appColors.searchEmptyViewHolderColor,
            fontSize = FontSize.x100,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.Unbranded.roboto,
            lineHeight = LineHeight.x140,
        )

    fun sectionSubtitleFontStyle(appColors: AppColors): TextStyle {
        return defaultTextStyle(appColors)
    }

    /**
     * This is built from a bare TextStyle rather than defaultTextStyle, so attributes not set here
     * stay unspecified and are inherited from the surrounding text.
     */
    fun pushBoxErrorStateFontStyle(appColor: AppColors): TextStyle {
        return TextStyle(
            color = appColor.errorColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = defaultFontFamily,
            lineHeight = 16.9.sp,
        )
    }

    fun errorTitleTextStyle(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    fun errorMessageTextStyle(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01.em
        )
    }

    fun retryButtonTextStyle(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            color = appColor.retryButtonTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    fun errorSnackBarTextStyle(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
        )
    }

    fun errorSnackBarActionButtonStyle(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

    fun toolbarMenuOptionsTextStyle(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor)
    }

    fun timelinesTeaserTitle(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 20.sp
        )
    }

    /**
     * A line height equal to the font size (13sp) keeps single lines tight, but wrapped text will
     * have no extra leading.
     */
    fun timelinesTeaserPublishTime(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.W300,
            lineHeight = 13.sp
        )
    }

    fun timelinesTeaserFooter(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
            lineHeight = 14.sp
        )
    }
}
