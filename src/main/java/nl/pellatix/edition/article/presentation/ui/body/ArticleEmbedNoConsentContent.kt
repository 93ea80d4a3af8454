package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * An embed the reader has not given social media consent for is not loaded; only its bottom gap
 * stays, so the body spacing is the same as with the embed.
 */
@Composable
fun ArticleEmbedNoConsentContent() {
    Spacer(modifier = Modifier.height(if (AppTheme.size.isLarge()) Spacing.x500 else Spacing.x400))
}
