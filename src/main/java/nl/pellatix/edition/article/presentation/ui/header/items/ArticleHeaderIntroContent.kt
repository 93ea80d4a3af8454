package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.article.model.header.HeaderIntroViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.resources

/**
 * The column's horizontal alignment comes from the divider setting, so a divider narrower than the
 * text is placed by that same value.
 */
@Composable
internal fun ArticleHeaderIntroContent(
    intro: HeaderIntroViewData,
    onLinkClicked: (String) -> Unit
) = Column(
    modifier = Modifier.restrictedContentWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = intro.bottomDivider.toAlignment(),
) {
    HtmlText(
        text = intro.text(resources()),
        modifier = Modifier.fillMaxWidth(),
        style = intro.textStyle[AppTheme.size]
            .copy(hyphens = Hyphens.Auto),
        linkTextColor = intro.linkTextColor(),
        onLinkClicked = onLinkClicked,
        textAlign = intro.textAlignment.toTextAlign(),
    )
    val bottomDivider = intro.bottomDivider
    // Spacing above the divider and the divider itself appear only for the Shown case; the bottom
    // spacing below is added either way.
    if (bottomDivider is HeaderIntroViewData.BottomDivider.Shown) {
        Spacer(modifier = Modifier.height(bottomDivider.topPadding))
        // A width of -1 dp means the divider spans the full width
        val dividerModifier = when {
            // The -1 dp value is compared exactly, so any other negative width falls through to
            // the fixed-width branch.
            bottomDivider.width == Dp(-1f) -> Modifier
                .fillMaxWidth()
            else -> Modifier
                .width(bottomDivider.width)
        }
        // With an asset the divider is drawn as a tinted image whose height is the divider
        // thickness; without one a plain Divider line is used, so both paths share the same width
        // rule and colour.
        val asset = bottomDivider.asset
        if (asset != null) {
            Image(
                painter = painterResource(asset),
                contentDescription = null,
                modifier = dividerModifier.height(bottomDivider.thickness),
                contentScale = bottomDivider.assetContentScale,
                colorFilter = ColorFilter.tint(AppTheme.colors.foregroundPrimary)
            )
        } else {
            Divider(
                modifier = dividerModifier,
                thickness = bottomDivider.thickness,
                color = AppTheme.colors.foregroundPrimary
            )
        }
    }
    // Bottom spacing is looked up per screen size and follows the divider when one is shown.
    Spacer(modifier = Modifier.height(intro.bottomSpacing[AppTheme.size]))
}
