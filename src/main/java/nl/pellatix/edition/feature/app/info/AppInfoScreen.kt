package nl.pellatix.edition.feature.app.info

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import nl.pellatix.common.utils.copyTextToClipboard
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun AppInfoScreen(
    model: AppInfoViewModel = viewModel(),
    onBackButtonClick: () -> Unit,
    onShareButtonClick: (ShareEvent) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so the
    // screen shows the last state it received until then.
    AppInfoContent(
        state = model.appInfoScreenState.collectAsStateWithLifecycle().value,
        onBackButtonClick = onBackButtonClick,
        onShareButtonClick = onShareButtonClick
    )
}

@Composable
private fun AppInfoContent(
    state: AppInfoScreenState,
    onBackButtonClick: () -> Unit,
    onShareButtonClick: (ShareEvent) -> Unit,
) {
    Scaffold(
        modifier = Modifier.background(AppTheme.colors.backgroundPrimary),
        topBar = { AppInfoScreenToolbar(state, onBackButtonClick, onShareButtonClick) }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            contentAlignment = Alignment.TopCenter
        ) {
            // Every state change, not only a Success arriving, triggers the fade, because the
            // whole state is the target; any non-Success state fades to an empty area.
            Crossfade(
                targetState = state,
                modifier = Modifier.restrictedContentWidth(),
                label = "PublicDebugScreen cross fade animation",
            ) { state ->
                when (state) {
                    is AppInfoScreenState.Success -> {
                        UserInfo(state)
                    }

                    else -> {}
                }
            }
        }
    }
}

@Composable
private fun DataItem(name: String, value: String) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(vertical = Spacing.x050),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 lets the text take the remaining width so the button stays at the end of
            // the row.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name,
                    style = Styles.titleTextStyle()
                )
                // The value is selectable so part of it can be copied by hand; the button copies
                // the whole value.
                SelectionContainer {
                    Text(
                        text = value,
                        style = Styles.descriptionTextStyle()
                    )
                }
            }
            // The icon shows Share, but the tap only copies the value to the clipboard; sharing
            // happens through the toolbar action.
            IconButton(onClick = {
                value.copyTextToClipboard(context)
            }) {
                Icon(
                    imageVector = Icons.Default.Share,
                    contentDescription = null
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier
                .padding(Spacing.x050)
                .fillMaxWidth(),
            thickness = Size.x0125
        )
    }
}

@Composable
private fun AppInfoScreenToolbar(
    state: AppInfoScreenState,
    onBackButtonClick: () -> Unit,
    onShareButtonClick: (ShareEvent) -> Unit
) {
    // The toolbar reads share data from every state, so each AppInfoScreenState must provide
    // appInfoShareViewData, not just Success.
    val toolbarActions = state.appInfoShareViewData.toolbarActions
    Toolbar(
        viewData = ToolbarViewData(
            ToolbarViewData.ToolbarNavigation.Back,
            ToolbarViewData.Content.Title(state.toolbarTitle()),
            toolbarActions,
        ),
        onNavigationClick = { onBackButtonClick() },
        onActionClick = { onShareButtonClick(state.appInfoShareViewData.shareEvent) },
    )
}

@Composable
internal fun UserInfo(success: AppInfoScreenState.Success) {
    LazyColumn {
        items(success.data.size) { index ->
            val (title, value) = success.data.toList()[index]
            // title and value are invoked here, during composition, so they are read again each
            // time the row recomposes.
            DataItem(title(), value())
        }
    }
}
