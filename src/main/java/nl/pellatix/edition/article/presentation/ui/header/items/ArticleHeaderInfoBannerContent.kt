package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.article.model.header.HeaderInfoBannerViewData
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

/**
 * Shows a full-width coloured banner whose content is centred and limited to the restricted
 * content width, followed by a spacer.
 */
@Composable
fun ArticleHeaderInfoBannerContent(
    infoBanner: HeaderInfoBannerViewData,
    onInfoClicked: (InformationViewData) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(infoBanner.backgroundColor()),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .restrictedContentWidth()
                .padding(vertical = Spacing.x200),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo, like the label, sub-label and icon, is optional; a null value leaves it
            // out of the row.
            infoBanner.imageUrl?.let {
                ArticleHeaderBrandLogo(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = Spacing.x100),
                    imageUrl = it
                )
            }
            val text = buildAnnotatedString {
                infoBanner.label?.let {
                    withStyle(it.style.get(AppTheme.size).toSpanStyle()) {
                        // The trailing space separates the label from the sub-label; it is added
                        // even when no sub-label follows.
                        append(it.text() + " ")
                    }
                }
                infoBanner.subLabel?.let {
                    withStyle(it.style.get(AppTheme.size).toSpanStyle()) {
                        append(it.text())
                    }
                }
            }
            // The weight lets long text wrap within the space left by the logo and icon instead of
            // pushing the icon out of the row.
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentWidth(Alignment.Start)
                    .padding(end = Spacing.x050)
                    .weight(1f),
                color = AppTheme.colors.foregroundPrimary
            )
            // Takes a share of the leftover width so the icon stays at the end of the row, while
            // the text keeps most of the row through its larger weight.
            Spacer(Modifier.weight(0.1f))
            infoBanner.clickableIcon?.let {
                InformationIcon(it, onInfoClicked)
            }
        }
    }
    // Emitted after the Box, so the spacing sits below the banner's background rather than inside
    // it; its height follows the current screen size.
    Spacer(Modifier.height(infoBanner.bottomSpacing.get(AppTheme.size)))
}

/**
 * Tapping the icon passes its own information data to the callback.
 */
@Composable
private fun InformationIcon(
    icon: HeaderInfoBannerViewData.ClickableIcon,
    onInfoClicked: (InformationViewData) -> Unit
) {
    Icon(
        painter = painterResource(id = icon.resource),
        contentDescription = resources().getString(icon.contentDescription),
        modifier = Modifier
            .clickableWithBounce { onInfoClicked(icon.informationViewData) }
            .wrapContentSize(),
        tint = AppTheme.colors.foregroundPrimary
    )
}
