package nl.pellatix.edition.ui.components.button.dropdown

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The bold first text of a [DropDownMenuButton], in the brand's primary font.
 */
fun DpgBrand.dropDownMenuButtonPrimaryTextStyle() = ResponsiveTextStyle(
    dropDownMenuButtonTextStyle().copy(fontWeight = FontWeight.Bold)
)

/**
 * The regular second text of a [DropDownMenuButton].
 */
fun DpgBrand.dropDownMenuButtonSecondaryTextStyle() = ResponsiveTextStyle(
    dropDownMenuButtonTextStyle().copy(fontWeight = FontWeight.Normal)
)

private fun DpgBrand.dropDownMenuButtonTextStyle() = TextStyle(
    fontFamily = AppFontFamily.primary(this),
    fontSize = FontSize.x85,
    lineHeight = LineHeight.x100,
)
