/*
 * Builds three ResponsiveTextStyles in the brand's primary font. Each one gives only compact, so
 * medium and expanded reuse it. The font size steps down from x600 to x300 to x100, while the line
 * height grows from 1.15 to 1.25 to 1.5 em.
 */
package nl.pellatix.edition.ui.onboarding.oneapp

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The texts of the welcome step, in the brand's primary font: a large bold title, a subtitle and a
 * plain description.
 */
internal fun DpgBrand.toTitleStyle() = ResponsiveTextStyle(
    TextStyle(
        fontFamily = AppFontFamily.primary(this),
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.x600,
        lineHeight = LineHeight.x115,
    )
)

/**
 * The subtitle is as bold as the title but smaller, with more line spacing (1.25 em).
 */
internal fun DpgBrand.toSubtitleStyle() = ResponsiveTextStyle(
    TextStyle(
        fontFamily = AppFontFamily.primary(this),
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.x300,
        lineHeight = LineHeight.x125,
    )
)

/**
 * The description is the only one of the three in normal weight. Its 1.5 em line height gives the
 * loosest spacing.
 */
internal fun DpgBrand.toDescriptionStyle() = ResponsiveTextStyle(
    TextStyle(
        fontFamily = AppFontFamily.primary(this),
        fontWeight = FontWeight.Normal,
        fontSize = FontSize.x100,
        lineHeight = LineHeight.x150,
    )
)
