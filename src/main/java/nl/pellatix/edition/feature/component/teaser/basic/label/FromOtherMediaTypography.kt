package nl.pellatix.edition.feature.component.teaser.basic.label

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.pellatix.edition.ui.components.system.AppFontFamily

/**
 * FromOtherMedia is a teaser type that has its own typography.
 */
object FromOtherMediaTypography {

    /**
     * Line height is 1.15 times the font size (21 × 1.15 = 24.15sp), tighter than the label style
     * below.
     */
    @Composable
    fun basicTeaserItemTextFontStyle() = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontWeight = FontWeight.W500,
        fontSize = 21.sp,
        lineHeight = 24.15.sp,
    )

    /**
     * Line height is 1.25 times the font size (13 × 1.25 = 16.25sp).
     */
    fun basicTeaserItemLabelFontStyle() = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontWeight = FontWeight.W400,
        fontSize = 13.sp,
        lineHeight = 16.25.sp,
    )
}
