/*
 * Reads the image's caption state and leaves early when there is nothing to draw. Otherwise it
 * lays out one Row: a decoration picked by photoCreditDecoration, then a single Text whose
 * annotated string joins caption and credits, each in its own span style. The colour from
 * photoCreditColor is shared by the border, the icon tint and the text.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Caption and credits under an image, in the image's photo credit colour. A hidden caption, or a
 * shown one with neither text, draws nothing.
 */
@Composable
internal fun ArticleImagePhotoCredit(
    modifier: Modifier = Modifier,
    image: ImageViewData,
) {
    // as? gives null for any caption other than Shown, and the elvis return leaves before any UI
    // is emitted.
    val caption = image.caption as? ImageViewData.Caption.Shown ?: return
    if (caption.caption == null && caption.credits == null) return
    val color = image.photoCreditColor()
    // Copied into a local val so the when below can smart cast it to WithIcon and read its icon.
    val decoration = image.photoCreditDecoration

    // IntrinsicSize.Min makes the row as tall as its content, which lets the border's
    // fillMaxHeight match the text height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(top = Spacing.x100),
        verticalAlignment = Alignment.Top,
    ) {
        when (decoration) {
            // A vertical line before the text; the credit keeps its own inset next to it.
            ImageViewData.PhotoCreditDecoration.WithBorder -> {
                Spacer(
                    Modifier
                        .fillMaxHeight()
                        .width(Size.x025)
                        .background(color)
                )
                Spacer(Modifier.width(Spacing.x100))
            }
            is ImageViewData.PhotoCreditDecoration.WithIcon -> {
                // A null contentDescription keeps the icon out of accessibility; its tint is the
                // credit colour.
                Icon(
                    painter = painterResource(decoration.icon),
                    contentDescription = null,
                    tint = color,
                    modifier = Modifier
                        .padding(end = Spacing.x050)
                        .size(Size.x200),
                )
            }
            ImageViewData.PhotoCreditDecoration.NoIcon -> Unit
        }
        Text(
            text = buildAnnotatedString {
                caption.caption?.let {
                    withStyle(caption.photoDescriptionStyle.get().toSpanStyle()) { append(it) }
                }
                // With caption "A", credits "B" and separator true the text is "A | B"; with
                // separator false it is "A B"; without a caption it is just "B".
                caption.credits?.let {
                    // The separator only stands between two texts.
                    if (caption.caption != null) append(if (caption.separator) " | " else " ")
                    withStyle(caption.photoSourceStyle.get().toSpanStyle()) { append(it) }
                }
            },
            color = color,
        )
    }
}
