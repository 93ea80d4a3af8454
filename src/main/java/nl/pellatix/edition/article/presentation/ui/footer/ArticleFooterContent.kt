package nl.pellatix.edition.article.presentation.ui.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.pellatix.edition.article.model.footer.FooterViewData
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Adds lazy-list items for the article footer. Only the Advertorial variant emits anything, and
 * every other variant contributes no items to the list.
 */
fun LazyListScope.articleFooterContent(
    footer: FooterViewData
) {
    // Empty returns before the when, so it never reaches a branch.
    if (footer is FooterViewData.Empty) return

    when (footer) {
        is FooterViewData.Advertorial -> articleFooterAdvertorialContent(footer)
        else -> Unit
    }
}

/**
 * Emits exactly one list item: the info banner text, followed by a bottom spacer that is taller on
 * large screens.
 */
fun LazyListScope.articleFooterAdvertorialContent(viewData: FooterViewData.Advertorial) {
    item {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The background is applied after restrictedContentWidth, so the colour covers only
            // the restricted width. Padding comes after the background, so it sits inside the
            // coloured area.
            with(viewData.infoBanner) {
                Text(
                    text = message.text(),
                    modifier = Modifier
                        .restrictedContentWidth()
                        .background(backgroundColor())
                        .padding(Spacing.x200),
                    color = AppTheme.colors.foregroundPrimary,
                    style = message.style[AppTheme.size]
                )
            }

            // The gap below the banner is x500 on large screen sizes and x400 otherwise.
            Spacer(
                modifier = Modifier.height(
                    if (AppTheme.size.isLarge()) Spacing.x500 else Spacing.x400
                )
            )
        }
    }
}
