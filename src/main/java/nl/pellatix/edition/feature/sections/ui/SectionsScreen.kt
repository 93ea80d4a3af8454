package nl.pellatix.edition.feature.sections.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.sections.SectionsViewModel
import nl.pellatix.edition.feature.sections.mapper.mapToToolbarViewData
import nl.pellatix.edition.feature.sections.model.FeaturedItem
import nl.pellatix.edition.feature.sections.model.FeaturedItemViewData
import nl.pellatix.edition.feature.sections.model.FeaturedSectionsViewState
import nl.pellatix.edition.feature.sections.model.SectionHeaderViewData
import nl.pellatix.edition.feature.sections.model.SectionViewData
import nl.pellatix.edition.feature.sections.model.SectionsToolbarViewData
import nl.pellatix.edition.feature.sections.model.SectionsViewState
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ApplySystemBarColors
import nl.pellatix.edition.ui.components.system.colors.defaultTextColor
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun SectionsScreen(puzzlesTitle: String, onNavigationEvent: (NavigationEvent) -> Unit) {
    val viewModel: SectionsViewModel = hiltViewModel()
    val toolbarViewData by viewModel.toolBarViewData.collectAsStateWithLifecycle()
    val sectionsViewState by viewModel.sectionsViewState.collectAsStateWithLifecycle()
    val featuredListViewState by viewModel.featuredSectionsViewState.collectAsStateWithLifecycle()
    ApplySystemBarColors(
        statusBarColor = toolbarViewData.statusBarColor(),
        navBarColor = MaterialTheme.colorScheme.background
    )
    // Keyed on Unit, so the collector starts once per composition entry and is not restarted on
    // recomposition; events emitted while this screen is not composed are not handled here.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect { onNavigationEvent(it) }
    }
    // Read outside the lambda so the tracked title is the one from the state at the latest
    // composition.
    val trackingTitle = sectionsViewState.trackingTitle()
    ScreenViewTrackingHandler(
        trackScreenView = { viewModel.newSectionsScreenOpenEvent(trackingTitle) }
    ) {}
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SectionToolbar(
                data = toolbarViewData,
                onNavigationClick = viewModel::onToolbarNavigationClick,
                onOpenMenuClick = viewModel::onToolbarMenuClick
            )
        },
        content = {
            SectionsView(
                sectionsViewState = sectionsViewState,
                featuredSectionsViewState = featuredListViewState,
                puzzlesTitle = puzzlesTitle,
                onSectionClick = viewModel::onSectionClick,
                onFeaturedSectionClick = viewModel::onFeaturedSectionClick,
                onRetryClick = viewModel::fetchSectionsList,
                paddingValues = it
            )
        }
    )
}

@Composable
private fun FeaturedSectionItem(
    data: FeaturedItemViewData,
    onFeaturedListClick: (FeaturedItem, String) -> Unit
) {
    // Computed once so the title passed to the click handler matches the displayed text.
    val text = data.item.title()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onFeaturedListClick(data.item, text)
            }
            .padding(vertical = Spacing.x150)
            .padding(end = Spacing.x100),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(data.item.drawableResource),
            contentDescription = null,
            tint = defaultTextColor()
        )
        Text(
            text = data.item.title(),
            modifier = Modifier
                .padding(start = Spacing.x100)
                .weight(1f),
            color = defaultTextColor(),
            style = data.textStyle
        )
        Icon(
            painter = painterResource(data.openIcon),
            contentDescription = null,
            tint = defaultTextColor()
        )
    }
}

@Composable
private fun FeaturedSectionsView(
    state: FeaturedSectionsViewState,
    onFeaturedSectionClick: (FeaturedItem, String) -> Unit
) {
    // Any state other than Success, including loading or error, renders nothing, so the featured
    // block silently disappears instead of showing its own feedback.
    if (state !is FeaturedSectionsViewState.Success) {
        return
    }
    Column(
        modifier = Modifier.restrictedContentWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(data = state.headerViewData)
        state.sections.forEach {
            FeaturedSectionItem(data = it, onFeaturedListClick = onFeaturedSectionClick)
            HorizontalDivider()
        }
    }
}

@Composable
private fun SectionHeader(data: SectionHeaderViewData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Spacing.x400),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = data.title(),
            color = defaultTextColor(),
            style = data.headerStyle
        )
        Spacer(Modifier.height(Spacing.x100))
        // The header divider takes its color from the data, unlike the default dividers between
        // rows.
        HorizontalDivider(color = data.dividerColor())
    }
}

@Composable
private fun SectionItem(data: SectionViewData, depth: Int, onSectionClick: (SectionViewData) -> Unit) {
    // Each row draws its own divider under it, so nested rows at deeper depth each get an indented
    // divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSectionClick(data) }
            .padding(start = (16 * depth).dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = Spacing.x150)
                .padding(end = Spacing.x100),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = data.menuTitle.text(),
                modifier = Modifier.weight(1f),
                color = defaultTextColor(),
                style = data.menuTitle.style.get(AppTheme.size)
            )
            Icon(
                painter = painterResource(data.openIcon),
                contentDescription = null,
                tint = defaultTextColor()
            )
        }
        HorizontalDivider()
    }
    // Subsections render as siblings after this item's Column, not inside it, so the whole tree is
    // flattened into the parent layout. Each level adds one to depth, giving 16 dp more start
    // indent: depth 0 is flush, depth 2 is 32 dp. Recursion has no depth limit, so a cyclic
    // subsection graph would never terminate.
    data.subsections.forEach { SectionItem(data = it, depth = depth + 1, onSectionClick) }
}

@Composable
private fun SectionToolbar(
    data: SectionsToolbarViewData,
    onNavigationClick: () -> Unit,
    onOpenMenuClick: () -> Unit
) {
    // Lambdas are wrapped instead of passed directly, so the toolbar always calls the current
    // callbacks.
    Toolbar(
        viewData = data.mapToToolbarViewData(data.title()),
        onNavigationClick = { onNavigationClick() },
        onActionClick = { onOpenMenuClick() }
    )
}

@Composable
private fun SectionsView(
    sectionsViewState: SectionsViewState,
    featuredSectionsViewState: FeaturedSectionsViewState,
    puzzlesTitle: String,
    onSectionClick: (SectionViewData) -> Unit,
    onFeaturedSectionClick: (FeaturedItem, String, String) -> Unit,
    onRetryClick: () -> Unit,
    paddingValues: PaddingValues
) {
    when (sectionsViewState) {
        is SectionsViewState.Loading -> {
            SectionsLoadingAnimation()
        }

        is SectionsViewState.Error -> {
            ErrorScreen(
                viewData = sectionsViewState.error,
                onRetryClick = onRetryClick
            )
        }

        is SectionsViewState.Success -> {
            // Two items only: the featured block and the whole main list as one item. The nested
            // section tree is composed in full, not lazily per row.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = paddingValues,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Featured sections are shown only once the main sections list has loaded; while
                // it is loading or failed, they are hidden even if their own state is Success.
                item {
                    FeaturedSectionsView(
                        state = featuredSectionsViewState,
                        onFeaturedSectionClick = { item: FeaturedItem, title: String ->
                            onFeaturedSectionClick(item, title, puzzlesTitle)
                        }
                    )
                }
                item {
                    Column(
                        modifier = Modifier.restrictedContentWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        SectionHeader(data = sectionsViewState.sections.headerViewData)
                        sectionsViewState.sections.sections.forEach {
                            SectionItem(
                                data = it,
                                depth = 0,
                                onSectionClick = onSectionClick
                            )
                        }
                    }
                }
            }
        }

        else -> {
        }
    }
}
