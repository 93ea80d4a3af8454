package nl.pellatix.edition.feature.component.onboarding.dialog.converter

import javax.inject.Inject
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogItemViewData

class OnboardingDialogViewDataMapper @Inject constructor() {

    /**
     * Maps a domain onboarding item to view data; the title comes from the item type and tracking
     * is converted only when present, so a null trackingInfo stays null.
     */
    operator fun invoke(model: OnboardingDialogItem) = with(model) {
        OnboardingDialogItemViewData(
            imageUrl = imageUrl,
            title = type.toTitleViewDataString(),
            trackingInfo = trackingInfo?.toViewData()
        )
    }
}
