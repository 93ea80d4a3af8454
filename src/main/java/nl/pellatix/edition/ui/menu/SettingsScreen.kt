package nl.pellatix.edition.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsItem
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsItemViewData
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsSectionViewData
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsViewData
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.widget.genericviews.GenericViews

@Composable
fun SettingsScreen(
    viewData: SettingsViewData,
    toolbarViewData: ToolbarViewData,
    onBackClick: () -> Unit,
    onItemClick: (SettingsItem) -> Unit,
) {

    // Remembered so the same host survives recomposition while the error state is shown; a new
    // host on each pass would drop any snackbar it was showing.
    val snackbarHostState = remember { SnackbarHostState() }

    Column(
        modifier = Modifier
            .background(colorResource(R.color.menu_background))
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Toolbar
        SettingsMenuToolbar(
            viewData = toolbarViewData,
        ) {
            onBackClick()
        }

        // Only one of loading, error or list is shown below the toolbar, and the toolbar stays
        // visible in every state so back navigation always works.
        when (viewData) {
            is SettingsViewData.Loading -> {
                GenericViews.LoadingState()
            }

            is SettingsViewData.Error -> {
                ErrorScreen(
                    viewData = viewData.error,
                    snackbarHostState = snackbarHostState,
                )
            }

            is SettingsViewData.Success -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val sections = viewData.sections
                    // Each section adds one header item followed by one item per entry, so an
                    // empty section still contributes a header slot, which renders nothing when
                    // showHeader is false.
                    sections.forEach { section ->
                        item {
                            SettingsSectionHeader(section)
                        }
                        items(section.items) { item ->
                            ListItemView(
                                data = item,
                                onItemClick = onItemClick,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SettingsSectionHeader(data: SettingsSectionViewData) {
    // A hidden header still occupies a lazy item, but it emits no layout, so it takes up no
    // height.
    if (data.showHeader) {
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .restrictedContentWidth(false)
                    .padding(horizontal = Spacing.x200),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.padding(top = Spacing.x300, bottom = Spacing.x100),
                    text = data.title(),
                    style = data.headerStyle,
                    color = data.headerTextColor(),
                )
                HorizontalDivider(
                    thickness = Size.x0125,
                    color = data.dividerColor(),
                )
            }
        }
    }
}

@Composable
private fun ListItemView(data: SettingsItemViewData, onItemClick: (SettingsItem) -> Unit) {
    // Built once per composition and captured by the click lambda, so a click reports the values
    // resolved in the last composition of this row.
    val item = data.toSettingsItem()

    Box(
        modifier = Modifier
            .restrictedContentWidth(false)
            .clickable { onItemClick(item) }
            .padding(horizontal = Spacing.x200),
        contentAlignment = Alignment.TopStart,
    ) {
        val icon = data.icon
        // Rows without an icon lay the text out flush at the start; with an icon, the text is
        // offset by the icon width plus a Size.x150 gap, so it does not line up with icon-less
        // rows.
        if (icon != null) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Decorative only: the title text beside it carries the meaning for accessibility,
                // so no content description is given.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = Spacing.x150),
                )
                Spacer(modifier = Modifier.width(Size.x150))
                SettingItem(data)
            }
        } else {
            SettingItem(data)
        }
    }
}

@Composable
private fun SettingItem(data: SettingsItemViewData) {
    Column(
        modifier = Modifier.padding(vertical = Spacing.x150),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = data.title(),
            style = data.titleStyle,
            color = data.textColor(),
        )
        // The subtitle is optional; when it is absent, no padding or empty Text is added and the
        // row keeps only the title height.
        data.subtitle?.let { subtitle ->
            Text(
                modifier = Modifier.padding(top = Spacing.x050),
                text = subtitle(),
                style = data.subtitleStyle,
                color = data.textColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )
        }
    }
}

/**
 * Resolves every text field now, inside composition, so the click handler receives plain values
 * and never has to call back into Compose to read titles, subtitles or extras.
 */
@Composable
private fun SettingsItemViewData.toSettingsItem(): SettingsItem =
    SettingsItem(
        title = title(),
        subtitle = subtitle?.invoke(),
        type = type,
        url = url,
        extra = extra?.invoke(),
        submenu = submenu,
    )
