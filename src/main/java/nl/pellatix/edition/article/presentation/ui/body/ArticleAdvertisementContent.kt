package nl.pellatix.edition.article.presentation.ui.body

import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import be.pellatix.advertising.banner.base.AdResponse
import nl.pellatix.edition.advertisement.presentation.AdvertisementViewModel
import nl.pellatix.edition.article.model.body.AdvertisementViewData
import nl.pellatix.edition.article.model.body.toModel
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun ArticleAdvertisementContent(
    ad: AdvertisementViewData,
    viewModel: AdvertisementViewModel = hiltViewModel()
) {
    // Starts visible so the slot is shown before any response arrives; rememberSaveable keeps a
    // hidden failed ad hidden across configuration changes.
    val isAdvertisementVisible = rememberSaveable { mutableStateOf(true) }
    val onAdResponse: (AdResponse) -> Unit = { response ->
        when {
            // Both a fresh load and a cache hit show the slot again, even after an earlier
            // failure.
            response == AdResponse.Event.AdLoadedFromCache || response is AdResponse.Event.AdLoaded -> {
                isAdvertisementVisible.value = true
            }
            // Any failure collapses the whole block, dividers included, through
            // AnimatedVisibility; other responses leave visibility unchanged.
            response is AdResponse.Failure -> {
                isAdvertisementVisible.value = false
            }
        }
    }
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // The ad view is fetched once per composition and kept in remember, so recomposition never
    // asks the view model again; the callback captured here keeps writing to the same saveable
    // visibility state.
    val advertisement = remember { mutableStateOf(viewModel.getOrCreateAdvertisement(context, owner, ad.toModel(), PageViewType.Article, onAdResponse)) }
    AnimatedVisibility(visible = isAdvertisementVisible.value) {
        // A null view leaves the visible slot empty rather than showing dividers around nothing.
        advertisement.value?.let { Advertisement(it) }
    }
}

@Composable
private fun Advertisement(view: ViewGroup) {
    val description = stringResource(id = R.string.Advertisement_contentDescription)
    // Merging descendants lets accessibility services announce the ad and its dividers as one
    // labelled element.
    val modifier = Modifier
        .padding(bottom = Spacing.x200)
        .semantics(mergeDescendants = true) { contentDescription = description }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.x200),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(color = AppTheme.colors.dividerPrimary, thickness = 1.dp)
        AndroidView(
            factory = { context ->
                // Detach the reused view from any previous parent before attaching it here
                when (val viewParent = view.parent) {
                    is ViewGroup -> viewParent.removeView(view)
                }
                view
            }
        )
        HorizontalDivider(color = AppTheme.colors.dividerPrimary, thickness = 1.dp)
    }
}
