package nl.pellatix.feature.eom.archive

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.lerp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.widget.UpdateRequiredDialog
import nl.pellatix.ui.widget.eom.LoadingStateEditionArchive

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun EditionArchiveScreen(
    archiveViewModel: EomArchiveViewModel = hiltViewModel(),
    onArchiveItemClick: (archiveItemId: String) -> Unit,
    onUpdateAppButtonClick: () -> Unit,
) {
    val viewState by archiveViewModel.viewState.collectAsStateWithLifecycle()
    // This scope is tied to the composition, so if the screen leaves composition during the delay,
    // the pending navigation is cancelled and never runs.
    val coroutineScope = rememberCoroutineScope()

    // Fades only when the type of viewState changes; a new Success with different items keeps the
    // same content, so the list is not recreated.
    updateTransition(targetState = viewState, label = "Crossfade").Crossfade(
        animationSpec = tween(durationMillis = 500),
        contentKey = { it::class }
    ) { state ->
        when (state) {
            is EomArchiveScreenState.Loading -> LoadingStateEditionArchive(modifier = Modifier.padding(16.dp))
            is EomArchiveScreenState.Error -> {
                EditionArchiveErrorState(
                    headerViewData = state.headerViewData,
                    errorViewData = state.errorViewData,
                    onRetryClick = archiveViewModel::onRetryClicked,
                    onUpdateAppButtonClick = onUpdateAppButtonClick
                )
            }

            is EomArchiveScreenState.Success -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = Spacing.x250),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HeaderView(data = state.headerViewData)
                    ItemList(
                        modifier = Modifier.fillMaxSize(),
                        items = state.archiveItems,
                        onClick = { archiveItemId ->
                            coroutineScope.launch {
                                // Select first so the row's isEditionSelected flips and its
                                // animation starts; navigate only afterwards.
                                archiveViewModel.selectMobileEdition(archiveItemId)
                                // Wait 500 ms, the same length as the row's font-weight animation,
                                // so the newly selected row finishes turning bold before
                                // navigation starts.
                                delay(500)
                                onArchiveItemClick(archiveItemId)
                            }
                        }
                    )
                }
            }

            EomArchiveScreenState.EmptyArchive -> {
                // The empty state is not implemented yet
            }
        }
    }
}

@Composable
internal fun EditionItemRow(
    data: EditionArchiveItemViewData,
    onClick: () -> Unit,
) {
    val animatable = remember { Animatable(0f) }
    // Weight follows the animated fraction: 0 gives Normal, 1 gives Bold, and 0.5 gives a weight
    // midway between Normal (400) and Bold (700), so about 550.
    val fontWeight by remember(animatable) {
        derivedStateOf {
            lerp(FontWeight.Normal, FontWeight.Bold, animatable.value)
        }
    }
    // Restarts only when isEditionSelected flips. Because the value starts at 0, a row that is
    // already selected when first composed still animates from Normal to Bold over 500 ms.
    LaunchedEffect(key1 = data.isEditionSelected) {
        animatable.animateTo(
            targetValue = if (data.isEditionSelected) 1f else 0f,
            animationSpec = tween(durationMillis = 500)
        )
    }

    Row (
        Modifier
            .fillMaxWidth()
            .clickable { onClick.invoke() }
            .padding(Spacing.x200),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.weight(1f).padding(Spacing.x100),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.title.text(),
                style = data.title.style.get(AppTheme.size),
                color = data.titleColor.invoke(),
                fontWeight = fontWeight
            )
            // The offline line is added only for editions available offline, so rows can differ in
            // height.
            if (data.offlineAvailable) {
                Text(
                    text = data.offlineAvailableText(),
                    modifier = Modifier.padding(top = Spacing.x025),
                    style = data.subtitleStyle.get(AppTheme.size),
                    color = data.subtitleColor.invoke()
                )
            }
        }
        // The badge appears and disappears at once; only its font weight animates, sharing the
        // title's weight.
        if (data.isEditionSelected) {
            Box(
                modifier = Modifier
                    .border(
                        width = Size.x0125,
                        color = AppTheme.colors.buttonBorderDisabled,
                        shape = RoundedCornerShape(Size.x600)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier.padding(Spacing.x150),
                    text = data.editionSelectedText(),
                    style = data.subtitleStyle.get(AppTheme.size),
                    color = AppTheme.colors.textSecondary,
                    fontWeight = fontWeight
                )
            }
        }
    }

    HorizontalDivider(
        thickness = Size.x0125,
        modifier = Modifier.padding(horizontal = Spacing.x200),
        color = data.dividerColor.invoke()
    )
}

@Composable
private fun EditionArchiveErrorState(
    headerViewData: EditionArchiveHeaderViewData,
    errorViewData: ErrorViewData,
    onRetryClick: () -> Unit,
    onUpdateAppButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderView(data = headerViewData)
        ErrorScreen(
            viewData = errorViewData,
            onRetryClick = onRetryClick
        )
    }

    // Shown on top of the header and error content, not instead of them, for as long as
    // isUpdateRequired is true.
    if (errorViewData.isUpdateRequired) {
        UpdateRequiredDialog(LocalContext.current, onUpdateAppButtonClick)
    }
}

@Composable
private fun HeaderView(
    modifier: Modifier = Modifier,
    data: EditionArchiveHeaderViewData
) {
    // The header has a fixed height, so long header text is clipped rather than growing the
    // header.
    Column(
        modifier = modifier
            .height(Size.x600)
            .fillMaxWidth()
            .background(color = data.backgroundColor.invoke()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text (
            modifier = Modifier.padding(horizontal = Spacing.x200),
            text = data.text.text(),
            style = data.text.style.get(AppTheme.size),
            color = data.textColor.invoke()
        )
    }
}

@Composable
private fun ItemList(
    modifier: Modifier = Modifier,
    items: List<EditionArchiveItemViewData>,
    onClick: ((String) -> Unit)? = null
) {
    LazyColumn(modifier) {
        // Rows are keyed by position, so each row's remembered animation stays with its index and
        // not with an item id.
        items(items.size) { index ->
            val item = items[index]

            EditionItemRow(
                data = item,
                onClick = {
                    onClick?.invoke(item.id)
                }
            )
        }
    }
}
