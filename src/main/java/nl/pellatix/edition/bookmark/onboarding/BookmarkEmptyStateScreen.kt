package nl.pellatix.edition.bookmark.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.bookmark.onboarding.styles.BookmarkOnboardingStyles
import nl.pellatix.edition.feature.bookmark.R
import nl.pellatix.edition.feature.component.style.markdown
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.ui.icon.dpg

@Composable
fun BookmarksEmptyContent() {
    BookmarkBox {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.Bookmarks_emptyState_title),
                style = BookmarkOnboardingStyles.labelTextStyle
            )
            Text(
                text = stringResource(R.string.Bookmarks_emptyState_de),
                style = BookmarkOnboardingStyles.titleTextStyle,
                modifier = Modifier.padding(top = 16.dp, bottom = 40.dp)
            )
        }
    }
}

@Composable
fun BookmarksLoginRequiredContent(
    onLoginClick: () -> Unit,
) {
    BookmarkBox {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BookmarkingIcon()
            Text(
                text = stringResource(R.string.Bookmarks_onboarding_header).markdown(),
                modifier = Modifier.padding(bottom = 16.dp),
                style = BookmarkOnboardingStyles.labelTextStyle
            )
            Text(
                text = stringResource(R.string.Bookmarks_onboarding_title),
                modifier = Modifier.padding(bottom = 40.dp),
                textAlign = TextAlign.Center,
                style = BookmarkOnboardingStyles.titleTextStyle
            )
            // Login is delegated to the caller through onLoginClick; this screen holds no login
            // state itself.
            PrimaryButton(
                text = stringResource(R.string.Bookmarks_onboarding_loginButtonTitle),
                onClick = onLoginClick
            )
        }
    }
}

@Composable
private fun BookmarkBox(content: @Composable BoxScope.() -> Unit) {
    // The outer full-width Box centres the width-restricted inner Box, so on wide screens the
    // content stays in the middle instead of hugging the start edge.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Padding is applied after restrictedContentWidth, so the 40dp inset falls inside the
        // restricted width rather than being added to it; reversing the order changes the usable
        // text width.
        Box(
            modifier = Modifier
                .restrictedContentWidth(false)
                .padding(horizontal = 40.dp),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

@Composable
fun BookmarkingIcon(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .padding(bottom = 40.dp)
            .size(120.dp)
            .background(
                color = BookmarkOnboardingStyles.topIconBackgroundColor,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(Icons.dpg.bookmark_filled),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = BookmarkOnboardingStyles.topIconTintColor
        )
    }
}
