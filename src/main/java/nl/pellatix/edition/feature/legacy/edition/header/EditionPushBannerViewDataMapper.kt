package nl.pellatix.edition.feature.legacy.edition.header

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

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
    operator fun invoke(
        message: String? = null,
    ): EditionPushBannerViewData {
        // The message text reuses this colour, so button text and message always share
        // ThemeColor.ForegroundPrimary.
        val buttonTextColor: ViewDataColor = ThemeColor.ForegroundPrimary
        return EditionPushBannerViewData(
            button = EditionPushBannerViewData.ButtonViewData(
                style = getButtonTextStyle(),
                textColor = buttonTextColor,
                shape = getButtonShape(dpgBrand),
                borderColor = getButtonBorderColor(dpgBrand),
            ),
            message = EditionPushBannerViewData.MessageViewData(
                text = message?.let { RawString(it) },
                style = getMessageTextStyle(dpgBrand),
                textColor = buttonTextColor,
            ),
            pushBannerBoarderColor = pushBannerBoarderColor,
        )
    }

    /**
     * Declared after invoke but initialised at construction, so it is ready before invoke can run.
     * Same neutral_500 light/dark pair as the neutral border in getButtonBorderColor.
     */
    private val pushBannerBoarderColor: RawColor = RawColor(
        light = AppLightColors.neutral_500,
        dark = AppDarkColors.neutral_500,
    )

    private fun getButtonTextStyle() = TextStyle(
        fontFamily = getDefaultFontFamily(),
        fontWeight = when (dpgBrand) {
            DpgBrand.Libelle -> FontWeight.Black
            DpgBrand.DeMorgen -> FontWeight.Bold
            DpgBrand.Parool -> FontWeight.SemiBold
            DpgBrand.Trouw -> FontWeight.SemiBold
            DpgBrand.Margriet -> FontWeight.Bold
            DpgBrand.Humo -> FontWeight.Bold
            DpgBrand.Volkskrant -> FontWeight.Bold
        },
        fontSize = FontSize.x75,
        lineHeight = LineHeight.x100,
        letterSpacing = when (dpgBrand) {
            DpgBrand.Libelle -> LetterSpacing.x75
            DpgBrand.DeMorgen -> TextUnit.Unspecified
            DpgBrand.Parool -> TextUnit.Unspecified
            DpgBrand.Trouw -> TextUnit.Unspecified
            DpgBrand.Humo -> TextUnit.Unspecified
            DpgBrand.Volkskrant -> TextUnit.Unspecified
            DpgBrand.Margriet -> TextUnit.Unspecified
        },
    )

    private fun getButtonShape(brand: DpgBrand): Shape {
        // Trouw, Humo and Volkskrant get large rounded corners (Spacing.x600), Margriet small ones
        // (Spacing.x100), and the rest square corners.
        return when (brand) {
            DpgBrand.Libelle -> RectangleShape
            DpgBrand.DeMorgen -> RectangleShape
            DpgBrand.Parool -> RectangleShape
            DpgBrand.Trouw -> RoundedCornerShape(Spacing.x600)
            DpgBrand.Margriet -> RoundedCornerShape(Spacing.x100)
            DpgBrand.Humo -> RoundedCornerShape(Spacing.x600)
            DpgBrand.Volkskrant -> RoundedCornerShape(Spacing.x600)
        }
    }

    /**
     * Rebuilds the neutral colour on every call instead of reusing pushBannerBoarderColor; both
     * have the same light and dark values.
     */
    private fun getButtonBorderColor(brand: DpgBrand): ViewDataColor {
        val primaryColor: ViewDataColor = ThemeColor.ForegroundPrimary
        val neutralLight500bg = RawColor(
            light = AppLightColors.neutral_500,
            dark = AppDarkColors.neutral_500,
        )
        return when (brand) {
            DpgBrand.Libelle -> primaryColor
            DpgBrand.DeMorgen -> primaryColor
            DpgBrand.Parool -> primaryColor
            DpgBrand.Trouw -> neutralLight500bg
            DpgBrand.Margriet -> neutralLight500bg
            DpgBrand.Humo -> primaryColor
            DpgBrand.Volkskrant -> neutralLight500bg
        }
    }

    /**
     * Built once per mapper instance during construction; it reads dpgBrand, which is already set
     * because constructor properties initialise before class-body properties.
     */
    private val defaultTextStyle =
        TextStyle(
            fontFamily = getDefaultFontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = FontSize.x90,
            lineHeight = LineHeight.x125,
        )

    /**
     * Only Libelle differs, adding LetterSpacing.x75 to match its button text; every other brand
     * shares the same defaultTextStyle instance.
     */
    private fun getMessageTextStyle(brand: DpgBrand): TextStyle {
        return when (brand) {
            DpgBrand.Libelle -> defaultTextStyle.copy(
                letterSpacing = LetterSpacing.x75,
            )
            DpgBrand.DeMorgen -> defaultTextStyle
            DpgBrand.Parool -> defaultTextStyle
            DpgBrand.Trouw -> defaultTextStyle
            DpgBrand.Margriet -> defaultTextStyle
            DpgBrand.Humo -> defaultTextStyle
            DpgBrand.Volkskrant -> defaultTextStyle
        }
    }

    /**
     * Shared by the button and message styles, so both always use the same brand font family.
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
