package nl.pellatix.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.ui.compose.decoration.BaseBrandDecoration

object BrandDecorations : BaseBrandDecoration() {
    override val toolbarShadow: Dp = 1.dp
    override val toolbarShadowPadding: Dp = 16.dp
    /**
     * Turns on right-aligned teaser images for this brand.
     */
    override val isImageRightAligned: Boolean = true
    override val pushBoxBackgroundBracketsEnabled: Boolean = true

    fun toolbarImageContentModifier(modifier: Modifier): Modifier {
        // Fixed 126 by 30 dp box for the toolbar image, regardless of the image's own size.
        return modifier.width(126.dp)
            .height(30.dp)
    }

    /**
     * Toolbar text is always shown lower-cased.
     */
    fun toolbarTextModifier(text: AnnotatedString): AnnotatedString = text.toLowerCase()

    /**
     * Lower-casing uses the current locale, so results can differ by device language.
     */
    fun pushBoxTagTextModifier(text: String): String = text.toLowerCase(Locale.current)
}
