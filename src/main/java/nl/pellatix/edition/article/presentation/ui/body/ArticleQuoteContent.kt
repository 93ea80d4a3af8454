package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.article.model.body.QuoteViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.edition.viewdata.resources

@Composable
internal fun ArticleQuoteContent(
    quote: QuoteViewData,
) {
    // Start and end padding depend on screen size class, so the same quote can be indented
    // differently on large screens.
    Column(
        modifier = Modifier.padding(
            start = quote.spacings.start.get(AppTheme.size),
            end = quote.spacings.end.get(AppTheme.size),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Max gives the row a finite height equal to its tallest child, so the
        // vertical line's fillMaxHeight stretches to the quote text's height instead of collapsing
        // to zero or filling unbounded space.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(
                if (AppTheme.size.isLarge()) Spacing.x150 else Spacing.x100,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            QuoteVerticalIllustration(quote.startIllustration)
            ArticleQuoteContainer(
                quote = quote,
            )
        }
        // Trailing gap after the whole quote, larger on large screens, separates it from the next
        // body element.
        Spacer(
            modifier = Modifier.height(
                if (AppTheme.size.isLarge()) Spacing.x500 else Spacing.x400,
            ),
        )
    }
}

@Composable
private fun ArticleQuoteContainer(
    quote: QuoteViewData,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        QuoteHorizontalIllustration(
            illustration = quote.topIllustration,
        )
        // Full width so textAlign has room to take effect; wrap-content text would make centre or
        // end alignment look like start.
        QuoteText(
            modifier = Modifier.fillMaxWidth(),
            string = quote.content.text,
            style = quote.content.style,
            textAlign = quote.textAlign,
            color = quote.content.color(),
        )
        Spacer(
            modifier = Modifier.height(
                height = quote.spacings.bottomQuote.get(AppTheme.size),
            ),
        )
        QuoteSubTextContainer(
            author = quote.author,
            organisation = quote.organisation,
            textAlign = quote.textAlign,
            alignment = quote.subtextAlignment,
        )
        Spacer(
            modifier = Modifier.height(
                height = quote.spacings.bottomOrganisation.get(AppTheme.size),
            ),
        )
        QuoteHorizontalIllustration(
            illustration = quote.bottomIllustration,
        )
    }
}

@Composable
private fun QuoteHorizontalIllustration(
    illustration: QuoteViewData.Illustration,
) {
    // Used for both top and bottom illustrations, so a Line here is a fixed-width horizontal rule
    // rather than the full-height bar drawn at the start.
    when (illustration) {
        is QuoteViewData.Illustration.Line -> {
            Divider(
                modifier = Modifier
                    .width(Size.x900)
                    .padding(
                        bottom = Spacing.x150,
                    ),
                thickness = illustration.thickness,
                color = AppTheme.colors.foregroundPrimary,
            )
        }

        QuoteViewData.Illustration.Quote -> {
            Icon(
                painter = painterResource(R.drawable.quotation_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        bottom = Spacing.x050,
                    ),
                tint = AppTheme.colors.foregroundPrimary,
            )
        }

        QuoteViewData.Illustration.None -> Unit
    }
}

@Composable
private fun QuoteVerticalIllustration(
    illustration: QuoteViewData.Illustration,
) {
    // Only a line can be drawn beside the quote; a quote icon or None as start illustration
    // renders nothing, though the row spacing is still applied.
    when (illustration) {
        is QuoteViewData.Illustration.Line -> {
            // Width is set to the thickness because Divider otherwise fills the available width;
            // combined with fillMaxHeight this draws a vertical bar as tall as the row.
            Divider(
                modifier = Modifier
                    .width(illustration.thickness)
                    .fillMaxHeight(),
                thickness = illustration.thickness,
                color = AppTheme.colors.foregroundPrimary,
            )
        }

        else -> Unit
    }
}

@Composable
private fun QuoteSubTextContainer(
    author: QuoteViewData.Content?,
    organisation: QuoteViewData.Content?,
    textAlign: TextAlign,
    alignment: QuoteViewData.SubTextAlignment,
) {
    when (alignment) {
        is QuoteViewData.SubTextAlignment.Vertical -> {
            QuoteSubText(
                modifier = Modifier.fillMaxWidth(),
                author = author,
                textAlign = textAlign,
                organisation = organisation,
            )
        }

        is QuoteViewData.SubTextAlignment.Horizontal -> {
            @OptIn(ExperimentalLayoutApi::class)
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    space = Spacing.x050,
                    alignment = alignment.horizontalAlignment,
                ),
            ) {
                // Inside FlowRow both author and organisation texts share this modifier, so they
                // align on their first text baseline even when their styles have different sizes,
                // and wrap to a new line when they don't fit side by side.
                QuoteSubText(
                    modifier = Modifier.alignBy(FirstBaseline),
                    author = author,
                    textAlign = textAlign,
                    organisation = organisation,
                )
            }
        }
    }
}

@Composable
private fun QuoteSubText(
    modifier: Modifier = Modifier,
    author: QuoteViewData.Content?,
    textAlign: TextAlign,
    organisation: QuoteViewData.Content?,
) {
    // Author and organisation are optional and each is skipped on null; with both null nothing is
    // drawn, but the spacer after the sub text still adds bottomOrganisation height.
    if (author != null) {
        QuoteText(
            modifier = modifier,
            string = author.text,
            style = author.style,
            textAlign = textAlign,
            color = author.color(),
        )
    }
    if (organisation != null) {
        QuoteText(
            modifier = modifier,
            string = organisation.text,
            style = organisation.style,
            textAlign = textAlign,
            color = organisation.color(),
        )
    }
}

@Composable
private fun QuoteText(
    modifier: Modifier = Modifier,
    string: ViewDataString,
    style: ResponsiveTextStyle,
    textAlign: TextAlign,
    color: Color,
){
    // Resolves the string against current resources at composition, so it follows configuration
    // changes such as locale.
    val text = string(resources())
    val textStyle = style.get(AppTheme.size)
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Visible,
        maxLines = Int.MAX_VALUE,
        style = textStyle,
    )
}
