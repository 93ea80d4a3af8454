package nl.pellatix.edition.feed.ui.view.teasers

import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.advertisement.presentation.AdvertisementViewModel
import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.feed.R
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
internal fun AdTeaserComposeView(
    slotName: String,
    config: String,
    hasDivider: Boolean,
    viewModel: AdvertisementViewModel = hiltViewModel()
) {
    // Keyed on the trigger so this block is composed anew whenever the flag changes; the flag is
    // reset after clearing, so the cache is cleared once per set.
    key(FeedAdvertisementRefreshState.clearAdvertisementsTrigger) {
        if (FeedAdvertisementRefreshState.clearAdvertisementsTrigger) {
            viewModel.clearCachedAdvertisements()
            FeedAdvertisementRefreshState.clearAdvertisementsTrigger = false
        }
    }
    // Keyed on the resume count so the advertisement is composed anew after the feed resumes.
    key(FeedAdvertisementRefreshState.feedResumeCount) {
        Advertisement(slotName, config, hasDivider, viewModel)
    }
}

@Composable
internal fun Advertisement(
    slotName: String,
    config: String,
    hasDivider: Boolean,
    viewModel: AdvertisementViewModel
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts visible so the slot keeps its space while the ad loads; only a failure hides it, and
    // rememberSaveable keeps that choice across recreation.
    var isAdvertisementVisible by rememberSaveable { mutableStateOf(true) }
    val onAdEvent = { adEvent: AdResponse ->
        when (adEvent) {
            AdResponse.Event.AdLoadedFromCache -> {
                isAdvertisementVisible = true
            }

            is AdResponse.Event.AdLoaded -> {
                isAdvertisementVisible = true
            }

            is AdResponse.Failure -> {
                isAdvertisementVisible = false
            }

            else -> {}
        }
    }

    // The view model decides whether an existing ad view is reused or a new one is created; a null
    // result shows nothing inside the visibility block.
    val advertisement = viewModel.getOrCreateAdvertisement(
        context,
        lifecycleOwner,
        Advertisement(slotName, config, true),
        PageViewType.Feed,
        onAdEvent
    )

    // Collapsing on failure animates the slot away instead of leaving an empty gap in the feed.
    AnimatedVisibility(visible = isAdvertisementVisible) {
        advertisement?.let {
            Advertisement(it, hasDivider)
        }
    }
}

@Composable
private fun Advertisement(
    group: ViewGroup,
    hasDivider: Boolean
) {
    val advertisementContentDescription = stringResource(R.string.Advertisement_contentDescription)
    val semanticsModifier = Modifier.semantics(mergeDescendants = true) {
        contentDescription = advertisementContentDescription
    }
    Column(
        modifier = semanticsModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        var modifier: Modifier = Modifier.padding(
            horizontal = AppTheme.dimensions.teaserDividerHorizontalPadding.get(AppTheme.size)
        )
        if (hasDivider) {
            // The extra top padding is added only when the teaser container padding is exactly
            // 8dp.
            if (AppTheme.dimensions.teaserContainerVerticalPadding.get(AppTheme.size) == 8.dp) {
                modifier = modifier.padding(top = 8.dp)
            }
            BrandedDivider(
                modifier = modifier,
                color = nl.pellatix.ui.compose.AppTheme.colors.dividerColor,
                thickness = 1.dp
            )
        }

        val advertisementContainerVerticalPadding =
            AppTheme.dimensions.advertisementContainerVerticalPadding.get(AppTheme.size)

        Modifier
            .padding(
                horizontal = AppTheme.dimensions.advertisementContainerHorizontalPadding.get(AppTheme.size),
                vertical = advertisementContainerVerticalPadding
            )
            .fillMaxWidth()
            .heightIn(min = 150.dp)
            .let { advertisementModifier ->
                AndroidView(
                    factory = {
                        (group.parent as? ViewGroup)?.removeView(group)
                        group
                    },
                    modifier = advertisementModifier
                )
            }
        // A bottom divider is drawn only when the theme's teaser divider thickness is zero,
        // reusing the horizontal padding and any top padding from the upper divider.
        if (AppTheme.dimensions.teaserDividerThickness.get(AppTheme.size) == 0.dp) {
            BrandedDivider(
                modifier = modifier.padding(bottom = 8.dp),
                color = nl.pellatix.ui.compose.AppTheme.colors.dividerColor,
                thickness = 1.dp
            )
        }
    }
}
