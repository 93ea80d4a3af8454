package nl.pellatix.edition.feature.edition.archive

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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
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
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.edition.archive.model.ArchiveHeaderViewData
import nl.pellatix.edition.feature.edition.archive.model.ArchiveItemViewData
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
fun ArchiveScreen(
    viewModel: ArchiveScreenViewModel = hiltViewModel(),
    onArchiveItemClick: (String) -> Unit,
    onUpdateAppButtonClick: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and it resumes with the latest
    // state.
    val viewState = viewModel.viewState.collectAsStateWithLifecycle().value
    val coroutineScope = rememberCoroutineScope()

    // A change to another kind of state fades over 300 ms; a new state of the same kind updates
    // the shown content in place, so the list keeps its rows and scroll position.
    updateTransition(targetState = viewState, label = "Crossfade").Crossfade(
        animationSpec = tween(300),
        contentKey = { it::class }
    ) { data ->
        when (data) {
            is ArchiveScreenViewState.Loading -> LoadingStateEditionArchive(
                modifier = Modifier.padding(16.dp)
            )
            is ArchiveScreenViewState.Error -> EditionArchiveErrorState(
                data.headerViewData,
                data.errorViewData,
                viewModel::onRetryClicked,
                onUpdateAppButtonClick,
            )
            is ArchiveScreenViewState.LiveContent -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = Spacing.x250)
                ) {
                    HeaderView(viewData = data.headerViewData)
                    ItemList(
                        modifier = Modifier.fillMaxSize(),
                        items = data.archiveItems,
                        onClick = { id ->
                            // Select the edition first, then navigate after a short delay.
                            coroutineScope.launch {
                                viewModel.selectMobileEdition(id)
                                // The 300 ms wait matches the 300 ms weight tween in
                                // EditionItemRow, so the selected row can finish turning bold
                                // before navigation. The coroutine runs in the composition's
                                // scope, so navigation is skipped if ArchiveScreen leaves
                                // composition first.
                                delay(300L)
                                onArchiveItemClick(id)
                            }
                        },
                    )
                }
            }
            // An empty archive and any other state render nothing inside the crossfade.
            ArchiveScreenViewState.EmptyArchiveArchiveScreenView -> Unit
            else -> Unit
        }
    }

    // This sits outside the Crossfade, so the screen view is tracked whatever state is showing.
    ScreenViewTrackingHandler(viewModel::trackScreenView)
}

@Composable
private fun EditionItemRow(
    viewData: ArchiveItemViewData,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(Spacing.x200),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // There is no key, and ItemList gives its items no key either, so this progress follows
        // the row's position in the list, not its id.
        val progress = remember { Animatable(0f) }

        // The weight is interpolated from progress, for example 0.5 gives a weight between Normal
        // (400) and Bold (700), about 550. derivedStateOf recomposes only when the resulting
        // weight changes.
        val fontWeightAnimated by remember(progress) {
            derivedStateOf {
                androidx.compose.ui.text.font.lerp(
                    FontWeight.Normal,
                    FontWeight.Bold,
                    progress.value
                )
            }
        }
        // This restarts whenever the selection flag flips. Because progress starts at 0, a row
        // that is already selected on first display animates up to bold instead of appearing bold.
        LaunchedEffect(viewData.isEditionSelected) {
            progress.animateTo(
                targetValue = if (viewData.isEditionSelected) 1f else 0f,
                animationSpec = tween(300)
            )
        }
        Column(modifier = Modifier.weight(1f).padding(Spacing.x100)) {
            Text(
                text = viewData.title.text(),
                color = viewData.titleColor(),
                fontWeight = fontWeightAnimated,
                style = viewData.title.style.get(AppTheme.size)
            )
        }
        // The badge appears and disappears at once, but its text shares the title's animated
        // weight.
        if (viewData.isEditionSelected) {
            Box(
                modifier = Modifier.border(
                    Size.x0125,
                    AppTheme.colors.buttonBorderDisabled,
                    RoundedCornerShape(Size.x600)
                ), contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = viewData.editionSelectedText(),
                    style = viewData.subtitleStyle.get(AppTheme.size),
                    modifier = Modifier.padding(Spacing.x150),
                    color = AppTheme.colors.textSecondary,
                    fontWeight = fontWeightAnimated,
                )
            }
        }
    }
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = Spacing.x200),
        thickness = Size.x0125,
        color = viewData.dividerColor()
    )
}

@Composable
private fun EditionArchiveErrorState(
    headerViewData: ArchiveHeaderViewData,
    errorViewData: ErrorViewData,
    onRetryClick: () -> Unit,
    onUpdateAppButtonClick: () -> Unit,
) {

    Column(modifier = Modifier.fillMaxSize()) {
        HeaderView(viewData = headerViewData)
        ErrorScreen(viewData = errorViewData, onRetryClick = onRetryClick)
    }

    // The dialog is composed on top of the error screen, which stays visible underneath with its
    // retry action.
    if (errorViewData.isUpdateRequired) {
        UpdateRequiredDialog(
            LocalContext.current,
            onUpdateAppButtonClick
        )
    }
}

@Composable
private fun HeaderView(
    modifier: Modifier = Modifier,
    viewData: ArchiveHeaderViewData,
) {
    // The header has a fixed height, and its text is centred vertically within it.
    Column(
        modifier = modifier
            .height(Size.x600)
            .fillMaxWidth()
            .background(viewData.backgroundColor()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = viewData.text.text(),
            modifier = Modifier.padding(horizontal = Spacing.x200),
            color = viewData.textColor(),
            style = viewData.text.style.get(AppTheme.size),
        )
    }
}

@Composable
private fun ItemList(
    modifier: Modifier = Modifier,
    items: List<ArchiveItemViewData>,
    onClick: ((id: String) -> Unit)? = null,
) {
    LazyColumn(modifier = modifier, state = rememberLazyListState()) {
        items(items.size) {
            val item = items[it]
            // With a null onClick the row still shows click feedback but does nothing.
            EditionItemRow(item, onClick = { onClick?.invoke(item.id) })
        }
    }
}
