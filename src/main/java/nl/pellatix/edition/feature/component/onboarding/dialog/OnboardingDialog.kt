package nl.pellatix.edition.feature.component.onboarding.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogItemViewData
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.indicators.HorizontalDotsIndicator
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

@Composable
fun OnboardingDialog(
    featureType: OnboardingDialogFeatureType,
    model: OnboardingDialogViewViewModel = hiltViewModel()
) {
    val state by model.onboardingDialogState.collectAsStateWithLifecycle()

    // Both the outside/back dismissal and the close buttons record the onboarding as shown for
    // this feature type.
    val onDismiss: () -> Unit = { model.markOnboardingAsShown(featureType) }

    // The dialog is capped at 311 dp on phones and 387 dp on tablets, and can be narrower if the
    // window is.
    val dialogWidth = ResponsiveDimension(
        compact = 311.dp,
        medium = 387.dp
    )

    when (val dialogState = state) {
        OnboardingDialogViewState.Empty -> Unit
        // Triggers the fetch from composition; this branch runs again on every recomposition while
        // the state stays Idle, so the view model is expected to move to Loading or another state
        // promptly.
        OnboardingDialogViewState.Idle -> model.fetchOnboardingDialogScreensForFeature(featureType)
        is OnboardingDialogViewState.Shown -> {
            Dialog(
                onDismissRequest = onDismiss,
            ) {
                (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.7f)
                OnboardingDialogContent(
                    shown = dialogState,
                    onDismiss,
                    onPageSelected = { model.trackOnboardingItem(it) },
                    modifier = Modifier.widthIn(max = dialogWidth.get(AppTheme.size))
                )
            }
        }

        OnboardingDialogViewState.Hidden -> Unit
        OnboardingDialogViewState.Loading -> Unit
    }
}

@Composable
private fun OnboardingCloseButton(onDismiss: () -> Unit) {
    val closeTitle = stringResource(R.string.Paper_onboarding_button_close)
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(vertical = Spacing.x175)
            .clickable { onDismiss() }
            .clearAndSetSemantics {
                // Clearing semantics removes the text and click from accessibility, so the custom
                // action is the only way a screen reader can dismiss; returning true reports it as
                // handled.
                customActions =
                    listOf(
                        CustomAccessibilityAction(closeTitle) {
                            onDismiss()
                            true
                        }
                    )
            },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = closeTitle,
            style = TextStyle(
                fontSize = FontSize.x90,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.Unbranded.roboto,
                textDecoration = TextDecoration.Underline,
                lineHeight = LineHeight.x100
            )
        )
    }
}

@Composable
private fun PagerItemTextContent(
    data: OnboardingDialogItemViewData,
    modifier: Modifier = Modifier,
) {
    val phoneTextStyle = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x125
    )
    // Tablets only get a larger font size; weight, family and line height match the phone style.
    val textStyle = ResponsiveTextStyle(
        compact = phoneTextStyle,
        medium = phoneTextStyle.copy(
            fontSize = FontSize.x300
        ),
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.backgroundPrimary)
            .padding(
                start = Spacing.x300,
                top = Size.x400,
                end = Spacing.x300,
                bottom = Spacing.x300,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Capped at three lines so text beyond the measured tallest title cannot grow the box.
        Text(
            text = data.title(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            maxLines = 3,
            style = textStyle.get(AppTheme.size)
        )
    }
}

@Composable
private fun OnboardingDialogContent(
    shown: OnboardingDialogViewState.Shown,
    onDismiss: () -> Unit,
    onPageSelected: (OnboardingDialogItemViewData) -> Unit,
    modifier: Modifier = Modifier,
) {
    val items = shown.items
    val amountOfPages = items.size
    // The page count lambda captures the size at the time of composition; items read by index
    // below must stay in step with it.
    val pagerState = rememberPagerState(pageCount = { amountOfPages })
    // Keyed on pagerState so the collector survives recomposition; snapshotFlow emits the current
    // page right away and then only on changes, so the first item is reported once on open and
    // each page again when revisited.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { pageIndex ->
                onPageSelected(items[pageIndex])
            }
    }
    Column(modifier = modifier) {
        OnboardingPager(shown, pagerState)
        Column(
            modifier = Modifier.background(color = AppTheme.colors.backgroundPrimary),
        ) {
            HorizontalDotsIndicator(
                pageCount = amountOfPages,
                currentPage = pagerState.currentPage,
                selectedColor =
                        RawColor(
                            AppLightColors.neutral_1000,
                            AppDarkColors.neutral_1000
                        ),
                unselectedColor =
                        RawColor(
                            AppLightColors.neutral_600,
                            AppDarkColors.neutral_600
                        ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.x025),
                true
            )
            OnboardingDialogFooterButtons(shown, pagerState, onDismiss)
        }
    }
}

@Composable
fun OnboardingDialogFooterButtons(
    state: OnboardingDialogViewState.Shown,
    pagerState: PagerState,
    onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(
                top = Spacing.x250,
                bottom = Spacing.x300
            )
            .padding(horizontal = Spacing.x300),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OnboardingCloseButton(onDismiss)
        Spacer(modifier = Modifier.weight(1f))
        OnboardingNextButton(state, pagerState, onDismiss)
    }
}

@Composable
private fun OnboardingPager(
    shown: OnboardingDialogViewState.Shown,
    pagerState: PagerState
) {
    val items = shown.items

    // -1 dp marks "not measured yet"; while it is negative the visible text box gets that height,
    // so it is only meaningful after the first layout pass reports a size.
    var pageHeight by remember(shown) { mutableStateOf((-1).dp) }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth()
    ) { pageIndex ->
        val item = items[pageIndex]
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Measure the item with the longest title once, so every page gets the same text height
            if (pageHeight < 0.dp) {
                // Title length in characters stands in for rendered height; with three lines max,
                // the longest title is taken as the tallest text block.
                val maxTitlePageItem = shown.items.maxByOrNull { it.title().length }
                maxTitlePageItem?.let {
                    val density = LocalDensity.current
                    PagerItemTextContent(
                        data = maxTitlePageItem,
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            pageHeight = with(density) { coordinates.size.height.toDp() }
                        }
                    )
                }
            }
            ImagePresenter(
                image = item.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.13f)
                    .background(color = AppTheme.colors.backgroundPrimary),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
            PagerItemTextContent(
                data = item,
                modifier = Modifier.height(pageHeight)
            )
        }
    }
}

@Composable
private fun OnboardingNextButton(
    shown: OnboardingDialogViewState.Shown,
    pagerState: PagerState,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // With one item, page 0 is already the last page, so the button shows the close label and
    // dismisses straight away.
    val isLastPage = pagerState.currentPage == pagerState.pageCount - 1
    val nextButtonText = if (isLastPage) {
        stringResource(R.string.Paper_onboarding_button_close)
    } else {
        stringResource(R.string.Paper_onboarding_button_next)
    }
    PrimaryButton(
        modifier = Modifier,
        text = nextButtonText,
        backgroundColor = shown.nextButtonBackgroundColor,
        contentColor = shown.nextButtonTextColor,
    ) {
        // Recomputed at click time rather than reusing isLastPage, so the decision follows the
        // pager's page at the moment of the tap.
        if (pagerState.currentPage == pagerState.pageCount - 1) {
            onDismiss()
        } else {
            scope.launch {
                // scrollToPage jumps without animation; with currentPage + 1 staying below
                // pageCount here, it never goes past the last page.
                pagerState.scrollToPage(pagerState.currentPage + 1)
            }
        }
    }
}
