package nl.pellatix.edition.feature.edition.header.pushbanner

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ThemeColor
import nl.pellatix.edition.viewdata.ViewDataColor

class EditionPushBannerViewDataMapper @Inject constructor(
    private val dpgBrand: DpgBrand,
) {

    private val pushBannerBoarderColor =
        RawColor(AppLightColors.neutral_500, AppDarkColors.neutral_500)
    /**
     * Built once at construction, which is safe because getDefaultFontFamily only reads the
     * constructor-injected brand.
     */
    private val defaultTextStyle = TextStyle(
        fontSize = FontSize.x90,
        fontWeight = FontWeight.W400,
        fontFamily = getDefaultFontFamily(),
        lineHeight = LineHeight.x125,
    )

    /**
     * The message defaults to null, so calling without arguments yields a banner with styling but
     * no message text.
     */
    operator fun invoke(message: String? = null): EditionPushBannerViewData {
        return EditionPushBannerViewData(
            button = EditionPushBannerViewData.ButtonViewData(
                style = getButtonTextStyle(),
                textColor = ThemeColor.ForegroundPrimary,
                shape = getButtonShape(dpgBrand),
                borderColor = getButtonBorderColor(dpgBrand),
            ),
            message = EditionPushBannerViewData.MessageViewData(
                text = message?.let { RawString(it) },
                style = getMessageTextStyle(dpgBrand),
                textColor = ThemeColor.ForegroundPrimary
            ),
            pushBannerBoarderColor = pushBannerBoarderColor,
        )
    }

    private fun getButtonTextStyle(): TextStyle {
        // An exhaustive when with no else branch, so adding a DpgBrand fails compilation until
        // each mapping here is extended.
        val textStyle = when (dpgBrand) {
            DpgBrand.Libelle -> TextStyle(
                fontWeight = FontWeight.W900,
                letterSpacing = LetterSpacing.x75
            )

            DpgBrand.DeMorgen -> TextStyle(fontWeight = FontWeight.W700)
            DpgBrand.Parool -> TextStyle(fontWeight = FontWeight.W600)
            DpgBrand.Trouw -> TextStyle(fontWeight = FontWeight.W600)
            DpgBrand.Margriet -> TextStyle(fontWeight = FontWeight.W700)
            DpgBrand.Humo -> TextStyle(fontWeight = FontWeight.W700)
            DpgBrand.Volkskrant -> TextStyle(fontWeight = FontWeight.W700)
        }
        // Only the weight (and Libelle's letter spacing) varies per brand; size, family and line
        // height are applied uniformly afterwards, overriding anything set above.
        return textStyle.copy(
            fontSize = FontSize.x75,
            fontFamily = getDefaultFontFamily(),
            lineHeight = LineHeight.x100
        )
    }

    /**
     * Rectangle for Libelle, De Morgen and Parool; large rounded corners for Trouw, Humo and
     * Volkskrant; a small radius only for Margriet.
     */
    private fun getButtonShape(dpgBrand: DpgBrand): Shape {
        return when (dpgBrand) {
            DpgBrand.Libelle,
            DpgBrand.DeMorgen,
            DpgBrand.Parool,
            -> RectangleShape

            DpgBrand.Trouw,
            DpgBrand.Humo,
            DpgBrand.Volkskrant,
            -> RoundedCornerShape(Spacing.x600)

            DpgBrand.Margriet -> RoundedCornerShape(Spacing.x100)
        }
    }

    /**
     * Brands using the neutral border get the same light and dark pair as the banner border.
     */
    private fun getButtonBorderColor(dpgBrand: DpgBrand): ViewDataColor {
        return when (dpgBrand) {
            DpgBrand.Libelle,
            DpgBrand.DeMorgen,
            DpgBrand.Parool,
            DpgBrand.Humo,
            -> ThemeColor.ForegroundPrimary

            DpgBrand.Trouw,
            DpgBrand.Margriet,
            DpgBrand.Volkskrant,
            -> RawColor(
                AppLightColors.neutral_500,
                AppDarkColors.neutral_500
            )
        }
    }

    /**
     * Every brand shares the default message style; Libelle alone adds letter spacing.
     */
    private fun getMessageTextStyle(dpgBrand: DpgBrand): TextStyle {
        return when (dpgBrand) {
            DpgBrand.Libelle -> defaultTextStyle.copy(letterSpacing = LetterSpacing.x75)
            DpgBrand.DeMorgen,
            DpgBrand.Parool,
            DpgBrand.Trouw,
            DpgBrand.Margriet,
            DpgBrand.Humo,
            DpgBrand.Volkskrant,
            -> defaultTextStyle
        }
    }

    /**
     * Called during property initialisation, so it must depend only on the injected brand, not on
     * later-declared properties.
     */
    private fun getDefaultFontFamily(): FontFamily {
        return when (dpgBrand) {
            DpgBrand.Libelle -> AppFontFamily.LI.nexa
            DpgBrand.DeMorgen -> AppFontFamily.DM.museo
            DpgBrand.Parool -> AppFontFamily.PR.balto
            DpgBrand.Trouw -> AppFontFamily.TR.graphik
            DpgBrand.Margriet -> AppFontFamily.MA.cocoGothic
            DpgBrand.Humo -> AppFontFamily.HM.neue
            DpgBrand.Volkskrant -> AppFontFamily.VK.benton
        }
    }
}
