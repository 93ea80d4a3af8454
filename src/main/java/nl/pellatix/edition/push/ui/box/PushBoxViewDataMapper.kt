package nl.pellatix.edition.push.ui.box

import javax.inject.Inject

import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.extensions.isSubscribedTo
import nl.pellatix.pushbox.model.PushBox

class PushBoxViewDataMapper @Inject constructor() {

    operator fun invoke(
        pushBox: PushBox,
        pushSections: List<PushSection>,
        hasPushPermission: Boolean,
        subscribedCategoriesOnStart: List<String>,
    ): PushBoxState {
        // Categories the user already had on start are left out of the items.
        val items = pushBox.getItemsViewData(pushSections, hasPushPermission, subscribedCategoriesOnStart)

        // Empty items hide the whole box, including when every category was subscribed on start.
        if (items.isEmpty()) {
            return PushBoxState.Hidden
        }

        return PushBoxState.Shown(
            PushBoxViewData(
                title = pushBox.title,
                description = pushBox.description,
                askForPermissions = !hasPushPermission,
                items = items
            )
        )
    }
}

private fun PushBox.getItemsViewData(
    pushSections: List<PushSection>,
    hasPushPermission: Boolean,
    subscribedCategoriesOnStart: List<String>,
): List<PushBoxItemViewData> {
    // Filtering by the start list, not current state, keeps a category visible after the user
    // turns it on in the box.
    val categoriesNotSubscribedOnStart = pushCategories.filterNot { it.id in subscribedCategoriesOnStart }
    return categoriesNotSubscribedOnStart.map {
        // Looks across all sections, so a match in any section counts as subscribed.
        val isSubscribed = pushSections.isSubscribedTo(it.id)
        PushBoxItemViewData(
            id = it.id,
            title = it.title,
            itemState = toItemState(isSubscribed, hasPushPermission),
        )
    }
}

/**
 * isEnabled is the permission flag; without permission the item shows as disabled, keeping its
 * selected or idle state.
 */
private fun toItemState(isSubscribed: Boolean, isEnabled: Boolean): PushBoxItemState {
    return when {
        isSubscribed && !isEnabled -> PushBoxItemState.SelectedDisabled
        isSubscribed && isEnabled -> PushBoxItemState.SelectedEnabled
        !isSubscribed && !isEnabled -> PushBoxItemState.IdleDisabled
        else -> PushBoxItemState.IdleEnabled
    }
}
