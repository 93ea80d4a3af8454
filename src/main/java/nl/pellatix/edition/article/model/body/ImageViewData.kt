package nl.pellatix.edition.article.model.body

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * contentDescription is computed in the constructor, so copy() recomputes it. A Shown caption with
 * null text falls back to alt, and it is null when both are missing.
 */
data class ImageViewData(
    override val blockId: String,
    val alt: String? = null,
    val bottomBorder: BottomBorder = BottomBorder.None,
    val caption: Caption,
    val imageId: String,
    val resizeOption: ResizeOption,
    val aspectRatio: Float?,
    val photoCreditColor: ViewDataColor,
    val photoCreditDecoration: PhotoCreditDecoration,
    val seoSlug: String,
) : BodyViewData() {

    // A shown caption takes precedence over the alt text
    val contentDescription: String? = when (caption) {
        is Caption.Shown -> caption.caption ?: alt
        is Caption.Hidden -> alt
    }

    sealed class BottomBorder {
        data object None : BottomBorder()

        data class Black(
            val height: Dp
        ) : BottomBorder()
    }

    sealed class Caption {
        data object Hidden : Caption()

        /**
         * caption and credits may each be null independently, so either line can be absent.
         */
        data class Shown(
            val caption: String?,
            val credits: String?,
            val photoDescriptionStyle: ResponsiveTextStyle,
            val photoSourceStyle: ResponsiveTextStyle,
            val separator: Boolean
        ) : Caption()
    }

    sealed class PhotoCreditDecoration {
        data object NoIcon : PhotoCreditDecoration()

        data object WithBorder : PhotoCreditDecoration()

        data class WithIcon(
            @DrawableRes val icon: Int
        ) : PhotoCreditDecoration()
    }

    sealed class ResizeOption {
        /**
         * Nullable only because ResizeWidth allows missing sizes. CropAndResizeWidth always
         * supplies both, plus a crop origin x and y.
         */
        abstract val width: Float?
        abstract val height: Float?

        data class CropAndResizeWidth(
            val x: Float,
            val y: Float,
            override val width: Float,
            override val height: Float,
        ) : ResizeOption()

        data class ResizeWidth(override val width: Float?, override val height: Float?) : ResizeOption()
    }
}
