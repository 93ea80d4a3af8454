package nl.pellatix.edition.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.search.R
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.search.ui.view.SearchResultsLazyColumn
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorScreenBehaviour
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.ui.utils.toViewData
import nl.pellatix.ui.widget.UpdateRequiredDialog
import nl.pellatix.ui.widget.genericviews.GenericViews

/**
 * The background has a separate light and dark value. Invoking a RawColor in composition picks the
 * value that fits the current theme.
 */
private val searchViewBackgroundColor =
    RawColor(
        light = AppLightColors.neutral_300,
        dark = AppDarkColors.neutral_400,
    )
private val searchViewBackgroundShape = RoundedCornerShape(8.dp)

/**
 * This is internal because the empty placeholder, the search icon and getPlaceHolderTextStyle all
 * share it, and other files in the module can use it too.
 */
internal val searchPlaceholderItemColor =
    RawColor(
        light = AppLightColors.neutral_800,
        dark = AppDarkColors.neutral_800,
    )

private val searchViewTextColor =
    RawColor(
        light = AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000,
    )

@Composable
fun SearchScreen(
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    val viewModel: SearchViewModel = hiltViewModel()
    val searchResultState by viewModel.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // remember makes updateRequired read the view model's value only once per composition. Later
    // changes show up only if that value is observable state.
    val updateRequired by remember { viewModel.updateRequired }
    // The default SearchToolbarViewData is drawn until the flow emits its first value, so the
    // toolbar is never left without data.
    val toolbarViewData by
        viewModel.toolbarViewData.collectAsStateWithLifecycle(
            initialValue = SearchToolbarViewData(),
        )
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    Scaffold(
        topBar = {
            SearchToolbar(
                data = toolbarViewData,
                onNavigationClick = {
                    softwareKeyboardController?.hide()
                    onNavigationEvent(NavigationEvent.Back)
                },
                onActionClick = {
                    onNavigationEvent(NavigationEvent.Settings)
                },
            )
        },
        content = {
            Column(
                modifier =
                    Modifier
                        .padding(it)
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SearchHeader(
                    onSearchTextChange = { query ->
                        viewModel.search(query)
                        snackbarHostState.currentSnackbarData?.dismiss()
                    },
                )
                SearchResult(
                    state = searchResultState,
                    snackbarHostState = snackbarHostState,
                    onNavigationEvent = onNavigationEvent,
                    onRetryClick = {
                        viewModel.refreshSearch()
                    },
                )
            }

            if (updateRequired) {
                // The dialog takes a Context, so the current one is read from the composition only
                // while an update is required.
                val context = LocalContext.current
                UpdateRequiredDialog(context) { onNavigationEvent(NavigationEvent.UpdateApp) }
            }
        },
    )

    // The screen-open tracking event comes from the view model. The second argument is an empty
    // lambda, so nothing else is tracked here.
    ScreenViewTrackingHandler(
        viewModel::trackNewSearchScreenOpenEvent,
        {},
    )
}

@Composable
private fun SearchResult(
    state: SearchState,
    snackbarHostState: SnackbarHostState,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onRetryClick: () -> Unit,
) {
    // All states share one top-start box, so switching between a list, a loader and a placeholder
    // keeps the same position under the header.
    Box(contentAlignment = Alignment.TopStart) {
        when (state) {
            is SearchState.Success -> {
                SearchResultsLazyColumn(
                    searchResults = state.results,
                    onItemClickListener = { articleList ->
                        onNavigationEvent(articleList.toNavigationEvent())
                    },
                )
            }

            SearchState.NoResults -> {
                SearchNoResults()
            }

            is SearchState.Loading -> {
                GenericViews.LoadingState()
            }

            is SearchState.Error -> {
                // Keep showing the last valid content; only fall back to the error screen otherwise
                val validData = state.lastValidState
                // When the last valid state is Success, Empty or NoResults, that content stays on
                // screen and no snackbar is shown for the error. Only a Loading or Error last
                // state reaches the error screen.
                when (validData) {
                    is SearchState.Success ->
                        SearchResultsLazyColumn(validData.results) {
                            // Unlike the Success branch, which uses toNavigationEvent(), a tap
                            // here always opens the article with ArticleSource.DEFAULT. Changing
                            // one branch does not change the other.
                            onNavigationEvent(
                                NavigationEvent.Article(id = it.id.value, source = ArticleSource.DEFAULT),
                            )
                        }
                    is SearchState.Empty -> {
                        SearchEmpty()
                    }
                    SearchState.NoResults -> {
                        SearchNoResults()
                    }
                    else -> {
                        ErrorScreen(
                            viewData = state.error.toViewData(),
                            behaviour = ErrorScreenBehaviour.Snackbar,
                            onRetryClick = onRetryClick,
                            snackbarHostState = snackbarHostState,
                        )
                    }
                }
            }

            is SearchState.Empty -> {
                SearchEmpty()
            }
        }
    }
}

/**
 * SearchEmpty takes no parameters, so it can be previewed directly. It shares its icon, color and
 * text style with the search field's placeholder look.
 */
@Preview
@Composable
private fun SearchEmpty() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            modifier = Modifier.height(40.dp).width(40.dp),
            painter = painterResource(R.drawable.ic_search_large),
            contentDescription = null,
            tint = searchPlaceholderItemColor(),
        )
        // The fixed 200.dp width makes the centered placeholder text wrap onto several lines
        // instead of spanning the whole screen.
        Text(
            modifier = Modifier
                .width(200.dp)
                .padding(top = Spacing.x200),
            color = searchPlaceholderItemColor(),
            text = stringResource(R.string.Search_empty_placeholder),
            textAlign = TextAlign.Center,
            style = getPlaceHolderTextStyle(),
        )
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun SearchHeader(onSearchTextChange: (String) -> Unit, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }) {
    // The query text is held only in this header, so the view model never sets it. Restoring the
    // field from the view model's state would need a change here.
    var text by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }

    Row(
        modifier =
            Modifier
                .restrictedContentWidth()
                .padding(vertical = Spacing.x200)
                .background(color = searchViewBackgroundColor(), shape = searchViewBackgroundShape)
                .height(36.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        BasicTextField(
            value = text,
            onValueChange = { query ->
                onSearchTextChange(query)
                text = query
            },
            modifier =
                Modifier
                    .focusRequester(focusRequester)
                    .weight(weight = 1f)
                    .fillMaxHeight(),
            textStyle =
                TextStyle(
                    fontSize = 15.sp,
                    color = searchViewTextColor(),
                ),
            cursorBrush = SolidColor(searchViewTextColor()),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions =
                KeyboardActions(
                    onSearch = { defaultKeyboardAction(ImeAction.Done) },
                ),
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    contentPadding = PaddingValues(5.dp),
                    placeholder = {},
                    leadingIcon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_search_large),
                            contentDescription = null,
                            tint = searchPlaceholderItemColor(),
                        )
                    },
                    colors =
                        TextFieldDefaults.colors(
                            focusedTextColor = searchViewTextColor(),
                            unfocusedTextColor = searchViewTextColor(),
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                )
            },
        )

        // The clear button appears only while there is text, so an empty field has no button that
        // would send a second empty query.
        if (text.isNotEmpty()) {
            IconButton(
                modifier = Modifier.align(Alignment.CenterVertically),
                onClick = {
                    text = ""
                    onSearchTextChange(text)
                },
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                )
            }
        }

        // The Unit key makes this run once, when the header first enters the composition. The
        // field takes focus when the screen opens, and recompositions do not take it again.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
private fun SearchNoResults() {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(Spacing.x200),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.Search_Live_NoResults))
    }
}

@Composable
private fun SearchToolbar(
    data: SearchToolbarViewData,
    onNavigationClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Only the title is wrapped in Title content. Navigation, actions, decoration and the custom
    // background color are passed through from the view data unchanged.
    Toolbar(
        viewData =
            ToolbarViewData(
                toolbarNavigation = data.navigation,
                content = ToolbarViewData.Content.Title(data.title()),
                actions = data.actions,
                decoration = data.decoration,
                backgroundColor = ToolbarViewData.ToolbarBackgroundColor.Custom(data.topBarColor),
            ),
        onNavigationClick = { onNavigationClick() },
        onActionClick = { onActionClick() },
    )
}

/**
 * The placeholder text color, font, size and centered alignment live in one place, so the
 * empty-state text and any other internal caller look the same.
 */
@Composable
internal fun getPlaceHolderTextStyle(): TextStyle =
    TextStyle(
        color = searchPlaceholderItemColor(),
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x100,
        textAlign = TextAlign.Center,
    )
