package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Details page content.
 * @param viewState view state of the details page
 * @param onSubscribePush push notification subscribe action
 * @param onUnsubscribePush push notification unsubscribe action
 * @param onBack navigation back action
 * @param onPublicationClick action on publication clicked
 * @param onFeedbackClick feedback action
 */
@Composable
internal fun DetailsPageContent(
    viewState: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onBack: () -> Unit,
    onPublicationClick: (String) -> Unit,
    onFeedbackClick: (() -> Unit)?
) {
    // All three theme groups come from the same LocalThemeData, so a theme change recomposes the
    // toolbar, background and details together.
    val detailPage = LocalThemeData.current.detailPage
    val material = LocalThemeData.current.material
    val toolbar = LocalThemeData.current.toolbar

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Passing a null onFeedbackClick is how the caller opts out of the feedback action. The
        // toolbar receives that null unchanged.
        CommonDetailsToolbar(
            toolbarThemeData = toolbar,
            onBack = onBack,
            onFeedbackClick = onFeedbackClick
        )
        // Only the details body is narrowed to the theme's width fraction. The toolbar above keeps
        // the full width of the column.
        Details(
            viewState,
            onSubscribePush,
            onUnsubscribePush,
            onPublicationClick,
            modifier = Modifier
                .fillMaxWidth(detailPage.dimensions.widthFraction)
        )
    }
}

/**
 * Composable function for the details content.
 * @param details view data of the details
 * @param onSubscribePush push notification subscribe action
 * @param onUnsubscribePush push notification unsubscribe action
 * @param onPublicationClick action on publication clicked
 * @param modifier [Modifier]
 */
@Composable
private fun Details(
    details: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The when has no else branch, so adding a new Details subtype fails to compile until it is
    // handled here.
    when (details) {
        // Loading renders the same layout as Ready, fed with skeleton data and isLoading = true.
        // The page therefore keeps its shape while data arrives. Push is forced to Disabled and
        // every action is a no-op, so placeholder content cannot trigger a subscription or a
        // publication click.
        DetailsViewState.Details.Loading ->
            DetailsPageContentDetails(
                info = DetailsSkeletonData.details.info,
                selectedVariantIndex = DetailsSkeletonData.details.variants.selectedGameVariantIndex,
                variantItems = DetailsSkeletonData.details.variants.entries,
                pushState = DetailsViewState.Details.Ready.PushState.Disabled,
                onSubscribePush = { },
                onUnsubscribePush = { },
                onPublicationClick = { },
                modifier = modifier,
                showAsSkeleton = true
            )
        is DetailsViewState.Details.Ready -> DetailsPageContentDetails(
            info = details.info,
            selectedVariantIndex = details.selectedVariantIndex,
            variantItems = details.variantItems,
            pushState = details.pushState,
            onSubscribePush = onSubscribePush,
            onUnsubscribePush = onUnsubscribePush,
            onPublicationClick = onPublicationClick,
            modifier = modifier,
            showAsSkeleton = false
        )
    }
}
