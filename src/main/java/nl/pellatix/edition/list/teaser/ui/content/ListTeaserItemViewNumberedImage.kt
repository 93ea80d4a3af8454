package nl.pellatix.edition.list.teaser.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as UiAppTheme

/**
 * Draws a list teaser's position number centred on a background box. The box width is fixed; the
 * height follows the text unless isRound is set.
 */
@Composable
fun ListTeaserItemViewNumberedImage(
    position: Int,
    modifier: Modifier,
    hasLabelOrSublabel: Boolean = false,
    isRound: Boolean = false
) {
    val appTheme = AppTheme
    // A teaser with a label or sublabel takes a different top padding from one without, so the
    // number lines up with the teaser's first text row.
    val paddingTop = if(hasLabelOrSublabel) {
        appTheme.dimensions.listTeaserItemNumberImagePaddingTop.get(appTheme.size)
    } else {
        appTheme.dimensions.listTeaserItemNumberImagePaddingTopNoLabel.get(appTheme.size)
    }

    Box(
        modifier = modifier
            .padding(
                top = paddingTop,
                bottom = appTheme.dimensions.listTeaserItemNumberImagePaddingBottom.get(appTheme.size)
            )
            .width(appTheme.dimensions.listTeaserItemNumberImageSize.get(appTheme.size))
            .conditional(isRound) {
                // Setting the height equal to the width makes the box square, so the circle clip
                // gives a true circle. The clip comes before background, so only round boxes have
                // their background cut to the circle.
                height(AppTheme.dimensions.listTeaserItemNumberImageSize.get(AppTheme.size))
                    .clip(CircleShape)
            }
            .background(UiAppTheme.colors.listTeaserNumberedImageBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = position.toString(),
            style = UiAppTheme.typography.listTeaser.itemPositionText
        )
    }
}
