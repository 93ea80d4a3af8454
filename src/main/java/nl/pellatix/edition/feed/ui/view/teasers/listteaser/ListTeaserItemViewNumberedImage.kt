package nl.pellatix.edition.feed.ui.view.teasers.listteaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as ComposeAppTheme

@Composable
public fun ListTeaserItemViewNumberedImage(
    position: Int,
    modifier: Modifier = Modifier,
    hasLabelOrSublabel: Boolean = false,
    isRound: Boolean = false
) {
    // Top spacing changes depending on whether a label or sublabel is present.
    val positionPaddingTop =
        if (hasLabelOrSublabel)
            AppTheme.dimensions.listTeaserItemNumberImagePaddingTop.get(AppTheme.size)
        else
            AppTheme.dimensions.listTeaserItemNumberImagePaddingTopNoLabel.get(AppTheme.size)
    val positionPaddingBottom = AppTheme.dimensions.listTeaserItemNumberImagePaddingBottom.get(AppTheme.size)
    val positionSize = AppTheme.dimensions.listTeaserItemNumberImageSize.get(AppTheme.size)
    val backgroundColor = ComposeAppTheme.colors.listTeaserNumberedImageBackgroundColor
    // Padding comes first, so it sits outside the sized box and stays uncoloured by the
    // background.
    Box(
        modifier = modifier
            .padding(
                top = positionPaddingTop,
                bottom = positionPaddingBottom
            )
            .width(positionSize)
            // Round images become a circle of the same height as width
            .conditional(isRound) {
                // Same dimension as the width, so the box is square before clipping and
                // CircleShape yields a true circle. The clip comes before background, so the
                // colour is cut to the circle too.
                height(AppTheme.dimensions.listTeaserItemNumberImageSize.get(AppTheme.size)).clip(CircleShape)
            }
            .background(
                color = backgroundColor
            ),
        contentAlignment = Alignment.Center
    ) {
        // The position is shown exactly as passed, with no offset added.
        Text(
            text = position.toString(),
            style = ComposeAppTheme.typography.listTeaser.itemPositionText
        )
    }
}
