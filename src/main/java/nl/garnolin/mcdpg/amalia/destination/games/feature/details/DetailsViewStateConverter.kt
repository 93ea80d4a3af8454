package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination

internal class DetailsViewStateConverter {

    fun from(
        data: DetailsData,
        variant: NavigationDestination.Details.Variant
    ): DetailsViewState.Details {
        val variants = data.gameDetails.variants.entries
        val selectedVariant = data.gameDetails.variants.selectedGameVariantIndex
        val pushState = toViewState(data.pushState)
        // the default variant keeps the preselected index; a custom one is looked up by id
        val availableVariant = variants.indexOfFirst {
            when (variant) {
                is NavigationDestination.Details.Variant.Default -> false
                is NavigationDestination.Details.Variant.Custom -> {
                    it.variantId == variant.variantId
                }
            }
        }

        return DetailsViewState.Details.Ready(
            info = data.gameDetails.info,
            variantItems = data.gameDetails.variants.entries,
            selectedVariantIndex = if (availableVariant >= 0) availableVariant else selectedVariant,
            pushState = pushState,
        )
    }

    /**
     * Exhaustive over the push states, so a new source state will not compile until it is mapped
     * here.
     */
    private fun toViewState(pushState: AmaliaGamePushState): DetailsViewState.Details.Ready.PushState {
        return when (pushState) {
            AmaliaGamePushState.Subscribed -> DetailsViewState.Details.Ready.PushState.Subscribed
            AmaliaGamePushState.Unsubscribed -> DetailsViewState.Details.Ready.PushState.Unsubscribed
            AmaliaGamePushState.Disabled -> DetailsViewState.Details.Ready.PushState.Disabled
        }
    }
}
