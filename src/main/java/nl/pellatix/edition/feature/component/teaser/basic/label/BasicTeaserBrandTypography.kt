package nl.pellatix.edition.feature.component.teaser.basic.label

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

object BasicTeaserBrandTypography {
    val title: TextStyle
        @Composable
        get() = basicTeaserItemTitleFontStyle()

    val intro: TextStyle
        @Composable
        get() = basicTeaserItemIntroFontStyle()
}
