package nl.pellatix.edition.article.presentation.ui.button

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.button.LiveBlogButtonViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

/**
 * Renders the tappable live blog button that shows the new moments title and a refresh icon.
 */
@Composable
internal fun ArticleLiveBlogNewMomentsCountButtonContent(item: LiveBlogButtonViewData, onButtonClicked: (String) -> Unit) {
    // The transition runs for as long as this composable is in composition, even while the icon is
    // not rotated; the angle is only applied when the item is loading.
    val infiniteTransition = rememberInfiniteTransition(label = "image_rotation")
    // The angle cycles 0 to 360 degrees every 1000 ms with linear easing, so each turn runs at
    // constant speed and the wrap back to 0 looks the same as 360, with no visible jump.
    val refreshIconRotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing)
        ),
        label = "image_rotation",
    )
    // The title is resolved once so the click handler reports exactly the text shown on the
    // button.
    val buttonTitle = item.title(resources())

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Spacing.x400, bottom = Spacing.x200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The pill is centred and capped at the theme's content width for the current screen size,
        // so on wide screens it does not stretch across the full column.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .widthIn(max = AppTheme.dimensions.contentMaxWidth[AppTheme.size])
                .background(item.backgroundColor(), shape = RoundedCornerShape(item.cornerRadius))
                .clickableWithBounce(onClick = { onButtonClicked(buttonTitle) })
                .padding(horizontal = Spacing.x200, vertical = Spacing.x100),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.article_liveblog_moments_button_refresh_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    // Spin the refresh icon while new moments are loading
                    .conditional(item.isLoading) {
                        // Rotating in the graphics layer changes only drawing, so the spinning
                        // icon never triggers relayout of the row or text.
                        this.graphicsLayer {
                            rotationZ = refreshIconRotationAngle
                        }
                    },
            )

            // Long titles stay on one line and are cut with an ellipsis so the button height never
            // changes.
            Text(
                text = buttonTitle,
                modifier = Modifier.padding(start = Spacing.x100),
                color = item.titleColor(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = item.titleTextStyle[AppTheme.size],
            )
        }
    }
}
