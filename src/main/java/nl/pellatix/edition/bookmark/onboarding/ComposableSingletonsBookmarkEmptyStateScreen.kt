package nl.pellatix.edition.bookmark.onboarding

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.bookmark.onboarding.styles.BookmarkOnboardingStyles
import nl.pellatix.edition.feature.bookmark.R

// Empty bookmark list: icon with a centered title and subtitle below it.
internal val bookmarkEmptyStateContent: @Composable BoxScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon comes first so the title and subtitle stack beneath it, all centred by the
        // column's horizontal alignment.
        BookmarkingIcon()
        // The 16dp bottom padding is the only gap between title and subtitle; the subtitle adds no
        // padding of its own.
        Text(
            text = stringResource(R.string.Bookmarks_emptyList_title),
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = BookmarkOnboardingStyles.titleTextStyle
        )
        Text(
            text = stringResource(R.string.Bookmarks_emptyList_subtitle),
            textAlign = TextAlign.Center,
            style = BookmarkOnboardingStyles.descriptionTextStyle
        )
    }
}
